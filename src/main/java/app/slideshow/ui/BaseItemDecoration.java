/*
 * Base class for RecyclerView item decorations. It holds the list, the view holder of an item, a
 * duration and an interpolator. resetTransform snaps a view back to zero translation and rotation,
 * full alpha and unit scale. animateViewTransform first measures how far a view is from that
 * resting state. It then either animates the view back over a matching share of the duration or
 * calls resetTransform at once. The view's Z at the start of the call is restored when the view
 * comes to rest.
 */
package app.slideshow.ui;

import android.view.View;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Duration in milliseconds for the largest move the measure allows; smaller moves get a
     * matching fraction of it.
     */
    public int duration = 200;
    /**
     * Not assigned in this class; whatever it holds when animateViewTransform runs is passed to
     * the animator.
     */
    public Interpolator interpolator;
    public final RecyclerView recyclerView;
    public RecyclerView.ViewHolder viewHolder;

    public BaseItemDecoration(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        this.recyclerView = recyclerView;
        this.viewHolder = viewHolder;
        float density = recyclerView.getResources().getDisplayMetrics().density;
    }

    /**
     * Z is a parameter rather than reset to zero, so callers can restore an elevation they saved
     * earlier.
     */
    public static void resetTransform(View view, float translationZ) {
        view.setTranslationX(0.0F);
        view.setTranslationY(0.0F);
        view.setTranslationZ(translationZ);
        view.setAlpha(1.0F);
        view.setRotation(0.0F);
        view.setScaleX(1.0F);
        view.setScaleY(1.0F);
    }

    // Animates the view back to its resting transform, or resets it at once when the change is small
    public void animateViewTransform(View view, float scaleX, float scaleY, float rotation, float alpha, boolean animate) {
        // Read before anything changes it, so the lift of 1 added below can be undone by the
        // animation and by the end listener.
        final float translationZ = view.getTranslationZ();
        float translationX = view.getTranslationX();
        float translationY = view.getTranslationY();
        // Translation is measured against half the size, so moving by half the width counts as 1.
        // Views of zero size count as 0, which avoids dividing by zero.
        int halfWidth = view.getWidth() / 2;
        int halfHeight = view.getHeight() / 2;
        float relativeX;
        if (halfWidth > 0) {
            relativeX = Math.abs(translationX / (float) halfWidth);
        } else {
            relativeX = 0.0F;
        }

        float relativeY;
        if (halfHeight > 0) {
            relativeY = Math.abs(translationY / (float) halfHeight);
        } else {
            relativeY = 0.0F;
        }

        float scaleDelta = Math.abs(Math.max(scaleX, scaleY) - 1.0F);
        // A factor of 1/30 means a rotation of 30 degrees counts as the full distance.
        float rotationDelta = Math.abs(0.033333335F * rotation);
        float alphaDelta = Math.abs(alpha - 1.0F);
        // Progress is the largest of the five measures, clamped to 0..1. For example, translationX
        // 50 on a view 200 wide gives 50/100 = 0.5, and with a duration of 200 the animation runs
        // for 100 ms.
        float progress = Math.min(Math.max(Math.max(Math.max(Math.max(Math.max(0.0F, relativeX), relativeY), scaleDelta), rotationDelta), alphaDelta), 1.0F);
        int animDuration = (int) ((float) this.duration * progress);
        // At the default duration of 200, any progress of 0.1 or less gives 20 ms or less, so the
        // view is snapped instead of animated.
        if (animate && animDuration > 20) {
            androidx.core.view.ViewPropertyAnimatorCompat animator = androidx.core.view.ViewCompat.animate(view);
            // The target scale, rotation and alpha are applied at once and then animated back to
            // rest. Translation instead starts from its current value.
            view.setScaleX(scaleX);
            view.setScaleY(scaleY);
            view.setRotation(rotation);
            view.setAlpha(alpha);
            // Raising Z by 1 draws the view above its siblings while it moves.
            view.setTranslationZ(translationZ + 1.0F);
            // Cancels any animation still running on this view before the new one is set up.
            animator.cancel();
            animator.setDuration(animDuration);
            Interpolator interpolator = this.interpolator;
            animator.setInterpolator(interpolator);
            animator.translationX(0.0F);
            animator.translationY(0.0F);
            animator.translationZ(translationZ);
            animator.alpha(1.0F);
            animator.rotation(0.0F);
            animator.scaleX(1.0F);
            animator.scaleY(1.0F);
            // onAnimationEnd resets the view with the saved Z. It asks a RecyclerView parent to redraw
            // on the next frame.
            androidx.core.view.ViewPropertyAnimatorListener resetListener = new androidx.core.view.ViewPropertyAnimatorListener() {
                @Override
                public void onAnimationEnd(View animatedView) {
                    // Clears the listener so that a later animation started through
                    // ViewCompat.animate on this view does not run this reset again.
                    androidx.core.view.ViewCompat.animate(animatedView).setListener(null);
                    BaseItemDecoration.resetTransform(animatedView, translationZ);
                    if (animatedView.getParent() instanceof RecyclerView) {
                        ((RecyclerView) animatedView.getParent()).postInvalidateOnAnimation();
                    }

                }

                @Override
                public void onAnimationStart(View target) {}

                @Override
                public void onAnimationCancel(View target) {}
            };
            animator.setListener(resetListener);

            animator.start();
        } else {
            // Also reached when animate is false, so the call always leaves the view at rest.
            resetTransform(view, translationZ);
        }

    }
}
