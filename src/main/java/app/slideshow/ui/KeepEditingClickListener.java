/*
 * Click listener bound at construction to one Dialog instance.
 */
package app.slideshow.ui;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog passed in. The clicked view itself is not used.
 */
public final class KeepEditingClickListener implements View.OnClickListener {
    public final Dialog dialog;

    /**
     * The dialog is fixed here. Clicks dismiss this instance even if the caller has since shown
     * another one.
     */
    public KeepEditingClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        dialog.dismiss();
    }
}
