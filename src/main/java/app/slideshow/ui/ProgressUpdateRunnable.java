/*
 * Forwards a video-creation progress value from the service to the progress screen. The service
 * supplies a scale value. The callback stored in MyApplicationVideoSlideshow decides which
 * activity receives it, and drawing happens later on that activity's UI thread through
 * VideoProgressRunnable.
 */
package app.slideshow.ui;

import com.app.videomaker.photomusic.CreateVideoServiceVideoSlideshow;
import com.app.videomaker.photomusic.MainProgressCreateVideoSlideshow;
import com.app.videomaker.photomusic.MyApplicationVideoSlideshow;

public class ProgressUpdateRunnable implements Runnable {
    public final CreateVideoServiceVideoSlideshow service;
    public final float scale;

    public ProgressUpdateRunnable(CreateVideoServiceVideoSlideshow service, float scale) {
        this.service = service;
        this.scale = scale;
    }

    @Override
    public void run() {
        // Acts only when a listener is registered and videoProgressView exists. The listener must be a
        // MainProgressCreateVideoSlideshow or the cast throws.
        EmptyCallback marker = MyApplicationVideoSlideshow.callback;
        if (marker != null) {
            float progress = this.scale;
            MainProgressCreateVideoSlideshow progressActivity = (MainProgressCreateVideoSlideshow) marker;
            if (MainProgressCreateVideoSlideshow.videoProgressView != null) {
                // View updates must run on the UI thread, so the progress value, unchanged from
                // scale, is posted to the activity instead of applied here.
                progressActivity.runOnUiThread(new VideoProgressRunnable(progressActivity, progress));
            }
        }
    }
}
