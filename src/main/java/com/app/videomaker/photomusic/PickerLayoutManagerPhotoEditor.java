/*
 * Lays out a horizontal list as LinearLayoutManager does, then rescales every attached child after
 * each layout pass and each horizontal scroll. The scale falls linearly with a child's distance
 * from the middle of the view. When scrolling becomes idle, the adapter position of the child
 * whose centre is closest to the middle goes to scrollListener. It only reports that child and
 * does not scroll to it.
 */
package com.app.videomaker.photomusic;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal picker: items shrink (down to minScale) the farther they are from the middle, and
 * when scrolling stops the item nearest the middle is reported to scrollListener.
 */
public class PickerLayoutManagerPhotoEditor extends LinearLayoutManager {
    public boolean scaleEnabled = true;
    public float minScale = 0.5f;
    /**
     * Fraction of half the width over which the scale falls from 1 to minScale.
     */
    public float scaleDistance = 0.9f;
    public Callback scrollListener;

    public interface Callback {
        void onItemSelected(int position);
    }

    public PickerLayoutManagerPhotoEditor(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        scaleChildren();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        scaleChildren();
        return scrolled;
    }

    public void scaleChildren() {
        if (!scaleEnabled) {
            return;
        }
        float middle = getWidth() / 2.0f;
        float reach = scaleDistance * middle;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childMiddle = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2.0f;
            float distance = Math.min(reach, Math.abs(middle - childMiddle));
            // For example, at width 1000 the middle is 500 and the reach 450. A child centred at
            // 275 is 225 away, giving 1 - 0.5 * 225 / 450 = 0.75, and anything 450 or more away
            // gets 0.5. A zero reach, from a zero width, leaves the scale at 1.
            float scale = reach == 0 ? 1.0f : 1.0f - (1.0f - minScale) * distance / reach;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only an idle state with a listener and at least one child goes on, so nearest is always
        // set before getPosition.
        if (state != RecyclerView.SCROLL_STATE_IDLE || scrollListener == null || getChildCount() == 0) {
            return;
        }
        float middle = getWidth() / 2.0f;
        View nearest = null;
        float best = Float.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float distance = Math.abs(middle - (getDecoratedLeft(child) + getDecoratedRight(child)) / 2.0f);
            if (distance < best) {
                best = distance;
                nearest = child;
            }
        }
        scrollListener.onItemSelected(getPosition(nearest));
    }
}
