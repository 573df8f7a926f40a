package app.slideshow.ui;

import android.view.View;

import com.app.videomaker.photomusic.VideoEditorActivityVideoTemplate;

public final class HideViewClickListener6 implements View.OnClickListener {


    public HideViewClickListener6(VideoEditorActivityVideoTemplate activity) {
        this.activity = activity;
    }

    public final VideoEditorActivityVideoTemplate activity;

    @Override
    public final void onClick(View view) {
        // GONE rather than INVISIBLE, so the layout no longer reserves space for the controls.
        HideViewClickListener6.this.activity.fadeControlLayout.setVisibility(View.GONE);
    }
}
