package app.slideshow.ui;

import android.app.Dialog;
import android.view.View;

/**
 * Simple click listener that dismisses a Dialog.
 */
public final class DialogDismissClickListener implements View.OnClickListener {

    /**
     * The dialog instance to dismiss on click.
     */
    public final Dialog dialog;

    /**
     * Uses dismiss rather than cancel, so a cancel listener on the dialog is not triggered.
     */
    public DialogDismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
