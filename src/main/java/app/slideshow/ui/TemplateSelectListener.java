/*
 * Handles taps on a template preview page. The favourite button is handled first and returns. Any
 * other view starts a download only when the network is up and the activity's downloader exists;
 * otherwise a message is shown. A download sets the current template, starts a DataFetchTask for
 * the item, resets and shows the progress dialog, and queues the zip with the downloader.
 */
package app.slideshow.ui;

import android.view.View;

import com.app.videomaker.photomusic.MyApplicationVideoSlideshow;
import com.app.videomaker.photomusic.R;
import com.app.videomaker.photomusic.VideoListActivityVideoTemplate;
import com.coolerfall.download.DownloadRequest;
import com.coolerfall.download.Priority;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * Taps on a preview page: the favourite toggle adds or removes the template from the favourites;
 * the download button fetches its zip into storageDir/<zip name>/, where the preview's download
 * callback unpacks it and opens the editor.
 */
public class TemplateSelectListener implements VideoEffectAdapter.ItemSelectListener {
    public final VideoListActivityVideoTemplate activity;

    public TemplateSelectListener(VideoListActivityVideoTemplate activity) {
        this.activity = activity;
    }

    public void onTemplateSelected(int position, EffectItem item, View view) {
        if (view.getId() == R.id.btn_template_favorite) {
            activity.toggleFavorite(item, position, true);
            return;
        }
        if (!MessageHelper.isNetworkAvailable(activity) || activity.downloader == null) {
            MessageHelper.showMessage(activity, activity.getString(R.string.no_internet));
            return;
        }
        // Takes the text after the last slash: ".../beach.zip" gives "beach.zip" and the fileName
        // "beach". With no slash, the whole string is used.
        String zipName = item.videoZip.substring(item.videoZip.lastIndexOf("/") + 1);
        item.fileName = zipName.replace(".zip", "");
        File folder = new File(MyApplicationVideoSlideshow.storageDir, item.fileName);
        // mkdirs also creates missing parent folders; an existing folder is left as it is.
        folder.mkdirs();
        // the editor previews the template that is opened
        TemplateInfo templateInfo = new TemplateInfo();
        templateInfo.videoPath = item.videoLink;
        templateInfo.details = item.title;
        app.util.SharedHelpers.currentTemplate = templateInfo;
        new DataFetchTask(new VideoListTemplateCallback(activity), activity.getPackageName(), item.id).execute();
        activity.downloadProgressBar.setProgress(0);
        activity.downloadDialog.show();
        DownloadRequest.Builder requestBuilder = new DownloadRequest.Builder();
        requestBuilder.url(item.videoZip);
        // Allows up to 5 retries, 2 s apart, and reports progress at most once a second.
        requestBuilder.retryTime(5);
        requestBuilder.retryInterval(2L, TimeUnit.SECONDS);
        requestBuilder.progressInterval(1L, TimeUnit.SECONDS);
        requestBuilder.priority(Priority.HIGH);
        requestBuilder.allowedNetworkTypes(1);
        requestBuilder.destinationFilePath(new File(folder, zipName).getAbsolutePath());
        requestBuilder.downloadCallback(activity.new DownloadCallback());
        // Keeps the downloader's id for this request on the activity.
        activity.downloadId = activity.downloader.add(requestBuilder.build());
    }
}
