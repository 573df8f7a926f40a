/*
 * Click handler for the back control of the video player screen, holding only the activity it
 * forwards to.
 */
package app.slideshow.ui;

import android.view.View;

import com.app.videomaker.photomusic.VideoPlayActivityGalleryvideo;

/**
 * Routes the click to onBackPressed so it behaves exactly like the system back key.
 */
public final class VideoPlayBackClickListener implements View.OnClickListener {
    public final VideoPlayActivityGalleryvideo activity;

    @Override
    public final void onClick(View view) {
        // Whatever the activity overrides in onBackPressed runs here too.
        this.activity.onBackPressed();
    }

    public VideoPlayBackClickListener(VideoPlayActivityGalleryvideo activity) {
        this.activity = activity;
    }
}
