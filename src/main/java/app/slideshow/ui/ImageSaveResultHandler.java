/*
 * Handles the photo editor's save result. Both outcomes hide the loading bar and finish the
 * editor. Success can also write the new path into the shared slide list.
 */
package app.slideshow.ui;

import android.view.View;

import com.app.videomaker.photomusic.EditPhotoActivityPhotoEditor;
import com.app.videomaker.photomusic.MyApplicationVideoSlideshow;

/**
 * Result of the photo editor's save: hides progress and closes the editor; a failure also shows
 * the exception text.
 * A photo edited from the arrange screen (saved for the video) becomes that slide's photo.
 */
public class ImageSaveResultHandler implements PhotoEditorManager.SaveListener {
    
    public final EditPhotoActivityPhotoEditor editor;

    public ImageSaveResultHandler(EditPhotoActivityPhotoEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onSaveSuccess(String imagePath) {
        editor.loadingBar.setVisibility(View.GONE);
        // Runs only when the editor was not saving to video storage. itemPosition must be a valid
        // index into the static imageItems list, or get throws.
        if (!editor.isVideoStorage) {
            MyApplicationVideoSlideshow.imageItems.get(editor.itemPosition).path = imagePath;
        }
        editor.finish();
    }

    @Override
    public void onSaveFailed(Exception e) {
        editor.loadingBar.setVisibility(View.GONE);
        // The toast is shown before finish, with the editor as its context.
        MessageHelper.showMessage(editor, "Save Fail: " + e);
        editor.finish();
    }
}
