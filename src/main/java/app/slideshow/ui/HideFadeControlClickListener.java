/*
 * Click listener that hides the template editor's fade-control layout. The clicked view is
 * ignored.
 */
package app.slideshow.ui;

import android.view.View;

import com.app.videomaker.photomusic.VideoEditorActivityVideoTemplate;

public final class HideFadeControlClickListener implements View.OnClickListener {


    /**
     * The activity is kept so that its field is read at click time, not when the listener is
     * built.
     */
    public HideFadeControlClickListener(VideoEditorActivityVideoTemplate activity) {
        this.activity = activity;
    }

    public final VideoEditorActivityVideoTemplate activity;

    @Override
    public final void onClick(View view) {
        // GONE rather than INVISIBLE, so the layout no longer reserves space for the controls.
        HideFadeControlClickListener.this.activity.fadeControlLayout.setVisibility(View.GONE);
    }
}
