/*
 * Button handler holding a RatingDialog and a Dialog. A click closes the dialog and finishes the
 * RatingDialog's activity.
 */
package app.slideshow.ui;

import android.app.Dialog;
import android.view.View;

public final class ConfirmExitClickListener implements View.OnClickListener {
   public final RatingDialog ratingDialog;
   public final Dialog dialog;

   public ConfirmExitClickListener(RatingDialog ratingDialog, Dialog dialog) {
      this.ratingDialog = ratingDialog;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      // The dialog is dismissed before the activity finishes, so the dialog does not outlive the
      // window it was shown in.
      this.dialog.dismiss();
      this.ratingDialog.activity.finish();
   }
}
