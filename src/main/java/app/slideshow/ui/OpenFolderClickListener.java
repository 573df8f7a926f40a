/*
 * Opens ViewAllFolderActivity on click, launching it through the stored application object.
 */
package app.slideshow.ui;

import android.content.Intent;
import android.view.View;

import com.app.videomaker.photomusic.MainHomeApplication;
import com.app.videomaker.photomusic.ViewAllFolderActivity;

public final class OpenFolderClickListener implements View.OnClickListener {
    public final MainHomeApplication app;

    public OpenFolderClickListener(final MainHomeApplication app) { this.app = app; }

    @Override public final void onClick(final View v) {
        // The Intent is built with app.hostActivity as its context, but startActivity is called on
        // app itself.
        app.startActivity(new Intent(app.hostActivity, ViewAllFolderActivity.class));
    }
}
