package app.slideshow.ui;

import android.view.View;

/** The label list's last row: starts a new label, the one after the existing ones. */
public final class LabelAddClickListener implements View.OnClickListener {
    public final LabelAdapter adapter;

    public LabelAddClickListener(LabelAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.activity.onPreviewReady(adapter.app.slideFrames.size());
    }
}
