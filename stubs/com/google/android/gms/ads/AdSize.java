/* Stand-in for Google Mobile Ads, which no registry serves: only the members the app calls. A load answers through its listener on the main thread (an empty ad unit fails); a show reports shown, then closed. */
package com.google.android.gms.ads;

public class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
