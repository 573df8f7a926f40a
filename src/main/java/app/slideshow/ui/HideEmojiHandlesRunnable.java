/*
 * Runnable that hides three views and removes a frame's background in one step.
 */
package app.slideshow.ui;

import android.view.View;
import android.widget.FrameLayout;

public class HideEmojiHandlesRunnable implements Runnable {
    public final View head;
    public final View foot;
    public final View control;
    public final FrameLayout border;

    /**
     * The manager argument is neither stored nor read. The four views are kept, and none may be
     * null, because run calls into each of them.
     */
    public HideEmojiHandlesRunnable(PhotoEditorManager manager, View head, View foot, View control, FrameLayout border) {
        this.head = head;
        this.foot = foot;
        this.control = control;
        this.border = border;
    }

    /**
     * GONE removes the three views from layout, and background resource 0 clears the border's
     * background.
     */
    @Override // java.lang.Runnable
    public void run() {
        this.head.setVisibility(View.GONE);
        this.foot.setVisibility(View.GONE);
        this.control.setVisibility(View.GONE);
        this.border.setBackgroundResource(0);
    }
}
