/*
 * Click listener that holds one VideoEditorActivityVideoTemplate and works only through that
 * activity's public views and its initPlayer() method. It keeps no state beyond that reference.
 */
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
        videoEditorActivityVideoTemplate.tryAgainLayout.setVisibility(View.GONE);
        videoEditorActivityVideoTemplate.exoProgressBar.setVisibility(View.VISIBLE);
        // This call comes last, so the retry layout is already gone and the spinner is visible
        // while the player is rebuilt.
        videoEditorActivityVideoTemplate.initPlayer();
    }

    public RetryPlayerClickListener(VideoEditorActivityVideoTemplate activity) {
        this.activity = activity;
    }
}
