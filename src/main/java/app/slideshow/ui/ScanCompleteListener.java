/*
 * FFmpeg completion callback for the template editor's export. On success, it registers the new
 * file with the media scanner, deletes the file at the activity's old outputPath, closes the
 * progress dialog and finishes with the saved path. On failure, it closes the dialog and shows a
 * message. Return code 0 is the library's success value.
 */
package app.slideshow.ui;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaScannerConnection;

import com.app.videomaker.photomusic.VideoEditorActivityVideoTemplate;
import com.app.videomaker.photomusic.VideoPlayActivityGalleryvideo;

import java.io.File;

public final class ScanCompleteListener implements com.arthenica.mobileffmpeg.ExecuteCallback {

    public final VideoEditorActivityVideoTemplate activity;
    public final String path;

    public ScanCompleteListener(VideoEditorActivityVideoTemplate activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public final void apply(long id, int returnCode) {
        VideoEditorActivityVideoTemplate editorActivity = this.activity;
        String path = this.path;
        // Only returnCode 0 takes this branch. Any other value just dismisses the dialog and shows
        // "Failed..".
        if (returnCode == 0) {
            // Scanning adds the exported file to the media index so other apps can find it.
            MediaScannerConnection.scanFile(editorActivity.getApplicationContext(), new String[]{(new File(path)).getAbsolutePath()}, new String[]{"mp4"}, null);
            (new File(editorActivity.outputPath)).delete();
            // Null and isShowing checks let this run even if the dialog was never created or is
            // already closed.
            Dialog dialog = editorActivity.downloadDialog;
            if (dialog != null && dialog.isShowing()) {
                editorActivity.downloadDialog.dismiss();
            }

            // This must follow the delete above, which still uses the old value; swapping the two
            // steps would delete the file that was just written.
            editorActivity.outputPath = path;
            // The path is passed under Intent.EXTRA_TEXT to VideoPlayActivityGalleryvideo.
            editorActivity.finishWithSavedVideo(VideoPlayActivityGalleryvideo.class,Intent.EXTRA_TEXT, path);
        } else {
            Dialog dialog = editorActivity.downloadDialog;
            if (dialog != null && dialog.isShowing()) {
                editorActivity.downloadDialog.dismiss();
            }

            MessageHelper.showMessage(editorActivity.activity,"Failed..");
        }

    }
}
