/*
 * Opens the system content picker limited to videos, then closes the menu dialog if there is one.
 */
package app.slideshow.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.app.videomaker.photomusic.MainHomeApplication;

/**
 * "Change a video's music" in the home extra menu: picks a video, which comes back to home's
 * onActivityResult as request 100 and opens VideoChangeMusicActivity.
 */
public class ExtraVideoClickListener implements View.OnClickListener {
    public final MainHomeApplication app;
    public final Dialog dialog;

    public ExtraVideoClickListener(MainHomeApplication app, Dialog dialog) {
        this.app = app;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // ACTION_GET_CONTENT lets the user choose from any app that offers content of the type set
        // below.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        // The pick is started before the dialog is dismissed.
        this.app.startActivityForResult(intent, 100);
        // Home's own change-music button has no dialog.
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }
}
