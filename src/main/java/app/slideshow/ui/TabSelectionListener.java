/*
 * Adds a placeholder text item to the photo editor when the text-tool tab is chosen or chosen
 * again. Both callbacks compare the tab position with editor.textToolIndex and apply one limit.
 * Below six items, a white double-tap text is added through editorCore; otherwise a maxtext toast
 * is shown. Only onTabSelected records the position in editor.tabIndex.
 */
package app.slideshow.ui;

import android.annotation.SuppressLint;
import android.widget.Toast;

import com.app.videomaker.photomusic.EditPhotoActivityPhotoEditor;
import com.app.videomaker.photomusic.R;
import com.google.android.material.tabs.TabLayout;

public class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final EditPhotoActivityPhotoEditor editor;

    public TabSelectionListener(EditPhotoActivityPhotoEditor editor) {
        this.editor = editor;
    }

    @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
    @SuppressLint("ResourceType")
    public void onTabReselected(TabLayout.Tab tab) {
        // Only a tab whose position equals textToolIndex continues; other tabs are ignored.
        if (tab.getPosition() != this.editor.textToolIndex) {
            return;
        }
        // With itemCount at 5 a text is added; at 6 or more the toast appears instead. itemCount
        // is only read here, never changed.
        if (this.editor.itemCount < 6) {
            EditPhotoActivityPhotoEditor eeditor = this.editor;
            eeditor.editorCore.addColoredText(eeditor.getString(R.string.doubletap), this.editor.getResources().getColor(android.R.color.white));
            return;
        }
        EditPhotoActivityPhotoEditor eeditor2 = this.editor;
        Toast.makeText(eeditor2, R.string.maxtext, Toast.LENGTH_SHORT).show();
    }

    @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
    @SuppressLint("ResourceType")
    public void onTabSelected(TabLayout.Tab tab) {
        EditPhotoActivityPhotoEditor editor = this.editor;
        editor.tabIndex = tab.getPosition();
        // Tabs other than the text tool only update tabIndex.
        if (editor.tabIndex == editor.textToolIndex) {
            if (this.editor.itemCount < 6) {
                EditPhotoActivityPhotoEditor editor2 = this.editor;
                editor2.editorCore.addColoredText(editor2.getString(R.string.doubletap), this.editor.getResources().getColor(android.R.color.white));
                return;
            }
            EditPhotoActivityPhotoEditor editor3 = this.editor;
            Toast.makeText(editor3, R.string.maxtext, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Leaving a tab needs no action.
     */
    @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
    public void onTabUnselected(TabLayout.Tab tab) {
    }
}
