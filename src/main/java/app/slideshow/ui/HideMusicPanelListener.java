/*
 * Click listener that hides the music activity's volume control view with GONE, so the view also
 * stops taking layout space.
 */
package app.slideshow.ui;

import android.view.View;

import com.app.videomaker.photomusic.VideoChangeMusicActivity;

public final class HideMusicPanelListener implements View.OnClickListener {
    public final VideoChangeMusicActivity activity;

    @Override
    public final void onClick(View view) {
        activity.volumeControlView.setVisibility(View.GONE);
    }

    public HideMusicPanelListener(VideoChangeMusicActivity activity) {
        this.activity = activity;
    }

}
