/*
 * Click listener that holds the editor activity. Each click sets that activity's fadeControlLayout
 * to GONE, so it takes no layout space, and later clicks leave it hidden.
 */
package app.slideshow.ui;

import android.view.View;

import com.app.videomaker.photomusic.VideoEditorActivityVideoTemplate;

/**
 * A tap on the dimmed area around the fade controls closes them.
 */
public final class FadeControlPanelClickListener implements View.OnClickListener {
    public final VideoEditorActivityVideoTemplate activity;

    public FadeControlPanelClickListener(VideoEditorActivityVideoTemplate activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.fadeControlLayout.setVisibility(View.GONE);
    }
}
