/*
 * Cancel button for EffectDownloader's progress dialog. It closes progressDialog, cancels the task
 * downloadTaskId on the coolerfall DownloadManager, then calls clearCachedData.
 */
package app.slideshow.ui;

import android.view.View;

public final class CancelEffectDownloadListener implements View.OnClickListener{

    public final EffectDownloader owner;

    public CancelEffectDownloadListener(EffectDownloader owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        EffectDownloader downloadDialog = this.owner;
        // The dialog is only dismissed if it is still showing. Repeated clicks do not dismiss it
        // twice.
        if (downloadDialog.progressDialog.isShowing()) {
            downloadDialog.progressDialog.dismiss();
        }

        // A null manager skips only the cancel, so the dialog and the cached data are still
        // handled.
        com.coolerfall.download.DownloadManager handler = downloadDialog.downloader;
        if (handler != null) {
            handler.cancel(downloadDialog.downloadTaskId);
        }

        // clearCachedData() runs after the handler. Any exception it throws is printed and swallowed.
        try {
            downloadDialog.clearCachedData();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
}
