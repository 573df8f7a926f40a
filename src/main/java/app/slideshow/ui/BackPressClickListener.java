/*
 * Forwards a click on whatever view it is attached to into the stored ViewPhotoActivity's
 * onBackPressed, so that view behaves as a Back button.
 */
package app.slideshow.ui;

import android.view.View;

import com.app.videomaker.photomusic.ViewPhotoActivity;

public final class BackPressClickListener implements View.OnClickListener {
    public final ViewPhotoActivity activity;

    public BackPressClickListener(ViewPhotoActivity viewPhotoActivity) {
        this.activity = viewPhotoActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
