/*
 * Reports progress from MediaReader to the music-change activity. It refreshes the activity's
 * startTimeMillis at most every 100 ms.
 */
package app.slideshow.ui;

import com.app.videomaker.photomusic.VideoChangeMusicActivity;

public final class VideoChangeMusicListener implements MediaReader.ProgressCallback {

    public final VideoChangeMusicActivity activity;

    public VideoChangeMusicListener(VideoChangeMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onProgress(double d) {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - activity.startTimeMillis > 100) {
            activity.startTimeMillis = currentTimeMillis;
        }
        // The progress value d is unused, and the result is the activity's isActive flag as it
        // stands.
        return activity.isActive;

    }
}
