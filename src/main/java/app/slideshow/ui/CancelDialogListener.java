package app.slideshow.ui;

import android.content.DialogInterface;

/**
 * Only cancels the dialog. The owner argument is accepted but not kept.
 */
public class CancelDialogListener implements DialogInterface.OnClickListener {
    public CancelDialogListener(ThemeFragment owner) {}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
