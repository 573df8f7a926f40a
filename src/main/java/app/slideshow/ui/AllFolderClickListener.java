/*
 * Menu entry handler that reuses OpenFolderClickListener, built fresh on each click for the same
 * app, and then closes the dialog that holds the menu.
 */
package app.slideshow.ui;

import android.app.Dialog;
import android.view.View;

import com.app.videomaker.photomusic.MainHomeApplication;

/**
 * The folders entry of home's extra menu: opens the folder screen as home's folder button does,
 * then the menu closes.
 */
public final class AllFolderClickListener implements View.OnClickListener {
    public final MainHomeApplication app;
    public final Dialog dialog;

    public AllFolderClickListener(MainHomeApplication app, Dialog dialog) {
        this.app = app;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        new OpenFolderClickListener(this.app).onClick(view);
        // This runs only after the delegated click returns, so an exception there leaves the menu
        // open.
        this.dialog.dismiss();
    }
}
