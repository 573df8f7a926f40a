package app.slideshow.ui;

import android.view.View;

/**
 * Any click closes the DiscardKeepDialog and does nothing else.
 */
public final class DismissClickListener2 implements View.OnClickListener {
    public final DiscardKeepDialog dialog;

    @Override
    public final void onClick(final View view) {
        this.dialog.dismiss();
    }

    public DismissClickListener2(final DiscardKeepDialog dialog2) {
        dialog = dialog2;
    }
}
