/*
 * Gesture callback for one text item on the photo editor canvas. Touch down and a single tap both
 * show the close, align and zoom handles and the border, then schedule hideRunnable. Touch down
 * also hands this text and its highlight frame to the static PhotoEditorManager.callback, and a
 * double tap hands it the root view, the text and its colour.
 */
package app.slideshow.ui;

import android.view.View;
import android.widget.FrameLayout;

import com.app.videomaker.photomusic.R;
import com.app.videomaker.photomusic.RoundFrameLayoutPhotoEditor;
import com.app.videomaker.photomusic.StrokeTextViewPhotoEditor;

/**
 * Touches on a text item: a touch or tap shows the handles again for 2.5 s and makes this text
 * the one the text tools edit; a double tap opens the text for editing.
 */
public class TextTouchCallback implements TouchGestureListener.TouchCallback {
    public final PhotoEditorManager editor;
    public final View imgClose;
    public final View imgAlign;
    public final View imgZoom;
    public final FrameLayout frmBorder;
    /**
     * Posted on editor.handler to hide the handles again.
     */
    public final Runnable hideRunnable;
    public final StrokeTextViewPhotoEditor textView;
    public final View rootView;
    public final RoundFrameLayoutPhotoEditor highlight;

    public TextTouchCallback(PhotoEditorManager editor, View imgClose, View imgAlign, View imgZoom, FrameLayout frmBorder, Runnable hideRunnable, StrokeTextViewPhotoEditor textView, View rootView, RoundFrameLayoutPhotoEditor highlight) {
        this.editor = editor;
        this.imgClose = imgClose;
        this.imgAlign = imgAlign;
        this.imgZoom = imgZoom;
        this.frmBorder = frmBorder;
        this.hideRunnable = hideRunnable;
        this.textView = textView;
        this.rootView = rootView;
        this.highlight = highlight;
    }

    public final void showHandles() {
        imgClose.setVisibility(View.VISIBLE);
        imgAlign.setVisibility(View.VISIBLE);
        imgZoom.setVisibility(View.VISIBLE);
        frmBorder.setBackgroundResource(R.drawable.pa_slideshow_video_photo_music_019);
        // Removing the old one first leaves a single pending hide, so each touch restarts the 2.5
        // s countdown: touches at 0 s and 2 s hide the handles at 4.5 s.
        editor.handler.removeCallbacks(hideRunnable);
        editor.handler.postDelayed(hideRunnable, 2500);
    }

    @Override
    public void onTouchDown() {
        showHandles();
        // callback is static and shared by all items; with none set, only the handles are shown.
        if (PhotoEditorManager.callback != null) {
            PhotoEditorManager.callback.applyStrokeFrame(textView, highlight);
        }
    }

    @Override
    public void onClick() {
        showHandles();
    }

    @Override
    public void onTouchDoubleTap() {
        if (PhotoEditorManager.callback != null) {
            // The text is read at tap time, so edits made since the item was created are included.
            PhotoEditorManager.callback.applyTextStyle(rootView, textView.getText().toString(), textView.getCurrentTextColor());
        }
    }

    @Override
    public void onTouchLongPress() {
    }
}
