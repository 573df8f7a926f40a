/*
 * Each click on the bound view makes the stored FrameFragment redraw its whole list through
 * notifyDataSetChanged.
 */
package app.slideshow.ui;

import android.view.View;

/**
 * AdapterRefreshClickListener – calls notifyDataSetChanged() on the
 * {@link FrameFragment} adapter.
 */
public final class AdapterRefreshClickListener implements View.OnClickListener {

    public final FrameFragment adapter;

    public AdapterRefreshClickListener(FrameFragment adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // Nothing is changed here; the fragment only rebinds from its current data.
        adapter.notifyDataSetChanged();
    }
}
