/*
 * This listener only dismisses the Dialog it was constructed with and holds no other state.
 */
package app.slideshow.ui;

import android.app.Dialog;
import android.view.View;

/**
 * TemplateDismissClickListener – dismisses the given dialog.
 */
public final class TemplateDismissClickListener implements View.OnClickListener {

    public final Dialog requestDialog;

    public TemplateDismissClickListener(Dialog requestDialog) {
        this.requestDialog = requestDialog;
    }

    @Override
    public void onClick(View view) {
        Dialog requestDialog = this.requestDialog;
        // Every click calls dismiss on that same dialog instance.
        requestDialog.dismiss();
    }
}
