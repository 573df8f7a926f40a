// Stand-in for the Appnext SDK (com.appnext): an ad network with nothing to fill. Nothing is
// shown; loads end in an error callback on the main thread.
package com.appnext.banners;

public class BannerAdRequest {
    /**
     * Both setters ignore their argument; Appnext's request keeps it.
     */
    public BannerAdRequest setCategories(String categories) {
        return this;
    }

    public BannerAdRequest setPostback(String postback) {
        return this;
    }
}
