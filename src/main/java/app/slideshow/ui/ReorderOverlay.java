/*
 * Draws a bitmap copy of a dragged RecyclerView item over the list and moves the real item view
 * along with it. Callers pass the pointer point to moveTo, and updatePosition subtracts the grab
 * point held in padding. It then clamps the result to bounds worked out from the list's size,
 * padding, orientation and the visible children inside filter, and shifts the holder's itemView by
 * translation. onDrawOver paints dragBitmap at the current offset, easing its scale and alpha over
 * duration milliseconds from startTime. reset puts the item view back. padding must be set before
 * moving or drawing.
 */
package app.slideshow.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

public class ReorderOverlay extends BaseItemDecoration {
    /**
     * Space around the captured view inside the drag bitmap, filled by the nine-patch when one is
     * given.
     */
    public final Rect insets = new Rect();
    public Paint paint;
    public Bitmap dragBitmap;
    /**
     * Last pointer point passed to moveTo, before the grab point is removed.
     */
    public int rawX;
    public int rawY;
    /**
     * Item's top-left in RecyclerView coordinates after removing the grab point; compared with the
     * previous values to tell whether anything moved.
     */
    public int offsetX;
    public int offsetY;
    /**
     * Bounds for offsetX and offsetY, rebuilt on every updatePosition call.
     */
    public int minLeft;
    public int minTop;
    public int maxLeft;
    public int maxTop;
    /**
     * When true, the bounds are not narrowed to the visible children inside filter.
     */
    public boolean locked;
    public DraggableRange filter;
    /**
     * 0 lets the drag run past the horizontal ends, 1 past the vertical ends; other values keep
     * the plain bounds.
     */
    public int orientation;
    public int layoutDirection;
    public OffsetInfo padding;
    public NinePatchDrawable shadow;
    /**
     * Together with startX/startY and the scale fields, drives the scale and fade in onDrawOver;
     * with duration 0 the progress is 1 at once.
     */
    public long startTime;
    public long duration;
    public float startX;
    public float startY;
    public float scaleStart;
    public float scaleEnd;
    /**
     * Values computed by the last onDrawOver call.
     */
    public float currentX;
    public float currentY;
    public float currentRotation;
    public float currentAlpha;
    public boolean active = false;

    /**
     * Starts with no animation (duration 0) and both scale factors at 1.
     */
    public ReorderOverlay(RecyclerView recyclerView, RecyclerView.ViewHolder holder, DraggableRange range) {
        super(recyclerView, holder);
        this.duration = 0;
        this.scaleStart = 1.0f;
        this.scaleEnd = 1.0f;
        this.filter = range;
        this.paint = new Paint();
    }

    /**
     * Only flips the flag; the bounds change on the next updatePosition call.
     */
    public void setLocked(boolean lock) {
        if (this.locked ==  lock) {
            return;
        }
        this.locked = lock;
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        Bitmap bitmap = this.dragBitmap;
        if (bitmap == null) {
            return;
        }

        // Elapsed time capped at duration; e.g. with duration 200 and 50 ms elapsed the progress
        // is 0.25, and from 200 ms on it stays 1.
        int i = (int) Math.min(System.currentTimeMillis() - this.startTime, this.duration);
        float f2 = this.duration > 0 ? ((float) i) / ((float) this.duration) : 1.0f;
        // f3 and f4 are the x and y scale and f6 the alpha factor, each from AppUtils.lerpScaled
        // with progress f2; the rotation f5 is always 0.
        float f3 = AppUtils.lerpScaled(this.scaleStart, this.startX, f2, this.startX);
        float f4 = AppUtils.lerpScaled(this.scaleStart, this.startY, f2, this.startY);
        float f5 = 0.0f * f2;
        float f6 = AppUtils.lerpScaled(this.scaleEnd, 1.0f, f2, 1.0f);
        // Drawing is skipped while a scale or the alpha factor is zero or negative. The transform
        // moves to offset plus grab point, scales there, then moves back by insets plus grab
        // point, so scaling pivots on the grab point.
        if (f3 > 0.0f && f4 > 0.0f && f6 > 0.0f) {
            // e.g. f6 of 0.5 gives alpha 127.
            this.paint.setAlpha((int) (255.0f * f6));
            int save = canvas.save();
            canvas.translate(((float) this.offsetX) + this.padding.grabX, ((float) this.offsetY) + this.padding.grabY);
            canvas.scale(f3, f4);
            canvas.rotate(f5);
            canvas.translate(-(((float) this.insets.left) + this.padding.grabX), -(((float) this.insets.top) + this.padding.grabY));
            canvas.drawBitmap(this.dragBitmap, 0.0f, 0.0f, this.paint);
            canvas.restoreToCount(save);
        }
        // Another frame is requested until progress reaches 1.
        if (f2 < 1.0f) {
            this.recyclerView.postInvalidateOnAnimation();
        }
        this.currentX = f3;
        this.currentY = f4;
        this.currentAlpha = f6;
        this.currentRotation = f5;
    }

    /**
     * Renders view into a new ARGB_8888 bitmap enlarged by insets: the nine-patch, if given, fills
     * the whole bitmap, then the view is drawn clipped to the inner area and shifted by
     * insets.left and top. e.g. a 100x80 view with insets of 10 on each side gives a 120x100
     * bitmap.
     */
    public final Bitmap captureView(View view, NinePatchDrawable ninePatchDrawable) {
        int top = view.getTop();
        int left = view.getLeft();
        int width = view.getWidth();
        int height = view.getHeight();
        int i = this.insets.left + width + this.insets.right;
        int i2 = this.insets.top + height + this.insets.bottom;
        // Re-measures and lays out at the current size and position, so the draw uses the view's
        // present bounds.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(left, top, left + width, top + height);
        Bitmap createBitmap = Bitmap.createBitmap(i, i2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        if (ninePatchDrawable != null) {
            ninePatchDrawable.setBounds(0, 0, i, i2);
            ninePatchDrawable.draw(canvas);
        }
        int save = canvas.save();
        canvas.clipRect(this.insets.left, this.insets.top, i - this.insets.right, i2 - this.insets.bottom);
        canvas.translate((float) this.insets.left, (float) this.insets.top);
        view.draw(canvas);
        canvas.restoreToCount(save);
        return createBitmap;
    }

    /**
     * Clears the translation and makes the item view visible again, then drops the holder; a
     * second call touches no view.
     */
    public void reset() {
        if (this.viewHolder != null) {
            this.viewHolder.itemView.setTranslationX(0.0f);
            this.viewHolder.itemView.setTranslationY(0.0f);
            this.viewHolder.itemView.setVisibility(View.VISIBLE);
        }
        this.viewHolder = null;
    }

    /**
     * Recomputes the bounds, applies the grab offset and returns whether the offset changed; force
     * re-applies the translation and redraws even when it did not.
     */
    public boolean updatePosition(boolean force) {
        int i = this.offsetX;
        int i2 = this.offsetY;
        int max;
        int max2;
        RecyclerView recyclerView = this.recyclerView;
        // With no children, both bounds collapse to the list's left and top padding, so a clamped
        // offset is pinned there.
        if (recyclerView.getChildCount() <= 0) {
            this.minLeft = recyclerView.getPaddingLeft();
            max = this.minLeft;
            this.maxLeft = max;
            this.minTop = recyclerView.getPaddingTop();
            max2 = this.minTop;
            this.maxTop = max2;
        } else {
            // Base range keeps the item inside the list, e.g. a width of 500 and padding.width of
            // 120 give 0 to 380.
            this.minLeft = 0;
            this.maxLeft = recyclerView.getWidth() - this.padding.width;
            this.minTop = 0;
            this.maxTop = recyclerView.getHeight() - this.padding.height;
            if (this.orientation != 0) {
                if (this.orientation == 1) {
                    // Vertical: the item may go a full padding.height above the top and down to
                    // the list's bottom edge, while left and right respect the list padding.
                    this.minTop += -this.padding.height;
                    this.maxTop = recyclerView.getHeight();
                    this.minLeft += recyclerView.getPaddingLeft();
                    this.maxLeft -= recyclerView.getPaddingRight();
                }
            } else {
                // Horizontal: the same slack applies left and right, while top and bottom respect
                // the list padding.
                this.minTop += recyclerView.getPaddingTop();
                this.maxTop -= recyclerView.getPaddingBottom();
                this.minLeft += -this.padding.width;
                this.maxLeft = recyclerView.getWidth();
            }
            // Keeps max from falling below min when the list is smaller than the item.
            this.maxLeft = Math.max(this.minLeft, this.maxLeft);
            this.maxTop = Math.max(this.minTop, this.maxTop);

            if (!this.locked) {
                // The last visible position is found only for a LinearLayoutManager; otherwise it
                // stays -1 and no narrowing to children happens.
                int firstVisiblePosition = app.util.SharedHelpers.findFirstVisiblePosition(recyclerView, true);
                int lastVisiblePosition = -1;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    View findOneVisibleChild = app.util.SharedHelpers.findOneVisibleChild(linearLayoutManager, linearLayoutManager.getChildCount() - 1, -1, false, true);
                    if (findOneVisibleChild != null) {
                        lastVisiblePosition = linearLayoutManager.getPosition(findOneVisibleChild);
                    }
                }
                View currentView = null;
                DraggableRange range = this.filter;
                int childCount;
                View childAt;
                RecyclerView.ViewHolder childViewHolder;
                // Scans children from the front for the first one whose adapter position is
                // visible and inside filter.
                if (!(firstVisiblePosition == -1 || lastVisiblePosition == -1)) {
                    childCount = recyclerView.getChildCount();
                    for (int i3 = 0; i3 < childCount; i3++) {
                        childAt = recyclerView.getChildAt(i3);
                        childViewHolder = recyclerView.getChildViewHolder(childAt);
                        if (childViewHolder != null) {
                            max2 = childViewHolder.getAdapterPosition();
                            if (max2 >= firstVisiblePosition && max2 <= lastVisiblePosition && range.contains(max2)) {
                                currentView = childAt;
                                break;
                            }
                        }
                    }
                }
                View lastView;
                DraggableRange filter = this.filter;
                if (firstVisiblePosition == -1 || lastVisiblePosition == -1) {
                    lastView = null;
                } else {
                    // Scans from the back for the last such child.
                    childCount = recyclerView.getChildCount() - 1;
                    while (true) {
                        if (childCount < 0) {
                            lastView = null;
                            break;
                        }
                        lastView = recyclerView.getChildAt(childCount);
                        childViewHolder = recyclerView.getChildViewHolder(lastView);
                        if (childViewHolder != null) {
                            max2 = childViewHolder.getAdapterPosition();
                            if (max2 >= firstVisiblePosition && max2 <= lastVisiblePosition && filter.contains(max2)) {
                                break;
                            }
                        }
                        childCount--;
                    }
                }
                int i6;
                if (this.orientation != 0) {
                    if (this.orientation == 1) {
                        // minTop can only drop to the first matching child's top; maxTop can only
                        // shrink to the last child's bottom minus padding.height, at least 0, e.g.
                        // bottom 400 and height 120 give 280.
                        if (currentView != null) {
                            this.minTop = Math.min(this.minTop, currentView.getTop());
                        }
                        if (lastView != null) {
                            i6 = Math.max(0, lastView.getBottom() - this.padding.height);
                            this.maxTop = Math.min(this.maxTop, i6);
                        }
                    }
                } else {
                    // Same rule along the horizontal axis, using left and right edges and
                    // padding.width.
                    if (currentView != null) {
                        this.minLeft = Math.min(this.minLeft, currentView.getLeft());
                    }
                    if (lastView != null) {
                        i6 = Math.max(0, lastView.getRight() - this.padding.width);
                        this.maxLeft = Math.min(this.maxLeft, i6);
                    }
                }
            }
        }
        // Turns the pointer point into the item's top-left, e.g. rawX 300 with grabX 40 gives
        // offsetX 260.
        this.offsetX = this.rawX - this.padding.grabX;
        this.offsetY = this.rawY - this.padding.grabY;
        // Clamping applies only when SharedHelpers.isLinearLayoutType(layoutDirection) holds; otherwise the offset is used as
        // is.
        if (app.util.SharedHelpers.isLinearLayoutType(this.layoutDirection)) {
            this.offsetX = Math.min(Math.max(offsetX, minLeft), maxLeft);
            this.offsetY = Math.min(Math.max(offsetY, minTop), maxTop);
        }
        // Compared with the offsets saved on entry.
        boolean moved = i != this.offsetX || i2 != this.offsetY;
        if (moved || force) {
            applyTranslation((float) this.offsetX, this.offsetY);
            this.recyclerView.postInvalidateOnAnimation();
        }
        return moved;

    }

    /**
     * Stores the raw pointer point and recomputes the position; returns true only if the offset
     * changed.
     */
    public boolean moveTo(int x, int y, boolean force) {
        this.rawX = x;
        this.rawY = y;
        return updatePosition(force);
    }

    /**
     * Converts absolute offsets into translations from the item's laid-out left and top, e.g.
     * offset 260 with left 200 gives translationX 60; any running item animation on the holder is
     * ended first.
     */
    public final void applyTranslation(float f, int i) {
        if (this.viewHolder != null) {
            RecyclerView recycler =  this.recyclerView;
            f -= (float) this.viewHolder.itemView.getLeft();
            float f4 = ((float) i) - ((float) this.viewHolder.itemView.getTop());
            RecyclerView.ItemAnimator itemAnimator = recycler.getItemAnimator();
            if (itemAnimator != null) {
                itemAnimator.endAnimation(this.viewHolder);
            }
            this.viewHolder.itemView.setTranslationX(f);
            this.viewHolder.itemView.setTranslationY(f4);
        }
    }
}
