/* Stand-in for AppLovin MAX, which no registry serves: only the members the app calls. A load answers through its listener on the main thread (an empty ad unit fails); a show reports displayed, then hidden. */
package com.applovin.mediation;

/**
 * Only BANNER and MREC exist here; AppLovin's class also defines formats such as LEADER,
 * INTERSTITIAL and REWARDED.
 */
public class MaxAdFormat {
    public static final MaxAdFormat BANNER = new MaxAdFormat(50);
    public static final MaxAdFormat MREC = new MaxAdFormat(250);

    final int heightDp;

    private MaxAdFormat(int heightDp) {
        this.heightDp = heightDp;
    }

    public int getHeightDp() {
        return heightDp;
    }
}
