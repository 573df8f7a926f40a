/*
 * Static helpers: a connectivity check passed on to SharedHelpers.isOnline, and a short toast.
 */
package app.slideshow.ui;

import android.content.Context;
import android.widget.Toast;

/**
 * Short messages to the user and the network check done before a download.
 */
public class MessageHelper {

    public static boolean isNetworkAvailable(Context context) {
        return app.util.SharedHelpers.isOnline(context);
    }

    /**
     * Must be called on a thread with a Looper, normally the main thread, as Toast requires.
     */
    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
