/*
 * Click handler that makes any view behave like the back key on the photo edit screen. It holds
 * that activity and calls its onBackPressed.
 */
package app.slideshow.ui;

import android.view.View;

import com.app.videomaker.photomusic.EditSelectedPhotoActivityEmpty;

public final class EditPhotosBackClickListener implements View.OnClickListener {
    /**
     * The screen whose back handling runs on every click.
     */
    public final EditSelectedPhotoActivityEmpty activity;

    public EditPhotosBackClickListener(EditSelectedPhotoActivityEmpty editSelectedPhotoActivityEmpty) {
        this.activity = editSelectedPhotoActivityEmpty;
    }

    /**
     * Routes a view click through onBackPressed, the same handler the back key uses.
     */
    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
