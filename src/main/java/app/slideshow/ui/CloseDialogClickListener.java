/*
 * Closes the Dialog given at construction whenever the attached view is clicked; the same dialog
 * instance is dismissed on every click.
 */
package app.slideshow.ui;

import android.app.Dialog;
import android.view.View;

public final class CloseDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public CloseDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        Dialog dialog = this.dialog;
        dialog.dismiss();
    }
}
