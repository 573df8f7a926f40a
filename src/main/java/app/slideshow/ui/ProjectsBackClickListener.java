/*
 * Back arrow of the projects screen: a tap runs onBackPressed, so any override in
 * MainProjectVideos applies.
 */
package app.slideshow.ui;

import android.view.View;

import com.app.videomaker.photomusic.MainProjectVideos;

public final class ProjectsBackClickListener implements View.OnClickListener {
    public final MainProjectVideos activity;

    public final void onClick(View it) {
        this.activity.onBackPressed();
    }

    public ProjectsBackClickListener(MainProjectVideos activity) {
        this.activity = activity;
    }
}
