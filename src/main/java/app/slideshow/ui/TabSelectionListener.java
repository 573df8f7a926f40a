package app.slideshow.ui;

import android.annotation.SuppressLint;
import android.widget.Toast;

import com.app.videomaker.photomusic.EditPhotoActivityPhotoEditor;
import com.app.videomaker.photomusic.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Adds a text item when the text tool tab is chosen or reselected, up to a limit.
 */
public class TabSelectionListener implements TabLayout.c_2 {
    public final EditPhotoActivityPhotoEditor editor;

    public TabSelectionListener(EditPhotoActivityPhotoEditor editor) {
        this.editor = editor;
    }

    @Override // com.google.android.material.tabs.TabLayout.c_2
    @SuppressLint("ResourceType")
    public void a(TabLayout.f tab) {
        // Only a tab whose d equals textToolIndex continues; other tabs are ignored.
        if (tab.d != this.editor.textToolIndex) {
            return;
        }
        // An itemCount of 0 to 5 adds another white text; 6 or more shows the maxtext toast
        // instead.
        if (this.editor.itemCount < 6) {
            EditPhotoActivityPhotoEditor eeditor = this.editor;
            eeditor.editorCore.addColoredText(eeditor.getString(R.string.doubletap), this.editor.getResources().getColor(android.R.color.white));
            return;
        }
        EditPhotoActivityPhotoEditor eeditor2 = this.editor;
        Toast.makeText(eeditor2, R.string.maxtext, 0).show();
    }

    @Override // com.google.android.material.tabs.TabLayout.c_2
    @SuppressLint("ResourceType")
    public void c(TabLayout.f tab) {
        EditPhotoActivityPhotoEditor editor = this.editor;
        // tabIndex is recorded for every tab, before the text-tool check.
        editor.tabIndex = tab.d;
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

    @Override // com.google.android.material.tabs.TabLayout.c_2
    public void b(TabLayout.f tab) {
    }
}
