// Stand-in for the Appnext SDK (com.appnext): an ad network with nothing to fill. Nothing is
// shown; loads end in an error callback on the main thread.
package com.appnext.base;

import android.content.Context;

public final class Appnext {
    /**
     * Does nothing here; the real SDK initializes itself with the context.
     */
    public static void init(Context context) {
    }
}
