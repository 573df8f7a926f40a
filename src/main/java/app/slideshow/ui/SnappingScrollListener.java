/*
 * Scroll listener that tracks drag and fling state on a SnappingRecyclerView and snaps the
 * centered item into place when scrolling stops. It writes the view's isUserScrolling, isFlinging
 * and lastScrollState fields and forwards to its static handleScroll and handleScrollIdle hooks.
 */
package app.slideshow.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.app.videomaker.photomusic.SnappingRecyclerView;

public class SnappingScrollListener extends RecyclerView.OnScrollListener {
    public final SnappingRecyclerView recyclerView;

    public SnappingScrollListener(SnappingRecyclerView _recyclerView) {
        super();
        recyclerView = _recyclerView;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            // A drag that starts while a fling is running is not counted as user scrolling.
            if (!this.recyclerView.isFlinging) {
                this.recyclerView.isUserScrolling = true;
            }
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Only a user drag triggers this first snap; both flags then reset for the next
            // gesture.
            if (this.recyclerView.isUserScrolling) {
                this.recyclerView.scrollToView(SnappingRecyclerView.getCenterView(this.recyclerView));
            }
            this.recyclerView.isUserScrolling = false;
            this.recyclerView.isFlinging = false;

            // Snap again if the centered item is still off center
            if (SnappingRecyclerView.getCenterView(this.recyclerView) != null) {
                if (this.recyclerView.getCenterOffset(SnappingRecyclerView.getCenterView(this.recyclerView)) > 0) {
                    this.recyclerView.scrollToView(SnappingRecyclerView.getCenterView(this.recyclerView));
                }

            }

            SnappingRecyclerView.handleScrollIdle(this.recyclerView);
        } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
            this.recyclerView.isFlinging = true;
        }

        // Every new state, idle included, is recorded after the handling above.
        this.recyclerView.lastScrollState = newState;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        SnappingRecyclerView.handleScroll(this.recyclerView);
    }
}
