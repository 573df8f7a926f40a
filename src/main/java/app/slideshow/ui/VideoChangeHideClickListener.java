/*
 * Click listener that hides the activity's fadeControlView with View.GONE, so the view also gives
 * up its space in the layout.
 */
package app.slideshow.ui;

import android.view.View;

import com.app.videomaker.photomusic.VideoChangeMusicActivity;

public final class VideoChangeHideClickListener implements View.OnClickListener {
    public final VideoChangeMusicActivity activity;

    public VideoChangeHideClickListener(VideoChangeMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.fadeControlView.setVisibility(View.GONE);
    }
}
