/*
 * Holds a progress value captured when the runnable is created. When run, it writes a percentage
 * label and the bar position to static views of MainProgressCreateVideoSlideshow. It then builds a
 * status line from activity.application's frameCount, durationIndex and the file name taken from
 * currentFilePath.
 */
package app.slideshow.ui;

import com.app.videomaker.photomusic.MainProgressCreateVideoSlideshow;
import com.app.videomaker.photomusic.R;

/**
 * Sets text on views, so it must be posted to the main thread.
 */
public final class FrameProgressRunnable implements Runnable {
    public final MainProgressCreateVideoSlideshow activity;
    public final float progress;

    @Override
    public final void run() {
        // Truncates the progress value. For example, 42.7 shows as "  42%" and sets the bar to
        // 0.42.
        int index = (int) progress;
        // %02d pads to at least two digits, so 5 shows as "  05%".
        MainProgressCreateVideoSlideshow.progressText.setText(activity.getString(R.string.preparing2) + String.format("  %02d%%", index));
        // Float division puts the bar at 0.0 for 0 and 1.0 for 100.
        MainProgressCreateVideoSlideshow.imageProgressView.setProgressInternal((float) index / 100f);

        // Shows the part after the last '/', or the whole path if there is no slash, or "NA" when
        // there is no path.
        String frameFileName = "NA";
        if (activity.application.currentFilePath != null)
            frameFileName = activity.application.currentFilePath.substring(activity.application.currentFilePath.lastIndexOf("/") + 1);
        // frameCount and durationIndex are read when the runnable runs, not when it was created,
        // so they may be newer than progress.
        String message = activity.getString(R.string.preparing) + " (" + activity.application.frameCount + "/" + activity.application.durationIndex + ") " + activity.getString(R.string.preparing1) + frameFileName;
        MainProgressCreateVideoSlideshow.messageText.setText(message);
    }

    public FrameProgressRunnable(MainProgressCreateVideoSlideshow activity, float progress) {
        this.activity = activity;
        this.progress = progress;
    }
}
