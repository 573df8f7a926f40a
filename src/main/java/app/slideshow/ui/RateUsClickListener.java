/*
 * Rate button of the home exit dialog: the exit dialog is dismissed before a new RatingDialog is
 * built on the home activity and shown, so the two never show together.
 */
package app.slideshow.ui;

import android.app.Dialog;
import android.view.View;

import com.app.videomaker.photomusic.MainHomeApplication;

/**
 * "Rate us now" in home's exit dialog: closes it and shows the rating dialog.
 */
public final class RateUsClickListener implements View.OnClickListener {
    public final MainHomeApplication app;
    public final Dialog dialog;

    public RateUsClickListener(MainHomeApplication app, Dialog dialog) {
        this.app = app;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        // A new RatingDialog is made on every tap; no instance is reused between taps.
        new RatingDialog(this.app).showDialog();
    }
}
