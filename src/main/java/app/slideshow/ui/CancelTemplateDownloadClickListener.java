/*
 * Cancel control of VideoListActivityVideoTemplate's template download. It reads the activity's
 * downloadDialog, downloader, downloadId, videoModels and selectedPosition, and calls
 * deleteRecursively on the template's file.
 */
package app.slideshow.ui;

import android.view.View;

import com.app.videomaker.photomusic.MyApplicationVideoSlideshow;
import com.app.videomaker.photomusic.VideoListActivityVideoTemplate;

import java.io.File;

public final class CancelTemplateDownloadClickListener implements View.OnClickListener {
    public final VideoListActivityVideoTemplate activity;

    public CancelTemplateDownloadClickListener(VideoListActivityVideoTemplate activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Closes the download dialog, cancels any running download, then deletes that video's file
        // from storageDir.
        final VideoListActivityVideoTemplate activity = this.activity;
        if (activity.downloadDialog.isShowing()) {
            activity.downloadDialog.dismiss();
        }
        // A null downloader skips only the cancel; the file is still deleted.
        if (activity.downloader != null) {
            activity.downloader.cancel(activity.downloadId);
        }
        // selectedPosition is the page whose template is downloading.
        final File videoFile = new File(new File(MyApplicationVideoSlideshow.storageDir, activity.videoModels.get(activity.selectedPosition).fileName).getAbsolutePath());
        activity.deleteRecursively(videoFile);
    }
}
