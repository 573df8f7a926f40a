package app.slideshow.ui;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class EmptyScanListener implements MediaScannerConnection.OnScanCompletedListener {
    /**
     * This listener holds no state, so one shared instance serves every scan callback.
     */
    public static final EmptyScanListener instance = new EmptyScanListener();

    @Override public final void onScanCompleted(final String path, final Uri uri) {
        // The scan result is ignored; only the static field is read.
        final int value = MediaUtils.Defaults.value;
    }
}
