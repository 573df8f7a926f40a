/*
 * Attached by CancelSavingClickListener to the cancel icon of its confirmation dialog, so that
 * icon closes the dialog without picking Yes or No.
 */
package app.slideshow.ui;

import android.app.Dialog;
import android.view.View;

import com.app.videomaker.photomusic.VideoChangeMusicActivity;

/**
 * CancelIconClickListener – dismisses the given dialog.
 */
public final class CancelIconClickListener implements View.OnClickListener {

    public final Dialog dialog;

    /**
     * Keeps only the dialog to close; the click changes no activity state.
     */
    public CancelIconClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Dialog dialog = this.dialog;
        int i = VideoChangeMusicActivity.initialIndex;
        dialog.dismiss();
    }
}
