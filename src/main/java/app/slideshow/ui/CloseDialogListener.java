/*
 * Works on fields shared with MusicController: handler, progressUpdater, mediaPlayer and dialog.
 */
package app.slideshow.ui;

import android.view.View;

/**
 * Closes the MusicController dialog: stops the progress updates, releases the player and dismisses
 * the dialog.
 */
public final class CloseDialogListener implements View.OnClickListener {
    public final MusicController controller;

    public CloseDialogListener(MusicController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        // Removing pending updates first keeps a queued callback from running after the player is
        // released.
        controller.handler.removeCallbacks(controller.progressUpdater);
        if (controller.mediaPlayer != null) {
            controller.mediaPlayer.release();
            // Nulling the field makes a repeated click skip the release.
            controller.mediaPlayer = null;
        }
        controller.dialog.dismiss();
    }
}
