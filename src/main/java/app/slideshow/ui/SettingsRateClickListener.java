/*
 * Holds the SettingsMain activity as the dialog's context, and keeps no reference to the dialogs
 * it creates.
 */
package app.slideshow.ui;

import android.view.View;

import com.app.videomaker.photomusic.SettingsMain;

/**
 * Each click builds and shows a new RatingDialog for the settings activity.
 */
public final class SettingsRateClickListener implements View.OnClickListener {
    public final SettingsMain activity;

    public SettingsRateClickListener(SettingsMain activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        (new RatingDialog(this.activity)).showDialog();
    }
}
