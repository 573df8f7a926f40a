/*
 * Holds the home activity and its exit dialog; a tap closes the dialog and ends the activity
 * without the rating dialog that RateUsClickListener would open.
 */
package app.slideshow.ui;

import android.app.Dialog;
import android.view.View;

import com.app.videomaker.photomusic.MainHomeApplication;

import java.util.Objects;

/**
 * "Rate later" in home's exit dialog: dismisses the dialog and finishes the activity.
 */
public final class RateLaterClickListener implements View.OnClickListener {

    public final MainHomeApplication activity;
    public final Dialog dialog;

    public RateLaterClickListener(MainHomeApplication activity, Dialog dialog) {
        this.activity = activity;
        this.dialog   = dialog;
    }

    @Override
    public void onClick(View v) {
        // Throws NullPointerException when activity is null; otherwise the dialog is closed before
        // the activity finishes.
        Objects.requireNonNull(activity);
        dialog.dismiss();
        // The dialog is already dismissed, so its window is not left attached to a finishing
        // activity.
        activity.finish();
    }
}
