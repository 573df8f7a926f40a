/*
 * Shows the three given views and a framed background on a tap or a long press. It then hides them
 * through hideRunnable, posted on the editor's handler 2.5 s after the latest such gesture.
 */
package app.slideshow.ui;

import android.view.View;
import android.widget.FrameLayout;

import com.app.videomaker.photomusic.R;

/**
 * Tap and long press both show three views and the framed background. Touch down and double tap
 * do nothing.
 */
public class ToolbarAutoHideListener implements TouchGestureListener.TouchCallback {
    
    /**
     * Supplies the handler on which hideRunnable is posted and removed.
     */
    public final PhotoEditorManager editor;
    public final View firstView;
    public final View secondView;
    public final View thirdView;
    public final FrameLayout frameLayout;
    /**
     * The same instance must be passed to both removeCallbacks and postDelayed, so that a pending
     * hide can be cancelled.
     */
    public final Runnable hideRunnable;

    public ToolbarAutoHideListener(PhotoEditorManager editor, View firstView, View secondView, View thirdView, FrameLayout frameLayout, Runnable hideRunnable) {
        this.editor = editor;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.frameLayout = frameLayout;
        this.hideRunnable = hideRunnable;
    }

    @Override
    public void onTouchLongPress() {
        firstView.setVisibility(View.VISIBLE);
        secondView.setVisibility(View.VISIBLE);
        thirdView.setVisibility(View.VISIBLE);
        frameLayout.setBackgroundResource(R.drawable.pa_slideshow_video_photo_music_019);
        // An earlier pending hide is removed, so the 2.5 s count from the latest touch.
        editor.handler.removeCallbacks(hideRunnable);
        editor.handler.postDelayed(hideRunnable, 2500);
    }

    @Override
    public void onTouchDown() {
    }

    @Override
    public void onTouchDoubleTap() {
    }

    @Override
    public void onClick() {
        // Repeats onTouchLongPress step for step, so both gestures restart the same 2.5 s timer; a
        // change to one has to be made to the other.
        firstView.setVisibility(View.VISIBLE);
        secondView.setVisibility(View.VISIBLE);
        thirdView.setVisibility(View.VISIBLE);
        frameLayout.setBackgroundResource(R.drawable.pa_slideshow_video_photo_music_019);
        editor.handler.removeCallbacks(hideRunnable);
        editor.handler.postDelayed(hideRunnable, 2500);
    }
}
