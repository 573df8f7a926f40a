/*
 * Closes the dialog it was built with when the attached view is tapped;
 * RemoveMusicDialogClickListener sets it on the no button of its remove-music dialog.
 */
package app.slideshow.ui;

import android.app.Dialog;
import android.view.View;

import com.app.videomaker.photomusic.VideoChangeMusicActivity;

public final class NoClickListener implements View.OnClickListener {

    /**
     * The dialog to dismiss, fixed at construction.
     */
    public final Dialog dialog;

    public NoClickListener(Dialog dialog) { this.dialog = dialog; }

    /**
     * Reads the static initialIndex, then dismisses the dialog. No other state changes.
     */
    @Override public final void onClick(View v) {
        final int index = VideoChangeMusicActivity.initialIndex;
        dialog.dismiss();
    }
}
