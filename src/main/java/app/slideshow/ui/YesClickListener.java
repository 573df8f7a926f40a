/*
 * Confirms leaving the change-music screen: dismisses the dialog, then finishes the activity.
 */
package app.slideshow.ui;

import android.app.Dialog;
import android.view.View;

import com.app.videomaker.photomusic.VideoChangeMusicActivity;

public final class YesClickListener implements View.OnClickListener {
    public final VideoChangeMusicActivity activity;
    public final Dialog dialog;

    @Override 
    public final void onClick(View view) {
        VideoChangeMusicActivity videoChangeMusicActivity = this.activity;
        Dialog dialog = this.dialog;
        // Dismissing first keeps the dialog window from staying attached to a finishing activity.
        dialog.dismiss();
        videoChangeMusicActivity.finish();
    }

    public YesClickListener(VideoChangeMusicActivity videoChangeMusicActivity, Dialog dialog) {
        this.activity = videoChangeMusicActivity;
        this.dialog = dialog;
    }
}
