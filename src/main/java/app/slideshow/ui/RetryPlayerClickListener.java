package app.slideshow.ui;

import android.view.View;

import com.app.videomaker.photomusic.VideoEditorActivityVideoTemplate;

/**
 * Retry handler: hides the retry layout and shows the progress bar before the player is
 * initialised again.
 */
public final class RetryPlayerClickListener implements View.OnClickListener {
    public final VideoEditorActivityVideoTemplate activity;

    @Override
    public final void onClick(View view) {
        VideoEditorActivityVideoTemplate videoEditorActivityVideoTemplate = this.activity;
        // 8 is View.GONE and 0 is View.VISIBLE.
        videoEditorActivityVideoTemplate.tryAgainLayout.setVisibility(8);
        videoEditorActivityVideoTemplate.exoProgressBar.setVisibility(0);
        videoEditorActivityVideoTemplate.initPlayer();
    }

    public RetryPlayerClickListener(VideoEditorActivityVideoTemplate activity) {
        this.activity = activity;
    }
}
