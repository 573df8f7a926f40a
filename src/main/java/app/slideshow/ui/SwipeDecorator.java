/*
 * Slides the item at currentHolder aside while the dragged viewHolder moves over it. Each onDraw
 * measures how far the dragged item has moved from startX and startY, relative to the target's
 * full size with margins and decoration insets. It clamps that to 0..1, eases it, and hands it to
 * translateHolder, which sets the target's translation. setTargetHolder switches targets: it
 * animates the old one back to zero and makes the next frame snap instead of ease. config supplies
 * the item id to match and the dragged item's size and margins.
 */
package app.slideshow.ui;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Shifts the item currently targeted by a drag while viewHolder moves, using a progress from 0
 * to 1.
 */
public class SwipeDecorator extends BaseItemDecoration {
    public RecyclerView.ViewHolder currentHolder;
    /**
     * Last raw progress, clamped to 0..1, before easing.
     */
    public float progress;
    /**
     * Left and top of the dragged item that movement is measured from; with startY, read on every
     * draw.
     */
    public int startX;
    public int startY;
    public boolean enabled;
    public OffsetInfo config;
    public Interpolator interpolator;
    /**
     * Eased progress that is actually applied to the target's translation.
     */
    public float smoothProgress;
    /**
     * Set by setTargetHolder, so the first frame on a new target uses the raw progress instead of
     * easing from the old target's value.
     */
    public boolean snapPending;
    /**
     * Decoration insets of the target, refilled on each draw.
     */
    public final Rect viewBounds = new Rect();
    /**
     * Margins of the target, refilled on each draw.
     */
    public final Rect viewInsets = new Rect();
    /**
     * Decoration insets of the dragged holder, captured once in the constructor.
     */
    public final Rect holderBounds = new Rect();
    /**
     * Runs when a return animation ends: it clears itself from the view and zeroes both
     * translations, so the view is left unshifted.
     */
    public static final androidx.core.view.ViewPropertyAnimatorListener resetTranslationListener = new androidx.core.view.ViewPropertyAnimatorListener() {
        @Override
        public void onAnimationEnd(View view) {
            androidx.core.view.ViewCompat.animate(view).setListener(null);
            view.setTranslationX(0.0F);
            view.setTranslationY(0.0F);
        }

        @Override
        public void onAnimationStart(View view) {
        }

        @Override
        public void onAnimationCancel(View view) {
        }
    };

    public SwipeDecorator(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, OffsetInfo offsetInfo) {
        super(recyclerView, viewHolder);
        this.config = offsetInfo;
        // Insets are read only here, so translateHolder reuses them on every frame without
        // measuring again.
        app.util.SharedHelpers.getDecorationInsets(this.recyclerView.getLayoutManager(), viewHolder.itemView, holderBounds);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.ViewHolder selectedHolder = this.viewHolder;
        RecyclerView.ViewHolder currentItemView = this.currentHolder;
        // Nothing happens until both a dragged holder and a target are set.
        if (selectedHolder == null || currentItemView == null) return;

        // Only acts while the dragged item's id matches the id in config.
        if (selectedHolder.getItemId() != this.config.id) return;

        View itemView = currentItemView.itemView;
        int targetIndex = selectedHolder.getAdapterPosition();
        int currentIndex = currentItemView.getAdapterPosition();

        app.util.SharedHelpers.getDecorationInsets(recyclerView.getLayoutManager(), itemView, viewBounds);
        app.util.SharedHelpers.getMargins(itemView, viewInsets);

        Rect rect = viewInsets;
        Rect rect2 = viewBounds;
        // Margins and insets are included, so moving one full item slot counts as progress 1.
        int totalHeight = itemView.getHeight() + rect.top + rect.bottom + rect2.top + rect2.bottom;
        int totalWidth = itemView.getWidth() + rect.left + rect.right + rect2.left + rect2.right;

        float progressX = 0.0F;
        float progressY = 0.0F;

        float dx = (selectedHolder.itemView.getLeft() - startX);
        progressX = totalWidth != 0 ? (dx / totalWidth) : 0.0F;

        float dy = (selectedHolder.itemView.getTop() - startY);
        progressY = totalHeight != 0 ? (dy / totalHeight) : 0.0F;

        float finalProgress;
        int orientation = app.util.SharedHelpers.getOrientation(recyclerView);
        // Orientation 1 uses vertical movement, 0 uses horizontal, and any other value gives 0. If
        // the dragged position is greater than the target's, the signed move is used as is;
        // otherwise 1 is added. With a 200 px item and a 50 px upward move, the first case gives
        // -0.25, clamped to 0, and the second gives 0.75.
        if (orientation == 1) {
            if (targetIndex > currentIndex) {
                finalProgress = progressY;
            } else {
                finalProgress = progressY + 1.0F;
            }
        } else if (orientation == 0) {
            if (targetIndex > currentIndex) {
                finalProgress = progressX;
            } else {
                finalProgress = progressX + 1.0F;
            }
        } else {
            finalProgress = 0.0F;
        }

        float clampedProgress = Math.min(Math.max(finalProgress, 0.0F), 1.0F);
        this.progress = clampedProgress;

        if (this.snapPending) {
            this.snapPending = false;
            this.smoothProgress = clampedProgress;
        } else {
            // Ease towards the new value and snap once close enough
            this.smoothProgress = (0.7F * this.smoothProgress) + (0.3F * clampedProgress);
            // Each frame closes 30% of the gap. Going from 0 towards 1 gives 0.3, 0.51, 0.657 and
            // so on, then jumps to 1 once the gap is under 0.01.
            if (Math.abs(this.smoothProgress - clampedProgress) < 0.01F) {
                this.smoothProgress = clampedProgress;
            }
        }
        translateHolder(selectedHolder, currentItemView, this.smoothProgress);
    }

    /**
     * Passing the same holder again does nothing, so repeated calls neither restart animations nor
     * reset the snap.
     */
    public void setTargetHolder(RecyclerView.ViewHolder viewHolder) {
        if (this.currentHolder == viewHolder) return;

        if (this.currentHolder != null) {
            // The old target is animated back to zero translation over 10 ms, and
            // resetTranslationListener zeroes it once more when that animation ends.
            androidx.core.view.ViewPropertyAnimatorCompat animator = androidx.core.view.ViewCompat.animate(this.currentHolder.itemView);
            animator.cancel();
            animator.setDuration(10L);
            View view = this.currentHolder.itemView;
            if (view != null) {
                view.animate().translationX(0.0F);
            }
            animator.translationY(0.0F);
            View listenerView = this.currentHolder.itemView;
            if (listenerView != null) {
                animator.setListener(resetTranslationListener);
            }
            animator.start();
        }

        this.currentHolder = viewHolder;

        if (viewHolder != null) {
            // Cancels any return animation still running on the new target, so it does not fight
            // the translation set by onDraw.
            androidx.core.view.ViewCompat.animate(viewHolder.itemView).cancel();
        }
        this.snapPending = true;
    }

    /**
     * Moves the target by progress times one full slot. The slot is sized from config's width,
     * height and margins plus the dragged holder's insets, not from the target's own size. If the
     * dragged position is greater, the shift runs 0..+size; otherwise it runs -size..0. For
     * example, width 100 at progress 0.75 on the second branch gives (0.75 - 1) * 100 = -25 px.
     */
    public final void translateHolder(RecyclerView.ViewHolder selectedHolder, RecyclerView.ViewHolder currentItemView, float progress) {
        View itemView = currentItemView.itemView;
        int targetIndex = selectedHolder.getAdapterPosition();
        int currentIndex = currentItemView.getAdapterPosition();

        Rect offsetPadding = config.margins;
        Rect holderPadding = holderBounds;

        int totalHeight = config.height + offsetPadding.top + offsetPadding.bottom + holderPadding.top + holderPadding.bottom;
        int totalWidth = config.width + offsetPadding.left + offsetPadding.right + holderPadding.left + holderPadding.right;

        // The optional interpolator reshapes progress after easing and before scaling.
        if (interpolator != null) {
            progress = interpolator.getInterpolation(progress);
        }

        int orientation = app.util.SharedHelpers.getOrientation(recyclerView);
        // The mapping matches onDraw: 0 is horizontal and 1 is vertical; any other value leaves
        // the translation unchanged.
        if (orientation == 0) {
            if (targetIndex > currentIndex) {
                itemView.setTranslationX(progress * totalWidth);
            } else {
                itemView.setTranslationX((progress - 1.0F) * totalWidth);
            }
        } else if (orientation == 1) {
            if (targetIndex > currentIndex) {
                itemView.setTranslationY(progress * totalHeight);
            } else {
                itemView.setTranslationY((progress - 1.0F) * totalHeight);
            }
        }
    }
}
