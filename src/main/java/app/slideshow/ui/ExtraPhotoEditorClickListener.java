/*
 * Delegates to a new PhotoEditorClickListener for the app and then dismisses the menu dialog.
 */
package app.slideshow.ui;

import android.app.Dialog;
import android.view.View;

import com.app.videomaker.photomusic.MainHomeApplication;

/**
 * The photo editor entry of home's extra menu: the same pick as home's photo editor button
 * (request 200), then the menu closes.
 */
public final class ExtraPhotoEditorClickListener implements View.OnClickListener {
    public final MainHomeApplication app;
    public final Dialog dialog;

    public ExtraPhotoEditorClickListener(MainHomeApplication app, Dialog dialog) {
        this.app = app;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // A new delegate on each click, so nothing is kept between clicks.
        new PhotoEditorClickListener(this.app).onClick(view);
        // Runs after the delegate returns, once the pick has been started.
        this.dialog.dismiss();
    }
}
