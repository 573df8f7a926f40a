/*
 * Wraps MediaScannerConnection.scanFile for one file at a time.
 */
package app.slideshow.ui;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

/** Tells the media store about a file the app has written, so galleries list it. */
public class MediaScanner {
    public final Context context;

    public MediaScanner(Context context) {
        this.context = context;
    }

    public void scanFile(File file) {
        // The application context avoids holding an activity during the asynchronous scan. With no
        // MIME type, the scanner works the type out itself, and with no callback nothing is
        // reported back.
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{file.getAbsolutePath()}, null, null);
    }
}
