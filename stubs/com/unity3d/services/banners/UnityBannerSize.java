/* Stand-in for Unity Ads, which no registry serves: only the members the app calls. A load answers through its listener on the main thread (an empty placement fails); a show reports started, then completed. */
package com.unity3d.services.banners;

public class UnityBannerSize {
    final int width;
    final int height;

    public UnityBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
