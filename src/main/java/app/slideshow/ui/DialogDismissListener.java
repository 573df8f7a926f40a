/*
 * Handles a button on a dialog by closing both the dialog interface that raised the click and a
 * second stored Dialog.
 */
package app.slideshow.ui;

import android.app.Dialog;
import android.content.DialogInterface;

import com.app.videomaker.photomusic.PreviewActivityVideoSlideshow;

/**
 * Listener for dismissing the specified dialog on click.
 */
public class DialogDismissListener implements DialogInterface.OnClickListener {

    public final Dialog dialog;

    public DialogDismissListener(PreviewActivityVideoSlideshow activity, Dialog dialog) {
        this.dialog = dialog;
    }

    /**
     * cancel() runs first and fires any cancel listener on that interface. The stored dialog is
     * then dismissed, even if it is the same object.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
        dialog.dismiss();
    }
}
