/*
 * Implements DataFetchTask.Callback; the constructor takes the activity but stores nothing.
 */
package app.slideshow.ui;

import com.app.videomaker.photomusic.VideoListActivityVideoTemplate;

public class VideoListTemplateCallback implements DataFetchTask.Callback {
    public VideoListTemplateCallback(VideoListActivityVideoTemplate activity) {
    }
}
