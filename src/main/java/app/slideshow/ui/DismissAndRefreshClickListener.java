/*
 * A FrameFragment and a dialog; the click closes the dialog and then redraws the fragment's list.
 */
package app.slideshow.ui;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog first, then refreshes the fragment's list.
 */
public class DismissAndRefreshClickListener implements View.OnClickListener {
    public final FrameFragment adapter;
    public final Dialog dialog;

    public DismissAndRefreshClickListener(FrameFragment adapter, Dialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // This is FrameFragment's own notifyDataSetChanged, called on the fragment held in
        // adapter.
        adapter.notifyDataSetChanged();
    }
}
