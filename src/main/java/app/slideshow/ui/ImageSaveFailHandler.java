package app.slideshow.ui;

import android.view.View;

import com.app.videomaker.photomusic.EditPhotoActivityPhotoEditor;

/**
 * Result of the photo editor's save: hides progress and closes the editor; a failure also shows
 * the exception text.
 */
public class ImageSaveFailHandler implements PhotoEditorManager.BrushListener {
    
    public final EditPhotoActivityPhotoEditor editor;

    public ImageSaveFailHandler(EditPhotoActivityPhotoEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onSaveSuccess(String imagePath) {
        editor.loadingBar.setVisibility(View.GONE);
        editor.finish();
    }

    @Override
    public void onSaveFailed(Exception e) {
        editor.loadingBar.setVisibility(View.GONE);
        String str = "save fail: " + e;
        MessageHelper.showMessage(editor, "Save Fail: " + e);
        editor.finish();
    }
}
