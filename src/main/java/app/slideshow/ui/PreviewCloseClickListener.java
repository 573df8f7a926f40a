/*
 * Close button of the template list screen; it keeps only the activity passed in and adds no work
 * of its own before delegating.
 */
package app.slideshow.ui;

import android.view.View;

import com.app.videomaker.photomusic.VideoListActivityVideoTemplate;

/**
 * Click listener to handle back press navigation.
 */
public final class PreviewCloseClickListener implements View.OnClickListener {

    public final VideoListActivityVideoTemplate activity;

    public PreviewCloseClickListener(VideoListActivityVideoTemplate activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Routes the click through onBackPressed, so any override in the activity applies.
        activity.onBackPressed();
    }
}
