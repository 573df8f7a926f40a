/*
 * Carries one progress value from video creation to the screen. run writes the percentage text,
 * the circular progress and the message into static views of MainProgressCreateVideoSlideshow, and
 * uses the activity only to look up strings.
 */
package app.slideshow.ui;

import android.app.Activity;
import android.view.View;

import com.app.videomaker.photomusic.MainProgressCreateVideoSlideshow;
import com.app.videomaker.photomusic.R;

/**
 * Updates the shared progress views for the last stage of video creation; it touches views, so it
 * must run on the main thread.
 */
public final class VideoProgressRunnable implements Runnable {

    public final MainProgressCreateVideoSlideshow activity;
    /**
     * Expected from 0 to 100; nothing clamps it, so 120 would show 115.
     */
    public final float progress;

    @Override
    public final void run() {
        Activity context = activity;
        // Maps stage progress 0 to 100 onto 25 to 100 overall: 0 gives 25, 50 gives 62 (62.5
        // truncated), 100 gives 100.
        int percent = (int) (progress * 75.0f / 100.0f + 25.0f);
        MainProgressCreateVideoSlideshow.progressText.setText(context.getString(R.string.preparing3)
                + String.format("  %02d%%", percent));
        // The circular view takes a fraction, so 62 becomes 0.62.
        MainProgressCreateVideoSlideshow.videoProgressView.setProgressInternal(percent / 100.0f);
        // Swaps the loading view for the circular progress.
        MainProgressCreateVideoSlideshow.imageProgressView.setVisibility(View.INVISIBLE);
        MainProgressCreateVideoSlideshow.videoProgressView.setVisibility(View.VISIBLE);
        // The message is set again on every update, not only the first.
        MainProgressCreateVideoSlideshow.messageText.setText(context.getString(R.string.preparing4));
    }

    public VideoProgressRunnable(MainProgressCreateVideoSlideshow activity, float progress) {
        this.activity = activity;
        this.progress = progress;
    }

}
