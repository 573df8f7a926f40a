/*
 * Click handler on the template editor's volume area; it holds the activity and hides its
 * volumeControlLayout.
 */
package app.slideshow.ui;

import android.view.View;

import com.app.videomaker.photomusic.VideoEditorActivityVideoTemplate;

/**
 * A tap on the dimmed area around the volume controls closes them.
 */
public final class VolumeControlPanelClickListener implements View.OnClickListener {
    public final VideoEditorActivityVideoTemplate activity;

    public VolumeControlPanelClickListener(VideoEditorActivityVideoTemplate activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // GONE rather than INVISIBLE, so the layout also gives back its space.
        activity.volumeControlLayout.setVisibility(View.GONE);
    }
}
