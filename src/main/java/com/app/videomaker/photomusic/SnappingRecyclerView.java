/*
 * Adds to a RecyclerView a way to find the child closest to the horizontal centre and to scroll
 * smoothly until a child sits there. getCenterView measures each attached child with
 * getCenterOffset. scrollToView scrolls by the signed form of that same distance, so passing
 * getCenterView's result to scrollToView centres the nearest item. The two static handlers only
 * ask for a redraw.
 */
package com.app.videomaker.photomusic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal RecyclerView that scrolls the child nearest its centre into the centre once a
 * scroll goes idle (see SnappingScrollListener).
 */
public class SnappingRecyclerView extends RecyclerView {
    public boolean isFlinging;
    public boolean isUserScrolling;
    public int lastScrollState;

    public SnappingRecyclerView(Context context) {
        super(context);
    }

    public SnappingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The child whose centre is nearest the list's centre, or null without children. */
    public static View getCenterView(SnappingRecyclerView recyclerView) {
        View center = null;
        // Starting at Integer.MAX_VALUE lets the first child always win the first comparison. The
        // strict less-than keeps the earlier child when two are equally close.
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            int offset = recyclerView.getCenterOffset(child);
            if (offset < best) {
                best = offset;
                center = child;
            }
        }
        return center;
    }

    /** Distance in pixels between the child's centre and the list's centre. */
    public int getCenterOffset(View view) {
        // Integer division on both centres. For a list 1000 px wide with a child from 400 to 600,
        // the child's centre is 500 and the offset is 0.
        return Math.abs((view.getLeft() + view.getRight()) / 2 - getWidth() / 2);
    }

    public void scrollToView(View view) {
        if (view != null) {
            // A signed distance, positive when the child lies right of centre. For a width of 1000
            // and a child from 700 to 900, this scrolls by 800 - 500 = 300, bringing the child's
            // centre to 500.
            smoothScrollBy((view.getLeft() + view.getRight()) / 2 - getWidth() / 2, 0);
        }
    }

    public static void handleScrollIdle(SnappingRecyclerView recyclerView) {
        recyclerView.invalidate();
    }

    public static void handleScroll(SnappingRecyclerView recyclerView) {
        recyclerView.invalidate();
    }
}
