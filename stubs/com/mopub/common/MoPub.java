/* Stand-in for the MoPub SDK, which no registry serves: only the members the app calls. A load answers through its listener on the main thread (an empty ad unit fails); a show reports shown, then dismissed; a native ad's texts come from its ad unit. */
package com.mopub.common;

public class MoPub {
    /** The stand-in needs no initialisation. */
    public static boolean isSdkInitialized() {
        return true;
    }
}
