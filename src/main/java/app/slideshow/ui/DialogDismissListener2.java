/*
 * Click listener that dismisses the Dialog passed to its constructor each time the view it is
 * attached to is clicked.
 */
package app.slideshow.ui;

import android.app.Dialog;
import android.view.View;

import com.app.videomaker.photomusic.VideoChangeMusicActivity;

public final class DialogDismissListener2 implements View.OnClickListener {

    public final Dialog dialog;

    public DialogDismissListener2(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int INITIAL_INDEX = VideoChangeMusicActivity.initialIndex;
        this.dialog.dismiss();
    }
}
