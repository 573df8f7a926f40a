package app.slideshow.ui;

import android.view.View;

import com.app.videomaker.photomusic.VideoPlayActivityGalleryvideo;

/**
 * Routes the click to onBackPressed so it behaves exactly like the system back key.
 */
public final class BackClickListener3 implements View.OnClickListener {
    public final VideoPlayActivityGalleryvideo activity;

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

    public BackClickListener3(VideoPlayActivityGalleryvideo activity) {
        this.activity = activity;
    }
}
