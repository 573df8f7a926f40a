/*
 * Reacts to the outcome of a bitmap save started by the label activity. Either way it hides the
 * loading bar and finishes the activity; on error it first shows a message built from the
 * exception's string form.
 */
package app.slideshow.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.app.videomaker.photomusic.AddLabelForVideoActivityVideoSlideshow;

public class SaveResultCallback implements BitmapReadyCallback {
    public final AddLabelForVideoActivityVideoSlideshow activity;

    public SaveResultCallback(AddLabelForVideoActivityVideoSlideshow activity) {
        this.activity = activity;
    }

    @Override // app.slideshow.ui.BitmapReadyCallback
    public void onBitmapReady(Bitmap bm) {
        this.activity.loadingProgressBar.setVisibility(View.GONE);
        this.activity.finish();
    }

    @Override // app.slideshow.ui.BitmapReadyCallback
    public void onError(Exception e) {
        this.activity.loadingProgressBar.setVisibility(View.GONE);
        String s = "save fail: " + e;
        MessageHelper.showMessage(this.activity, "Save Fail: " + e);
        this.activity.finish();
    }
}
