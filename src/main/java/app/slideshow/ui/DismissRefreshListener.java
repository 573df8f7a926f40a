/*
 * When the dialog it is attached to is dismissed, calls notifyDataSetChanged on the held
 * FrameFragment so that its list is redrawn.
 */
package app.slideshow.ui;

import android.content.DialogInterface;

public class DismissRefreshListener implements DialogInterface.OnDismissListener {

    public final FrameFragment adapter;

    public DismissRefreshListener(FrameFragment adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.adapter.notifyDataSetChanged();
    }
}
