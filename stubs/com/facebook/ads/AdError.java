/* Stand-in for Facebook Audience Network, which no registry serves: only the members the app calls. A load answers through its listener on the main thread (an empty ad unit fails); a native ad's texts come from its ad unit. */
package com.facebook.ads;

public class AdError {
    private final String message;

    AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
