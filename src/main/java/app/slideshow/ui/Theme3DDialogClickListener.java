/*
 * Apply-button handler of the confirmation dialog that Theme3DItemClickListener shows when mixed
 * themes exist. It closes the dialog and, if the 3D theme at themeIndex is not already active,
 * deletes the old THEME_3D files, clears pathList, stores the new name, fills the app themes and
 * rebuilds the preview.
 */
package app.slideshow.ui;

import android.content.DialogInterface;

import com.app.videomaker.photomusic.ObjectThemeForVideoVideoSlideshow;

public class Theme3DDialogClickListener implements DialogInterface.OnClickListener {

    public final ThemeAdapter owner;
    public final int themeIndex;

    public Theme3DDialogClickListener(ThemeAdapter owner, int themeIndex) {
        this.owner =  owner;
        this.themeIndex = themeIndex;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.cancel();
        // Names are matched against app.themeName ignoring case, so confirming the active theme
        // only closes the dialog.
        if (!this.owner.app.themeName.equalsIgnoreCase(this.owner.themes3D.get(this.themeIndex).getTheme().toString())) {
            this.owner.deleteFileAsync("THEME_3D");
            this.owner.app.pathList.clear();
            ObjectThemeForVideoVideoSlideshow theme = new ObjectThemeForVideoVideoSlideshow();
            theme.type = ObjectThemeForVideoVideoSlideshow.TypeTheme.THEME_3D;
            theme.theme3D = this.owner.themes3D.get(this.themeIndex);
            this.owner.app.themeName = this.owner.themes3D.get(this.themeIndex).getTheme().toString();
            this.owner.app.fillThemes(theme);
            this.owner.activity.rebuildPreview();
            this.owner.notifyDataSetChanged();
        }
    }
}
