/*
 * Reads three fields of DataDownloader: downloader, downloadId and progressDialog. A null
 * downloader skips only the cancel; the dialog is dismissed on every click.
 */
package app.slideshow.ui;

import android.view.View;

/**
 * Cancel button of the data pack download dialog: stops the download and closes the dialog.
 */
public final class CancelDownloadClickListener implements View.OnClickListener {
    public final DataDownloader downloader;

    public CancelDownloadClickListener(DataDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public final void onClick(View view) {
        if (downloader.downloader != null) {
            downloader.downloader.cancel(downloader.downloadId);
        }
        downloader.progressDialog.dismiss();
    }
}
