package app.slideshow.ui;

import android.view.View;

public final class DismissClickListener3 implements View.OnClickListener{

    public final VideoDownloadDialog owner;

    public DismissClickListener3(VideoDownloadDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        VideoDownloadDialog downloadDialog = this.owner;
        // The dialog is only dismissed if it is still showing. Repeated clicks do not dismiss it
        // twice.
        if (downloadDialog.dialog.isShowing()) {
            downloadDialog.dialog.dismiss();
        }

        c.e.a.i handler = downloadDialog.selectionHandler;
        if (handler != null) {
            handler.b(downloadDialog.context);
        }

        // proceed() runs after the handler. Any exception it throws is printed and swallowed.
        try {
            downloadDialog.proceed();
        }
        catch(Exception e) {
            e.printStackTrace();
            e.toString();
        }
    }
}
