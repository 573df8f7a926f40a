package app.slideshow.ui;

import android.view.View;

import com.app.videomaker.photomusic.VideoEditorActivityVideoTemplate;

/**
 * GONE hides the play/pause bar and also frees its layout space.
 */
public final class HideViewClickListener2 implements View.OnClickListener {
    
    public final VideoEditorActivityVideoTemplate activity;

    public HideViewClickListener2(VideoEditorActivityVideoTemplate activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.llPlayAndPause.setVisibility(View.GONE);
    }
}
