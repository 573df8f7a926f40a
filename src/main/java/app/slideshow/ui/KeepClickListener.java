/*
 * Click listener whose only job is to dismiss the given DiscardKeepDialog.
 */
package app.slideshow.ui;

import android.view.View;

/**
 * Any click closes the DiscardKeepDialog and does nothing else.
 */
public final class KeepClickListener implements View.OnClickListener {
    /**
     * Must be non-null, since onClick dismisses it without a check.
     */
    public final DiscardKeepDialog dialog;

    @Override
    public final void onClick(final View view) {
        this.dialog.dismiss();
    }

    public KeepClickListener(final DiscardKeepDialog dialog2) {
        dialog = dialog2;
    }
}
