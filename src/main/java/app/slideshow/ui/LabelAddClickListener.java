/*
 * Click listener that forwards a click to the adapter's activity with index -1.
 */
package app.slideshow.ui;

import android.view.View;

/** The label list's last row: starts a new label (index -1, appended after the existing ones). */
public final class LabelAddClickListener implements View.OnClickListener {
    public final LabelAdapter adapter;

    public LabelAddClickListener(LabelAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The activity is read from the adapter on each click.
        adapter.activity.onPreviewReady(-1);
    }
}
