/*
 * handleBackPressed only calls finish on the activity it is given, so the screen closes at once.
 */
package com.app.videomaker.photomusic;

import android.app.Activity;

/**
 * Back from a picking screen: leaves that screen.
 */
public class AppExitHelper {
    public static void handleBackPressed(Activity activity) {
        activity.finish();
    }
}
