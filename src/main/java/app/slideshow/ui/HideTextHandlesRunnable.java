/*
 * Runnable that hides three views passed in and strips the container's background in one step.
 */
package app.slideshow.ui;

import android.view.View;
import android.widget.FrameLayout;

public class HideTextHandlesRunnable implements Runnable {
    public final View firstView;
    public final View secondView;
    public final View thirdView;
    public final FrameLayout container;

    /**
     * The PhotoEditorManager argument is ignored. The views are stored in the order given, and all
     * four are used by run, so none may be null.
     */
    public HideTextHandlesRunnable(PhotoEditorManager photoEditorManager, View view, View view2, View view3, FrameLayout frameLayout) {
        this.firstView = view;
        this.secondView = view2;
        this.thirdView = view3;
        this.container = frameLayout;
    }

    /**
     * Hides all three views with GONE, so they free their layout space. Resource 0 removes the
     * container's background.
     */
    public void run() {
        this.firstView.setVisibility(View.GONE);
        this.secondView.setVisibility(View.GONE);
        this.thirdView.setVisibility(View.GONE);
        this.container.setBackgroundResource(0);
    }
}
