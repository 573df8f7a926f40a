/*
 * Progress callback for the template editor's media reading. It ignores the reported fraction and
 * moves the activity's startTime forward once more than 100 ms have passed since it was last set.
 * It returns the activity's isPrepared flag as its result.
 */
package app.slideshow.ui;

import com.app.videomaker.photomusic.VideoEditorActivityVideoTemplate;

import java.util.Objects;

public final class TemplateProgressListener implements MediaReader.ProgressCallback {
    public final VideoEditorActivityVideoTemplate activity;

    public TemplateProgressListener(VideoEditorActivityVideoTemplate videoEditorActivityVideoTemplate) {
        this.activity = videoEditorActivityVideoTemplate;
    }

    @Override
    public final boolean onProgress(double d) {
        VideoEditorActivityVideoTemplate activity = this.activity;
        Objects.requireNonNull(activity);
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - activity.startTime > 100) {
            activity.startTime = currentTimeMillis;
        }
        return activity.isPrepared;
    }
}
