/*
 * Closes a dialog when a view is clicked. The listener keeps the dialog it was given, and each
 * click dismisses that same instance.
 */
package app.slideshow.ui;

import android.app.Dialog;
import android.view.View;

import com.app.videomaker.photomusic.FreshDownloadViewVideoSlideshow;
import com.app.videomaker.photomusic.MainProgressCreateVideoSlideshow;

public final class DialogCloseClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public DialogCloseClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Dismisses the stored dialog, whatever view was clicked.
     */
    @Override
    public final void onClick(View view) {
        FreshDownloadViewVideoSlideshow downloadView = MainProgressCreateVideoSlideshow.videoProgressView;
        this.dialog.dismiss();
    }
}
