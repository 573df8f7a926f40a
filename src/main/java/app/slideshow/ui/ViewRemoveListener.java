/*
 * Removes an added view from the photo editor on click, using the static lists in
 * PhotoEditorManager. Saved states whose view has the same id are dropped first. If the view is
 * among the added views, it is then taken off the editor view, pushed onto the redo list, and the
 * new count is reported to the callback.
 */
package app.slideshow.ui;

import android.view.View;

import com.app.videomaker.photomusic.ViewTypePhotoEditor;

public final class ViewRemoveListener implements View.OnClickListener {
    public final PhotoEditorManager owner;

    public final View view;

    public final ViewTypePhotoEditor editor;

    @Override
    public final void onClick(View view) {
        View removedView = this.view;
        PhotoEditorManager.addedViews.size();
        PhotoEditorManager.addedViews.contains(removedView);
        // i is stepped back after each removal so the element that shifts into slot i is checked
        // too.
        for (int i = 0; i < PhotoEditorManager.viewStates.size(); i++) {
            if (PhotoEditorManager.viewStates.get(i).view.getId() == removedView.getId()) {
                PhotoEditorManager.viewStates.remove(i--);
            }
        }
        if (PhotoEditorManager.addedViews.size() > 0 && PhotoEditorManager.addedViews.contains(removedView)) {
            PhotoEditorManager.photoEditorView.removeView(removedView);
            PhotoEditorManager.addedViews.remove(removedView);
            PhotoEditorManager.redoViews.add(removedView);
            PhotoEditorCallback listener = PhotoEditorManager.callback;
            // The callback is optional; without one, the removal still happens but no count is
            // reported.
            if (listener != null) {
                listener.applyLegacyIndex(PhotoEditorManager.addedViews.size());
                PhotoEditorManager.callback.applyTypeColor(editor, PhotoEditorManager.addedViews.size());
            }
        }
    }

    public ViewRemoveListener(PhotoEditorManager owner, View view, ViewTypePhotoEditor editor) {
        this.owner = owner;
        this.view = view;
        this.editor = editor;
    }

}
