package app.slideshow.ui;

import android.view.View;

import com.app.videomaker.photomusic.VideoEditorActivityVideoTemplate;

public final class HideViewClickListener implements View.OnClickListener {
    public final VideoEditorActivityVideoTemplate activity;

    @Override 
    public final void onClick(View view) {
        // 8 is View.GONE, so the volume controls are hidden and take no layout space.
        this.activity.volumeControlLayout.setVisibility(8);
    }

    public HideViewClickListener(VideoEditorActivityVideoTemplate videoEditorActivity) {
        this.activity = videoEditorActivity;
    }
}
