/*
 * Draws up to two platform EdgeEffect glows over a RecyclerView as an item decoration. Each glow
 * is paired with a direction code. drawEdgeEffect rotates and shifts the canvas so the glow, which
 * an EdgeEffect draws along its top, lands on the chosen side. setEdgeSize sizes the glow to the
 * list's content area. onDrawOver runs after the items are drawn and keeps requesting frames while
 * a glow is still animating. releaseEdges starts both glows fading, and subclasses supply
 * computeEdgeSize.
 */
package app.slideshow.ui;

import android.graphics.Canvas;
import android.view.View;
import android.widget.EdgeEffect;

import androidx.recyclerview.widget.RecyclerView;

import java.util.WeakHashMap;

public abstract class EdgeEffectDecoration extends RecyclerView.ItemDecoration {
    private static final int DIRECTION_LEFT = 0;
    private static final int DIRECTION_TOP = 1;
    private static final int DIRECTION_RIGHT = 2;
    private static final int DIRECTION_BOTTOM = 3;

    /**
     * Either edge may be null; onDrawOver and releaseEdges skip a null edge.
     */
    public EdgeEffect startEdge;
    public EdgeEffect endEdge;
    public boolean mirrored;
    public RecyclerView recyclerView;
    /**
     * Direction codes 0 to 3 for startEdge and endEdge. A value outside that range gets no canvas
     * transform in drawEdgeEffect, so that glow draws as the top edge without padding.
     */
    public int startDirection;
    public int endDirection;

    public EdgeEffectDecoration(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public abstract int computeEdgeSize(int step);

    /**
     * Returns false without touching the canvas once the edge has finished. Otherwise it returns
     * EdgeEffect.draw's result, which is true while the glow still needs more frames.
     */
    public static boolean drawEdgeEffect(Canvas canvas, RecyclerView recyclerView, int direction, EdgeEffect edge) {
        if (edge.isFinished()) {
            return false;
        } else {
            // save and restoreToCount undo the rotation and translation below, so later drawing on
            // the same canvas is not shifted.
            int restore = canvas.save();
            // When the layout manager clips to padding, each branch adds the matching padding to
            // its offset, so the glow starts at the content edge rather than at the view edge.
            boolean reverseLayout = recyclerView.getLayoutManager().getClipToPadding();
            if (direction != DIRECTION_LEFT) {
                if (direction != DIRECTION_TOP) {
                    if (direction != DIRECTION_RIGHT) {
                        if (direction == DIRECTION_BOTTOM) {
                            // Bottom edge: a 180° rotation flips the glow upside down, and
                            // translating by minus the width and height brings it back into view.
                            // Example: a 1080x1920 list gives translate(-1080, -1920).
                            canvas.rotate(180.0F);
                            if (reverseLayout) {
                                float translateX = (float) (-recyclerView.getWidth()) + (float) recyclerView.getPaddingRight();
                                float translateY = (float) (-recyclerView.getHeight()) + (float) recyclerView.getPaddingBottom();
                                canvas.translate(translateX, translateY);
                            } else {
                                canvas.translate((float) (-recyclerView.getWidth()), (float) (-recyclerView.getHeight()));
                            }
                        }
                    } else {
                        // Right edge: rotating 90° and translating by minus the width along the
                        // rotated y axis puts the glow on the right side.
                        canvas.rotate(90.0F);
                        if (reverseLayout) {
                            canvas.translate((float) recyclerView.getPaddingTop(), (float) (-recyclerView.getWidth()) + (float) recyclerView.getPaddingRight());
                        } else {
                            canvas.translate(0.0F, (float) (-recyclerView.getWidth()));
                        }
                    }
                } else if (reverseLayout) {
                    // Top edge: it needs no rotation because an EdgeEffect already draws along the
                    // top, so only the padding offset applies.
                    canvas.translate((float) recyclerView.getPaddingLeft(), (float) recyclerView.getPaddingTop());
                }
            } else {
                // Left edge: a -90° rotation turns the glow's top side to the left, and
                // translating by minus the height along the rotated x axis brings it back into
                // view. Example: a height of 1920 gives translate(-1920, 0).
                canvas.rotate(-90.0F);
                if (reverseLayout) {
                    canvas.translate((float) (-recyclerView.getHeight()) + (float) recyclerView.getPaddingTop(), (float) recyclerView.getPaddingLeft());
                } else {
                    canvas.translate((float) (-recyclerView.getHeight()), 0.0F);
                }
            }
            boolean result = edge.draw(canvas);
            canvas.restoreToCount(restore);
            return result;
        }
    }

    /**
     * Uses the measured size, so it only gives real values after the list has been measured.
     */
    public static void setEdgeSize(RecyclerView recyclerView, EdgeEffect edge, int direction) {
        int measuredWidth = recyclerView.getMeasuredWidth();
        int measuredHeight = recyclerView.getMeasuredHeight();
        if (recyclerView.getLayoutManager().getClipToPadding()) {
            measuredWidth = measuredWidth - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight();
            measuredHeight = measuredHeight - recyclerView.getPaddingTop() - recyclerView.getPaddingBottom();
        }
        // Example: a 1080x1920 list with 24px padding on every side and clipping on gives
        // 1032x1872. Padding larger than the size would go negative, so it is clamped to 0.
        int w = Math.max(0, measuredWidth);
        int h = Math.max(0, measuredHeight);
        // Horizontal edges are drawn rotated, so their size is swapped
        if (direction == DIRECTION_LEFT || direction == DIRECTION_RIGHT) {
            edge.setSize(h, w);
        } else {
            edge.setSize(w, h);
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        boolean needsInvalidate = false;
        if (startEdge != null) {
            // OR-ing both results keeps invalidating while either glow still animates, even if the
            // other has finished.
            needsInvalidate = false | drawEdgeEffect(canvas, recyclerView, startDirection, startEdge);
        }
        if (endEdge != null) {
            needsInvalidate |= drawEdgeEffect(canvas, recyclerView, endDirection, endEdge);
        }
        if (needsInvalidate) {
            // This schedules another frame, so onDrawOver runs again until both edges report that
            // they are done.
            recyclerView.postInvalidateOnAnimation();
        }
    }

    /**
     * Call this to release the Edges when appropriate
     */
    public void releaseEdges() {
        boolean needsInvalidate = false;
        if (startEdge != null) {
            // onRelease starts each glow fading out. A redraw is posted only if at least one edge
            // reports finished right after its release.
            startEdge.onRelease();
            needsInvalidate |= startEdge.isFinished();
        }
        if (endEdge != null) {
            endEdge.onRelease();
            needsInvalidate |= endEdge.isFinished();
        }

        if (needsInvalidate) {
            View view = this.recyclerView;
            view.postInvalidateOnAnimation();
        }
    }
}
