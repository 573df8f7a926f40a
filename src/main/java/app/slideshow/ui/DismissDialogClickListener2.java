package app.slideshow.ui;

import android.app.Dialog;
import android.view.View;

import com.app.videomaker.photomusic.VideoChangeMusicActivity;

/**
 * DismissDialogClickListener2 – dismisses the given dialog.
 */
public final class DismissDialogClickListener2 implements View.OnClickListener {

    public final Dialog dialog;

    /**
     * Keeps only the dialog to close; the click changes no activity state.
     */
    public DismissDialogClickListener2(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Dialog dialog = this.dialog;
        int i = VideoChangeMusicActivity.initialIndex;
        dialog.dismiss();
    }
}
