/*
 * Click listener that hides the template editor's play/pause bar, whichever view was clicked.
 */
package app.slideshow.ui;

import android.view.View;

import com.app.videomaker.photomusic.VideoEditorActivityVideoTemplate;

/**
 * GONE hides the play/pause bar and also frees its layout space.
 */
public final class HidePlayPauseClickListener implements View.OnClickListener {
    
    /**
     * llPlayAndPause is read through this reference on each click, so the bar that is current at
     * click time is the one hidden.
     */
    public final VideoEditorActivityVideoTemplate activity;

    public HidePlayPauseClickListener(VideoEditorActivityVideoTemplate activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.llPlayAndPause.setVisibility(View.GONE);
    }
}
