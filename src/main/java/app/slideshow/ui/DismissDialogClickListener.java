/*
 * Dismisses the one Dialog passed to its constructor whenever the attached view is clicked; the
 * dialog reference is fixed at construction and cannot be swapped.
 */
package app.slideshow.ui;

import android.app.Dialog;
import android.view.View;

import com.app.videomaker.photomusic.VideoChangeMusicActivity;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        Dialog dialog = this.dialog;
        int i = VideoChangeMusicActivity.initialIndex;
        dialog.dismiss();
    }
}
