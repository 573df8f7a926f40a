/*
 * On click, calls notifyDataSetChanged on the FrameFragment and then dismisses the dialog; both
 * are fixed at construction.
 */
package app.slideshow.ui;

import android.app.Dialog;
import android.view.View;

public class NotifyDismissListener implements View.OnClickListener {
    public final FrameFragment adapter;
    public final Dialog dialog;

    public NotifyDismissListener(FrameFragment adapter, Dialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        adapter.notifyDataSetChanged();
        dialog.dismiss();
    }

}
