/*
 * Relays each color pick with no state of its own. The activity's bitmap and selectedImage are
 * read at every pick, so the values they hold at that moment are used.
 */
package app.slideshow.ui;

import com.app.videomaker.photomusic.EditPhotoActivityPhotoEditor;

/**
 * Sends the picked color, with the activity's bitmap and selectedImage, to SharedHelpers.showTinted.
 */
public final class EditPhotoColorListener implements ColorAdapter.ColorSelectCallback {

    public final EditPhotoActivityPhotoEditor activity;

    public EditPhotoColorListener(EditPhotoActivityPhotoEditor photoEditorFragment) {
        this.activity = photoEditorFragment;
    }

    @Override
    public final void onColorSelected(int colorCode) {
        EditPhotoActivityPhotoEditor activity = this.activity;
        app.util.SharedHelpers.showTinted(activity.bitmap, activity.selectedImage, colorCode);
    }
}
