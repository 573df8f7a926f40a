/*
 * Dialog button listener that only cancels the dialog that was clicked; neither constructor keeps
 * its arguments, so every instance acts alike.
 */
package app.slideshow.ui;

import android.app.Dialog;
import android.content.DialogInterface;

import com.app.videomaker.photomusic.PreviewActivityVideoSlideshow;

public class CancelDialogListener implements DialogInterface.OnClickListener {
    public CancelDialogListener(ThemeAdapter owner) {}

    public CancelDialogListener(PreviewActivityVideoSlideshow activity, Dialog dialog) {}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
