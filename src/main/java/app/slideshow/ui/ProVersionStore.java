/*
 * Keeps a single pro-version flag in the MYPROVERSION preferences under the key PROVERSION;
 * isProVersion reads false until setProVersion has stored a value.
 */
package app.slideshow.ui;

import android.content.Context;
import android.content.SharedPreferences;

public class ProVersionStore {

    public static boolean isProVersion(Context context) {
        return context.getSharedPreferences("MYPROVERSION", 0).getBoolean("PROVERSION", false);
    }

    public static void setProVersion(Context context, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("MYPROVERSION", 0).edit();
        editor.putBoolean("PROVERSION", value);
        // commit writes synchronously before returning.
        editor.commit();
    }
}
