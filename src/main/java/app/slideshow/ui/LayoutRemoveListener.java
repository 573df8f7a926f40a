/*
 * Global layout listener on a SnappingRecyclerView that unregisters itself the first time layout
 * completes.
 */
package app.slideshow.ui;

import android.view.ViewTreeObserver;

import com.app.videomaker.photomusic.SnappingRecyclerView;

public class LayoutRemoveListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final SnappingRecyclerView recyclerView;

    public LayoutRemoveListener(SnappingRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Removing itself here means the callback runs once; removeGlobalOnLayoutListener is the older
     * name of removeOnGlobalLayoutListener.
     */
    @Override
    public void onGlobalLayout() {
        recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
