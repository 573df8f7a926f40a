/*
 * Handles the rating dialog's discard action. It dismisses the given dialog, then finishes the
 * Activity held by the RatingDialog, which closes the screen that showed the dialog.
 */
package app.slideshow.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public final class DismissAndFinishClickListener implements View.OnClickListener {
    public final RatingDialog ratingDialog;
    public final Dialog dialog;

    public DismissAndFinishClickListener(RatingDialog ratingDialog, Dialog dialog) {
        this.ratingDialog = ratingDialog;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        RatingDialog ratingDialog = this.ratingDialog;
        Dialog dialog = this.dialog;
        // The dialog is dismissed before the activity finishes, so its window is not left attached
        // to an activity that is being torn down.
        dialog.dismiss();
        Activity activity = ratingDialog.activity;
        activity.finish();
    }
}
