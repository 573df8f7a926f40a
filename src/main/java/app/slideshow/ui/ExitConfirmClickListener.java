/*
 * Confirms leaving the preview screen: closes the dialog, empties the image list, sets the static
 * flag recording the preview as closed, removes the notification and finishes the activity.
 */
package app.slideshow.ui;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;

import com.app.videomaker.photomusic.MyApplicationVideoSlideshow;
import com.app.videomaker.photomusic.PreviewActivityVideoSlideshow;

public final class ExitConfirmClickListener implements View.OnClickListener {
    public final PreviewActivityVideoSlideshow activity;
    public final Dialog dialog;

    @Override 
    public final void onClick(View view) {
        PreviewActivityVideoSlideshow previewScreen = this.activity;
        Dialog dialog = this.dialog;
        dialog.dismiss();
        previewScreen.appState.imageItems.clear();
        // The flag is static, so other code can read it after this activity is gone.
        MyApplicationVideoSlideshow.isPreviewClosed = true;
        NotificationManager notificationManager = (NotificationManager) previewScreen.getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 1201 must match the id the notification was posted with, or it stays visible.
        notificationManager.cancel(1201);
        previewScreen.finish();
    }

    public ExitConfirmClickListener(PreviewActivityVideoSlideshow previewScreen, Dialog dialog) {
        this.activity = previewScreen;
        this.dialog = dialog;
    }
}
