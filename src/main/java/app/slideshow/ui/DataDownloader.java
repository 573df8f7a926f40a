/*
 * Makes sure an extracted data pack exists under AppFileUtils.appDir before opening one of the
 * editors. showDownloadDialog stores the position and type, builds a blocking progress dialog and
 * calls startDownload, which either scans an existing datasource/datasource folder or downloads
 * datasource.zip. DownloadCallback updates the bar, and on success unzip extracts the archive,
 * rescans it and hands control to onDataReady, which opens the editor or discards data that looks
 * incomplete. Every scan fills the shared static list ContainsDataValue.dataFiles, so each one is
 * preceded by a clear.
 */
package app.slideshow.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.app.videomaker.photomusic.AddLabelForVideoActivityVideoSlideshow;
import com.app.videomaker.photomusic.AddTextVideoActivityVideoSlideshow;
import com.app.videomaker.photomusic.ConstantValuesHelper;
import com.app.videomaker.photomusic.ContainsDataValue;
import com.app.videomaker.photomusic.EditPhotoActivityPhotoEditor;
import com.app.videomaker.photomusic.MyApplicationVideoSlideshow;
import com.app.videomaker.photomusic.R;
import com.coolerfall.download.Priority;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class DataDownloader {

    public Activity activity;
    public MyApplicationVideoSlideshow app;
    /**
     * Passed to the started activity either as the request code or as the POSITION extra,
     * depending on type.
     */
    public int selectedPosition;
    public com.coolerfall.download.DownloadManager downloader;
    /**
     * Id returned by the download manager when the request is queued.
     */
    public int downloadId = 0;
    public ProgressBar progressBar;
    public TextView statusText;
    public Dialog progressDialog;
    /**
     * Chooses the editor in openEditor: "text", "label", or anything else for the photo editor,
     * compared without regard to case.
     */
    public String type;
    public AdManager helper;
    /**
     * Set once a pack has been downloaded and unpacked in this run.
     */
    public boolean packDownloaded;

    public DataDownloader(Activity activity) {
        this.activity = activity;
        this.app = MyApplicationVideoSlideshow.instance;
        // The interstitial is requested as soon as the downloader is created, before any dialog
        // exists.
        helper =new AdManager(activity);
        helper.loadAppnextInterstitial();
    }

    public void showDownloadDialog(int position, String type) {
        this.selectedPosition = position;
        this.type = type;
        progressDialog = new Dialog(this.activity);
        progressDialog.setCancelable(false);
        // Window features have to be requested before setContentView, so these calls come first.
        progressDialog.requestWindowFeature(1);
        progressDialog.getWindow().requestFeature(1);
        progressDialog.setContentView(R.layout.aa_videomaker_videoslideshow_photomusic_0222);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setCanceledOnTouchOutside(false);

        helper.loadAdmobNativeInDialog(activity, null, progressDialog);
        ((TextView) progressDialog.findViewById(R.id.tv_title)).setText(activity.getString(R.string.str_first_time_to_use));

        statusText = (TextView) progressDialog.findViewById(R.id.tvDownloading);
        statusText.setText(activity.getString(R.string.str_first_time_to_use_sub));

        progressBar = (ProgressBar) progressDialog.findViewById(R.id.progress_download_video);
        progressBar.setProgress(0);

        ((CardView) progressDialog.findViewById(R.id.ll_cancel_download)).setOnClickListener(new CancelDownloadClickListener(this));

        progressDialog.getWindow().setLayout(-1, -1);
        // Runs while the dialog is still hidden, which is what lets startDownload build its
        // download manager.
        startDownload();
    }


    public class DownloadCallback extends com.coolerfall.download.DownloadCallback {
        @Override
        public void onProgress(int downloadId, long bytesWritten, long totalBytes) {
            // A server that sends no length gives a total of 0 or less; the bar then stays put.
            final long percent = totalBytes > 0 ? (bytesWritten * 100L) / totalBytes : 0L;
            // At 100 the bar and text are left as they are; the dialog is dismissed later inside
            // unzip.
            if (percent != 100L) {
                progressBar.setProgress((int) percent);
                TextView textView = statusText;
                textView.setText(activity.getString(R.string.str_first_time_to_use_sub) + " (" + percent + "%)");
            }
        }

        @Override
        @SuppressLint("WrongConstant")
        public void onSuccess(int downloadId, String filePath) {
            try {
                // Extraction target; unzip resolves entries against its parent, so only entries
                // under a datasource/ prefix land in this folder and get scanned.
                final File zipFolder = new File(AppFileUtils.appDir, "datasource/datasource");
                if (!zipFolder.exists()) {
                    zipFolder.mkdirs();
                }
                // Set before unzip because onDataReady is reached from inside unzip and must know
                // this run already downloaded, so it does not queue another download.
                packDownloaded = true;
                unzip(DataDownloader.this, new File(filePath), zipFolder);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onRetry(int downloadId) {
        }

        @Override
        public void onFailure(int downloadId, int statusCode, final String errorMessage) {
            Toast.makeText(DataDownloader.this.activity, "Download Failed: " + errorMessage, Toast.LENGTH_SHORT).show();
            try {
                // Removes any extracted folder so a later startDownload does not treat partial
                // data as ready.
                deleteRecursive(new File(AppFileUtils.appDir, "datasource/datasource"));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onStart(int downloadId, long totalBytes) {
        }
    }

    public final void startDownload() {
        Dialog dialog = this.progressDialog;
        // The download manager is built only while the dialog is not showing; calls made while it
        // is visible reuse the existing one.
        if (dialog != null && !dialog.isShowing()) {
            com.coolerfall.download.DownloadManager.Builder downloaderBuilder = new com.coolerfall.download.DownloadManager.Builder();
            downloaderBuilder.context(this.activity);
            okhttp3.OkHttpClient.Builder okHttpBuilder = new okhttp3.OkHttpClient.Builder();
            okhttp3.OkHttpClient b = okHttpBuilder.build();
            downloaderBuilder.downloader(com.coolerfall.download.OkHttpDownloader.create(b));
            downloaderBuilder.threadPoolSize(3);
            this.downloader = downloaderBuilder.build();
        }

        File zipFolder = new File(AppFileUtils.appDir, "datasource");
        File extractedFolder = new File(AppFileUtils.appDir, "datasource/datasource");

        // An extracted folder left from an earlier run skips the network entirely and goes
        // straight to the scan and size check.
        if (extractedFolder.exists()) {
            ContainsDataValue.dataFiles.clear();
            collectMediaFiles(extractedFolder);
            onDataReady(extractedFolder);
        } else if (MessageHelper.isNetworkAvailable(DataDownloader.this.activity)) {
            zipFolder.mkdirs();
            // The archive is saved beside the extraction folder, in appDir/datasource, and unzip
            // deletes it after extracting.
            final String zipFilePath = zipFolder.getAbsolutePath() + "/datasource.zip";
            try {
                if (!this.progressDialog.isShowing()) {
                    this.progressDialog.show();
                }
                com.coolerfall.download.DownloadRequest.Builder downloadRequestBuilder = new com.coolerfall.download.DownloadRequest.Builder();
                downloadRequestBuilder.url("http://data.example//AdminPanelV4//dataphotoeditor//datasource.zip");
                // A failed transfer is retried up to five times two seconds apart, and progress is
                // reported about once a second.
                downloadRequestBuilder.retryTime(5);
                downloadRequestBuilder.retryInterval(2, TimeUnit.SECONDS);
                downloadRequestBuilder.progressInterval(1, TimeUnit.SECONDS);
                downloadRequestBuilder.priority(Priority.HIGH);
                downloadRequestBuilder.allowedNetworkTypes(1);
                downloadRequestBuilder.destinationFilePath(zipFilePath);
                downloadRequestBuilder.downloadCallback(new DownloadCallback());
                // Queued asynchronously; the outcome arrives later through DownloadCallback.
                this.downloadId = this.downloader.add(downloadRequestBuilder.build());
            } catch (Exception ex) {
                ex.getMessage();
            }
        } else {
            MessageHelper.showMessage(DataDownloader.this.activity, "Please Connect to Internet to Download Data!");
        }
    }

    // With fewer than 50 usable files the data is treated as incomplete and fetched again, once:
    // a pack just downloaded that is still short is dropped with a message instead of fetched
    // again and again.
    public final void onDataReady(File folder) {
        ContainsDataValue.dataFiles.size();
        if (ContainsDataValue.dataFiles.size() < 50) {
            // Example: 49 collected files fall below the limit, so the whole folder is removed
            // even if it holds other data.
            deleteRecursive(folder);
            if (packDownloaded) {
                MessageHelper.showMessage(activity, "Download Failed: the data is incomplete");
            } else {
                startDownload();
            }
        } else {
            openEditor();
        }
    }

    // Adds every non-hidden, non-empty file with a known extension (and anything that is neither file nor folder)
    public final void collectMediaFiles(File currentFolder) {
        // Walks the tree depth-first and appends to the shared list without clearing it, so
        // callers clear it first.
        File[] files = currentFolder.listFiles();
        for (File f : files) {
            if (f.isDirectory()) {
                collectMediaFiles(f);
            } else {
                boolean shouldSkip = true;
                if (f.isFile()) {
                    String name = f.getName();
                    if (name.startsWith(".") || f.length() == 0) {
                        shouldSkip = true;
                    } else {
                        for (int i = 0; i < ConstantValuesHelper.extensions.size(); i++) {
                            // String.endsWith is case-sensitive, so an upper-case extension
                            // matches only if that exact form is in the list.
                            if (name.endsWith(ConstantValuesHelper.extensions.get(i))) {
                                shouldSkip = false;
                                break;
                            }
                        }
                    }
                } else {
                    shouldSkip = false;
                }
                if (shouldSkip) {
                    continue;
                }
                ContainsDataValue.dataFiles.add(f.getAbsolutePath());
            }
        }
    }

    public static void unzip(DataDownloader downloader, File zipFile, File targetDirectory) throws IOException {
        ZipInputStream zis = new ZipInputStream(
                new BufferedInputStream(new FileInputStream(zipFile)));
        try {
            ZipEntry ze;
            int count;
            byte[] buffer = new byte[8192];
            // Paths are checked against the parent folder plus a separator, so a sibling such as
            // datasourceX cannot pass the prefix test.
            String targetRoot = targetDirectory.getParentFile().getCanonicalPath() + File.separator;
            while ((ze = zis.getNextEntry()) != null) {
                File file = new File(targetDirectory.getParentFile(), ze.getName());
                // Entries that would end up outside the target folder are skipped
                if (!file.getCanonicalPath().startsWith(targetRoot))
                    continue;
                // Folders are created on demand, since an archive need not list a directory entry
                // before the files inside it.
                File dir = ze.isDirectory() ? file : file.getParentFile();
                if (!dir.isDirectory() && !dir.mkdirs())
                    throw new FileNotFoundException("Failed to ensure directory: " +
                            dir.getAbsolutePath());
                if (ze.isDirectory())
                    continue;
                FileOutputStream fout = new FileOutputStream(file);
                try {
                    // Copies the current entry in 8 KB chunks; read returns -1 at the end of that
                    // entry, not of the whole archive.
                    while ((count = zis.read(buffer)) != -1)
                        fout.write(buffer, 0, count);
                } finally {
                    fout.close();
                }
            }
            // The dialog is dismissed before the scan because onDataReady may start another
            // activity.
            if (downloader.progressDialog.isShowing()) {
                downloader.progressDialog.dismiss();
            }
            // Deleting the archive leaves only the extracted folder, which is what later calls of
            // startDownload look for.
            zipFile.delete();
            ContainsDataValue.dataFiles.clear();
            downloader.collectMediaFiles(targetDirectory);
            downloader.onDataReady(targetDirectory);
        } finally {
            zis.close();
        }
    }

    public final void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            // Children go first because File.delete fails on a directory that still has contents.
            for (File child : fileOrDirectory.listFiles()) {
                deleteRecursive(child);
            }
        }
        fileOrDirectory.delete();
    }

    public void openEditor() {
        if (this.type.equalsIgnoreCase("text")) {
            // For text and label the position doubles as the request code, so the caller's
            // onActivityResult gets it back.
            activity.startActivityForResult(new Intent(activity, AddTextVideoActivityVideoSlideshow.class), selectedPosition);
            return;
        }
        if (this.type.equalsIgnoreCase("label")) {
            Intent intent = new Intent(DataDownloader.this.activity, AddLabelForVideoActivityVideoSlideshow.class);
            activity.startActivityForResult(intent, selectedPosition);
        } else {
            Intent intent = new Intent(DataDownloader.this.activity, EditPhotoActivityPhotoEditor.class);
            intent.putExtra("POSITION", selectedPosition);
            intent.putExtra("class", this.type);
            // The photo editor opens only for a position inside app.imageItems; otherwise nothing
            // happens.
            if (selectedPosition < app.imageItems.size()) {
                DataDownloader.this.activity.startActivity(intent);
            }
        }
    }

}
