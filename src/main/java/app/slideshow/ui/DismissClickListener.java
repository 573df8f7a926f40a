/*
 * Closes the Dialog given at construction. The clicked view is ignored, so one instance works for
 * any button of that dialog.
 */
package app.slideshow.ui;

import android.app.Dialog;
import android.view.View;

import com.app.videomaker.photomusic.PreviewActivityVideoSlideshow;

public final class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        int i = PreviewActivityVideoSlideshow.DEFAULT_FRAME;
        dialog.dismiss();
    }
}
