/*
 * Launches the player activity for one stored path when start is called, using an explicit intent.
 */
package app.slideshow.ui;

import android.app.Activity;
import android.content.Intent;

import com.app.videomaker.photomusic.VideoPlayActivityGalleryvideo;

/**
 * Opens a saved video (a row of VideoListAdapter) in the player; the path travels as EXTRA_TEXT,
 * as with VideoItemClickListener.
 */
public class VideoActionHandler {
    public final Activity activity;
    public final String path;

    public VideoActionHandler(Activity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    /**
     * Uses the stored activity as context, so it must still be alive when start runs.
     */
    public void start() {
        Intent intent = new Intent(activity, VideoPlayActivityGalleryvideo.class);
        intent.putExtra(Intent.EXTRA_TEXT, path);
        activity.startActivity(intent);
    }
}
