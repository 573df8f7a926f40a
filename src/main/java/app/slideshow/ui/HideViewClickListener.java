/*
 * Hides the video editor's volume controls when clicked.
 */
package app.slideshow.ui;

import android.view.View;

import com.app.videomaker.photomusic.VideoEditorActivityVideoTemplate;

public final class HideViewClickListener implements View.OnClickListener {
    public final VideoEditorActivityVideoTemplate activity;

    @Override 
    public final void onClick(View view) {
        // GONE also frees the layout space, unlike INVISIBLE.
        this.activity.volumeControlLayout.setVisibility(View.GONE);
    }

    public HideViewClickListener(VideoEditorActivityVideoTemplate videoEditorActivity) {
        this.activity = videoEditorActivity;
    }
}
