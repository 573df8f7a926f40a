package app.slideshow.ui;

import android.view.View;

import com.app.videomaker.photomusic.EditPhotoActivityPhotoEditor;

/**
 * On a failed save, hides progress, shows the exception text and closes the editor.
 */
public class ImageSaveFailHandler implements PhotoEditorManager.BrushListener {
    
    public final EditPhotoActivityPhotoEditor editor;

    public ImageSaveFailHandler(EditPhotoActivityPhotoEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onSaveFailed(Exception e) {
        editor.progressLayout.setVisibility(View.GONE);
        String str = "save fail: " + e;
        ToastUtils.show(editor, "Save Fail: " + e);
        editor.finish();
    }
}
