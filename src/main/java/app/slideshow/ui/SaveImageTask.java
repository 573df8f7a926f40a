/*
 * Runnable that holds an editor, a target path, options and a listener. run() renders the editor
 * view to a bitmap, writes it to the path, and reports to exactly one of the listener's two
 * callbacks.
 */
package app.slideshow.ui;

import android.graphics.Bitmap;
import android.widget.RelativeLayout;

import java.io.FileOutputStream;

/**
 * Saves the editor view, with its items, as a JPEG at path. It runs on the main thread through
 * PhotoEditorManager.executor, because it draws the views. With visible set, transparent borders
 * are cropped off (SharedHelpers.cropToContent); with enabled set, the items are cleared after a successful save.
 */
public class SaveImageTask implements Runnable {
    public final PhotoEditorManager editor;
    public final String path;
    public final ViewOptions options;
    public final PhotoEditorManager.SaveListener listener;

    public SaveImageTask(PhotoEditorManager editor, String path, ViewOptions options, PhotoEditorManager.SaveListener listener) {
        this.editor = editor;
        this.path = path;
        this.options = options;
        this.listener = listener;
    }

    @Override
    public void run() {
        // hideBorders() runs before the capture, so its effect is visible in the saved bitmap.
        editor.hideBorders();
        RelativeLayout view = PhotoEditorManager.photoEditorView;
        try {
            // Turning the cache off and then on again drops any earlier cached image, so the
            // bitmap reflects the view as it is now.
            view.setDrawingCacheEnabled(false);
            view.setDrawingCacheEnabled(true);
            Bitmap bitmap = view.getDrawingCache();
            if (bitmap == null) {
                throw new IllegalStateException("The editor view has no size");
            }
            if (options.visible) {
                bitmap = app.util.SharedHelpers.cropToContent(bitmap);
            }
            FileOutputStream out = new FileOutputStream(path);
            try {
                // Quality 100 is the highest JPEG setting.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
        } catch (Exception e) {
            // Any failure lands here, including the size check and file errors. It returns early,
            // so clearAll() and onSaveSuccess never run.
            listener.onSaveFailed(e);
            return;
        } finally {
            // Releases the drawing cache on both the success path and the failure path.
            view.setDrawingCacheEnabled(false);
        }
        if (options.enabled) {
            editor.clearAll();
        }
        listener.onSaveSuccess(path);
    }
}
