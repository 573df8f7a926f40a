// Stand-in for the Appnext SDK (com.appnext): an ad network with nothing to fill. Nothing is
// shown; loads end in an error callback on the main thread.
package com.appnext.core;

public class AppnextError {
    public static final String NO_ADS = "No Ads";
}
