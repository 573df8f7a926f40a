/*
 * Click listener that opens a Play Store developer page and then dismisses the dialog. The
 * developer id comes from the host activity's preferences when it is long enough, otherwise a
 * fixed id is used. The page is started through the application object, and if no app can handle
 * the link the trace is logged instead of thrown.
 */
package app.slideshow.ui;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.app.videomaker.photomusic.MainHomeApplication;

/**
 * Opens a developer page on the Play Store, then dismisses the dialog.
 */
public class MoreAppsClickListener implements View.OnClickListener {
    public final MainHomeApplication application;
    public final Dialog dialog;

    public MoreAppsClickListener(MainHomeApplication application, Dialog dialog) {
        this.application = application;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        MainHomeApplication application = this.application;
        // The stored id under "NamePubDev" in prefs "AdsNetworkAPI" is used only when it is longer
        // than 5 characters. Shorter or missing values take the fixed fallback id.
        if (application.hostActivity.getSharedPreferences("AdsNetworkAPI", 0).getString("NamePubDev", "").length() > 5) {
            try {
                // The preference is read a second time here rather than reused from the check.
                // Both reads use the same empty default.
                application.startActivity(new Intent(
                        android.content.Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id=" + application.hostActivity.getSharedPreferences("AdsNetworkAPI", 0).getString("NamePubDev", ""))));

            } catch (ActivityNotFoundException e) {
                // Only ActivityNotFoundException is caught, so a device with no handler logs the
                // trace and goes on to the dismiss.
                e.printStackTrace();
            }
        } else {
            try {
                application.startActivity(new Intent(
                        android.content.Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio")));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
        // Runs after either branch, including when no app could open the link.
        this.dialog.dismiss();
    }
}
