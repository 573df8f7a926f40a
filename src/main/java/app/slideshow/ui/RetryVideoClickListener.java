/*
 * Click listener that holds only the VideoChangeMusicActivity it acts on. It works through that
 * activity's public views and its setupExoPlayer() method.
 */
package app.slideshow.ui;

import android.view.View;

import com.app.videomaker.photomusic.VideoChangeMusicActivity;

public final class RetryVideoClickListener implements View.OnClickListener {
    public final VideoChangeMusicActivity activity;

    public RetryVideoClickListener(VideoChangeMusicActivity videoChangeMusicActivity) {
        this.activity = videoChangeMusicActivity;
    }

    /**
     * Retry: hides the try-again layout, shows the progress bar, then sets the player up again.
     */
    @Override
    public final void onClick(View view) {
        VideoChangeMusicActivity changeMusicActivity = this.activity;
        changeMusicActivity.tryAgainLayout.setVisibility(View.GONE);
        changeMusicActivity.exoProgressBar.setVisibility(View.VISIBLE);
        // This call runs after both visibility changes, so the spinner is already showing while
        // the player is set up.
        changeMusicActivity.setupExoPlayer();
    }
}
