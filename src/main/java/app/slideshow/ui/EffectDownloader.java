/*
 * Loads the effects of one effect package. startDownload builds a folder under the app directory
 * from the effect's link and projectId. If the zip is already there, it reads the effects from
 * disk; otherwise it queues a download. DownloadListener reports progress, unzips the file on
 * success and cleans up on failure. Both the cached path and extraction refill
 * appInstance.effectList through collectEffects and then hand it on through showEffects. An empty
 * result deletes the package folder and downloads it again once.
 */
package app.slideshow.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.app.videomaker.photomusic.ConstantValuesHelper;
import com.app.videomaker.photomusic.MyApplicationVideoSlideshow;
import com.app.videomaker.photomusic.ObjectEffectApiData;
import com.app.videomaker.photomusic.PreviewActivityVideoSlideshow;
import com.app.videomaker.photomusic.R;
import com.coolerfall.download.Priority;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;


/**
 * Downloads an effect zip, extracts it and hands the effects found to the activity. effect and
 * progressDialog must be set before startDownload or clearCachedData is called.
 */
public class EffectDownloader {
    public PreviewActivityVideoSlideshow activity;
    /**
     * Starts null and is built only by startDownload, so the first call that queues a request
     * needs progressDialog set and hidden.
     */
    public com.coolerfall.download.DownloadManager downloader;
    /**
     * Set by each startDownload to datasourceEffect<projectId>/<name>/<name>; onSuccess extracts
     * toward it and scans it.
     */
    public File dataDir;
    /**
     * Only its activity's loader view is used here, and it is hidden when effects are shown.
     */
    public EffectAdapter editorHost;
    /**
     * Shared application object; every scan replaces its effectList.
     */
    public MyApplicationVideoSlideshow appInstance;
    /**
     * progressBar and progressText are written only by onProgress and must be set before a
     * download reports progress.
     */
    public ProgressBar progressBar;
    public TextView progressText;
    /**
     * Its thumbnailUrl is the zip's download link, and the last path segment of that link names
     * the folders.
     */
    public ObjectEffectApiData effect;
    /**
     * Part of the folder name, so effect packages of different projects stay in separate folders.
     */
    public String projectId;
    public AdManager sessionHelper;
    /**
     * Opens when a request is queued and closes on failure or once the archive has been read to
     * its end.
     */
    public Dialog progressDialog;
    /**
     * Id the download manager returned for the most recently queued request.
     */
    public int downloadTaskId = 0;
    /**
     * Never reset in this class, so one downloader re-downloads automatically at most once in its
     * lifetime.
     */
    public boolean retried;

    /**
     * Callbacks for the request queued by startDownload; retry and start events are ignored.
     */
    public class DownloadListener extends com.coolerfall.download.DownloadCallback {
        public DownloadListener() {
        }

        @Override
        public void onRetry(int i) {
        }

        @Override
        public void onStart(int i, long j) {
        }

        @Override
        public void onFailure(int i, int i2, final String message) {
            // Guarded because the dialog may already be closed, e.g. when scanning throws after
            // extraction has dismissed it and onSuccess reports that as a failure.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // The library's failure message is shown after the fixed prefix.
            Toast.makeText(activity, "Download Failed: " + message, Toast.LENGTH_SHORT).show();
            try {
                // The folder for this effect is removed so a later attempt starts from nothing.
                clearCachedData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onProgress(int requestId, long bytesDone, long bytesTotal) {
            // Whole percent of bytesDone out of bytesTotal, e.g. 512 of 2048 gives 25; 100 is never
            // shown.
            long percentDone = (bytesDone * 100) / bytesTotal;
            // Skipping 100 leaves the bar at its last lower value until extraction closes the
            // dialog.
            if (percentDone != 100) {
                int progressPercent = (int) percentDone;
                progressBar.setProgress(progressPercent);
                // The label is the resource text followed by the percent in brackets, e.g.
                // "(25%)".
                progressText.setText(activity.getString(R.string.str_first_time_to_use_sub) + " (" + progressPercent + "%)");
            }
        }

        @Override
        @SuppressLint("WrongConstant")
        public void onSuccess(int i, String str) {
            try {
                // The extraction target is created first; unzipEntries writes into its parent and
                // then scans it.
                if (!dataDir.exists()) {
                    dataDir.mkdirs();
                }
                // str is the path of the downloaded zip, which was written into dataDir's parent
                // folder.
                unzipEntries(EffectDownloader.this, new File(str), dataDir);
            } catch (Exception e) {
                e.printStackTrace();
                // An archive that cannot be read ends as a failed download.
                onFailure(i, 0, e.toString());
            }
        }
    }

    /**
     * Extracts every entry under file2's parent, then rebuilds the effect list from file2 alone,
     * so only entries that land inside file2 become effects.
     */
    public static void unzipEntries(EffectDownloader downloadDialog, File file, File file2) throws IOException {
        // Fails on a null downloader before the file is opened, so no stream is left open.
        Objects.requireNonNull(downloadDialog);
        ZipInputStream zipInputStream = new ZipInputStream(new BufferedInputStream(new FileInputStream(file)));
        try {
            // One 8 KB buffer is reused for every entry.
            byte[] buffer = new byte[8192];
            // The trailing separator keeps a sibling folder whose name merely starts with the same
            // text from passing the prefix check.
            String targetRoot = file2.getParentFile().getCanonicalPath() + File.separator;
            // The only ways out are the end of the archive, which returns, and an exception.
            while (true) {
                ZipEntry nextEntry = zipInputStream.getNextEntry();
                if (nextEntry != null) {
                    // Names are resolved against file2's parent, not file2, so with dataDir
                    // .../fx7/fx7 an entry "fx7/d1.png" lands in .../fx7/fx7/d1.png and is
                    // scanned, while "d1.png" lands beside the zip and is not.
                    File entryFile = new File(file2.getParentFile(), nextEntry.getName());
                    // entries that would land outside the target folder are skipped
                    if (!entryFile.getCanonicalPath().startsWith(targetRoot)) {
                        continue;
                    }
                    // A file entry needs its folder to exist; a directory entry is itself the
                    // folder to create.
                    File parentFile = nextEntry.isDirectory() ? entryFile : entryFile.getParentFile();
                    // A directory that cannot be created aborts the whole extraction with
                    // FileNotFoundException.
                    if (!parentFile.isDirectory() && !parentFile.mkdirs()) {
                        throw new FileNotFoundException("Failed to ensure directory: " + parentFile.getAbsolutePath());
                    } else if (!nextEntry.isDirectory()) {
                        // An existing file of the same name is overwritten.
                        FileOutputStream fileOutputStream = new FileOutputStream(entryFile);
                        try {
                            while (true) {
                                // read returns -1 at the end of the current entry, not of the
                                // archive, so the outer loop moves on to the next entry.
                                int read = zipInputStream.read(buffer);
                                if (read == -1) {
                                    break;
                                }
                                fileOutputStream.write(buffer, 0, read);
                            }
                        } finally {
                            // Closed in finally so that a failed write does not leave the entry's
                            // file open.
                            fileOutputStream.close();
                        }
                    }
                } else {
                    // End of archive: the dialog closes and the effect list is replaced before
                    // scanning.
                    if (downloadDialog.progressDialog.isShowing()) {
                        downloadDialog.progressDialog.dismiss();
                    }
                    new StringBuilder("Zip local: ").append(file);
                    file2.getAbsolutePath();
                    // A new list replaces the shared one, so anyone still holding the old list
                    // keeps its old contents.
                    downloadDialog.appInstance.effectList = new ArrayList<>();
                    downloadDialog.appInstance.effectList.clear();
                    // Scanning and the hand-off run inside the try, so the zip stream stays open
                    // until showEffects returns.
                    downloadDialog.collectEffects(file2);
                    downloadDialog.showEffects(file2);
                    return;
                }
            }
        } finally {
            // Runs on every exit, including the return after showEffects and any exception raised
            // by scanning.
            zipInputStream.close();
        }
    }

    /**
     * Called after every scan of file, whether from a fresh extraction or from the cached zip.
     */
    public final void showEffects(File file) {
        appInstance.effectList.size();
        // With no effects found the effect's folder, zip included, is deleted and, if online, it
        // is downloaded once more; a second empty download stops there.
        if (appInstance.effectList.size() == 0) {
            // file's parent is the folder that holds the zip, so the zip goes too and the next
            // startDownload cannot take the cached path.
            deleteRecursively(file.getParentFile());
            if (!retried && MessageHelper.isNetworkAvailable(activity)) {
                retried = true;
                // startDownload rebuilds the paths from the same effect, so the same link is
                // fetched again.
                startDownload();
            } else {
                MessageHelper.showMessage(activity, "Please check internet!");
            }
        } else {
            // Sorted before the loading view is hidden and the list handed to applyEffects.
            Collections.sort(appInstance.effectList, VideoEffectComparator.INSTANCE);
            for (int i = 0; i < appInstance.effectList.size(); i++) {
                String str = appInstance.effectList.get(i).name;
            }
            // Hidden before applyEffects runs, so the loader is gone even if applying takes time.
            editorHost.activity.loaderEffectView.setVisibility(View.GONE);
            // applyEffects rebuilds the preview only for a pending request.
            MyApplicationVideoSlideshow.applyEffectsPending = true;
            activity.applyEffects(appInstance.effectList);
        }
    }

    /**
     * Children go first because File.delete fails on a non-empty directory.
     */
    public final void deleteRecursively(File file) {
        if (file.isDirectory()) {
            for (File file2 : file.listFiles()) {
                deleteRecursively(file2);
            }
        }
        file.delete();
    }

    /**
     * Walks the tree depth first and adds one effect per accepted file; names containing "thumb"
     * are skipped.
     */
    public final void collectEffects(File file) {
        new StringBuilder("checkDataUnZip start: ").append(file);
        // listFiles is null for a missing path or a plain file, so scanning either adds nothing.
        if (file.listFiles() != null) {
            // The order follows listFiles; showEffects sorts the list afterward.
            for (File file2 : file.listFiles()) {
                if (file2.isDirectory()) {
                    collectEffects(file2);
                } else {
                    // anything that is not a regular file is taken as is
                    boolean accepted = true;
                    if (file2.isFile()) {
                        String name = file2.getName();
                        accepted = false;
                        // Hidden files, empty files and files without a supported extension are
                        // rejected.
                        if (!name.startsWith(".") && file2.length() != 0) {
                            // A name is accepted when it ends with any entry of
                            // ConstantValuesHelper.extensions.
                            for (int i = 0; i < ConstantValuesHelper.extensions.size(); i++) {
                                if (name.endsWith(ConstantValuesHelper.extensions.get(i))) {
                                    accepted = true;
                                    break;
                                }
                            }
                        }
                    }
                    if (accepted) {
                        file2.getAbsolutePath();
                        // Every occurrence of ".png" is removed, not only a trailing one.
                        String replace = file2.getName().replace(".png", "");
                        // Files with "thumb" in the name, e.g. "d12_thumb.png", are thumbnails and
                        // are left out.
                        if (!replace.contains("thumb")) {
                            ObjectEffectApiData effect = new ObjectEffectApiData();
                            effect.name = replace;
                            // The id is the name with ".png" and every "d" removed, e.g. "d12.png"
                            // gives name "d12" and id 12; any other leftover text throws
                            // NumberFormatException.
                            effect.id = Integer.parseInt(replace.replace("d", ""));
                            // url and thumbnailUrl both point at the same local file.
                            effect.url = file2.getAbsolutePath();
                            effect.thumbnailUrl = file2.getAbsolutePath();
                            appInstance.effectList.add(effect);
                        } else {
                            file2.getAbsolutePath();
                        }
                    }
                }
            }
        }
    }

    /**
     * Only prepares the downloader; effect and progressDialog stay null until the caller sets
     * them.
     */
    public EffectDownloader(PreviewActivityVideoSlideshow activity, EffectAdapter editorHost, String projectId) {
        this.activity = activity;
        this.editorHost = editorHost;
        this.projectId = projectId;
        // The ad manager is created and its interstitial loaded as soon as this object is built.
        appInstance = MyApplicationVideoSlideshow.instance;
        this.sessionHelper = new AdManager(activity);
        this.sessionHelper.loadAppnextInterstitial();
    }

    public final void clearCachedData() {
        // The loader is hidden and the shared loading flag cleared, so the screen no longer waits
        // on this download.
        activity.loaderEffectView.setVisibility(View.GONE);
        MyApplicationVideoSlideshow.isEffectLoading = false;
        String thumbnailUrl = effect.thumbnailUrl;
        // Same folder startDownload creates, e.g. ".../fx7.zip" with projectId "3" gives
        // datasourceEffect3/fx7 under the app folder.
        String zipFileName = thumbnailUrl.substring(thumbnailUrl.lastIndexOf("/") + 1).replace(".zip", "");
        File destDir = new File(AppFileUtils.appDir, new StringBuilder("datasourceEffect").append(projectId).append("/").append(zipFileName).toString());
        deleteRecursively(destDir);
    }

    public final void startDownload() {
        File zipFilePath;

        // The downloader is rebuilt only while progressDialog exists and is hidden; otherwise the
        // previous one is reused.
        if (progressDialog == null || progressDialog.isShowing()) {
        } else {
            // Three download threads share one OkHttp client with default settings.
            com.coolerfall.download.DownloadManager.Builder config = new com.coolerfall.download.DownloadManager.Builder();
            config.context(activity);
            okhttp3.OkHttpClient.Builder clientBuilder = new okhttp3.OkHttpClient.Builder();
            okhttp3.OkHttpClient client = clientBuilder.build();
            config.downloader(com.coolerfall.download.OkHttpDownloader.create(client));
            config.threadPoolSize(3);
            downloader = config.build();
        }
        String thumbnailUrl = effect.thumbnailUrl;
        // Everything after the last "/" of the link, e.g. "fx7.zip".
        String zipFileName = thumbnailUrl.substring(thumbnailUrl.lastIndexOf("/") + 1);
        String folderName = zipFileName.replace(".zip", "");
        // For "fx7.zip" and projectId "3": folder datasourceEffect3/fx7, zip
        // datasourceEffect3/fx7/fx7.zip, dataDir datasourceEffect3/fx7/fx7.
        File destinationFolder = new File(AppFileUtils.appDir,
                new StringBuilder("datasourceEffect").append(projectId).append("/").append(folderName).toString());
        dataDir = new File(AppFileUtils.appDir,
                new StringBuilder("datasourceEffect").append(projectId).append("/").append(folderName).append("/").append(folderName).toString());
        zipFilePath = new File(AppFileUtils.appDir,
                new StringBuilder("datasourceEffect").append(projectId).append("/").append(folderName).append("/").append(zipFileName).toString());
        // An existing zip counts as already extracted, so the effects are read from dataDir
        // without any network use.
        if (zipFilePath.exists()) {
            appInstance.effectList = new ArrayList<>();
            appInstance.effectList.clear();
            collectEffects(dataDir);
            showEffects(dataDir);
        } else if (MessageHelper.isNetworkAvailable(activity)) {
            // Creates the package folder the zip is written into; dataDir itself is created only
            // in onSuccess.
            destinationFolder.mkdirs();
            String zipDestinationPath = destinationFolder.getAbsolutePath() + "/" + zipFileName;
            try {
                // The dialog opens before the request is queued and stays open until onFailure or
                // the end of extraction closes it.
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
                com.coolerfall.download.DownloadManager downloadManager = downloader;
                com.coolerfall.download.DownloadRequest.Builder requestBuilder = new com.coolerfall.download.DownloadRequest.Builder();
                requestBuilder.url(thumbnailUrl);
                // Up to 5 retries, 2 seconds apart, with progress reported every second at high
                // priority.
                requestBuilder.retryTime(5);
                TimeUnit unit = TimeUnit.SECONDS;
                requestBuilder.retryInterval(2L, unit);
                requestBuilder.progressInterval(1L, unit);
                requestBuilder.priority(Priority.HIGH);
                requestBuilder.allowedNetworkTypes(1);
                requestBuilder.destinationFilePath(zipDestinationPath);
                // A new listener for each request; as an inner class it works on this downloader's
                // fields.
                requestBuilder.downloadCallback(new DownloadListener());
                // Failures while queueing are swallowed; downloadTaskId then keeps its previous
                // value.
                this.downloadTaskId = downloadManager.add(requestBuilder.build());
            } catch (Exception e) {
                e.getMessage();
            }
        } else {
            MessageHelper.showMessage(activity, "Please Connect to Internet to Download Data!");
        }
    }
}
