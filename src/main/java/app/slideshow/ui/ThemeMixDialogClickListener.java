/*
 * Applies a mix theme chosen in a dialog. It closes the dialog and, only when the choice differs
 * from the current theme, deletes the old mix files, clears the path list, fills themes for the
 * new choice, records its name and rebuilds the preview.
 */
package app.slideshow.ui;

import android.content.DialogInterface;

import com.app.videomaker.photomusic.ObjectThemeForVideoVideoSlideshow;

public class ThemeMixDialogClickListener implements DialogInterface.OnClickListener {
    public final ThemeAdapter owner;
    public final int index;

    public ThemeMixDialogClickListener(ThemeAdapter themeOwner, int i) {
        this.owner = themeOwner;
        this.index = i;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        // The comparison ignores case; choosing the current theme only closes the dialog.
        if (!this.owner.app.themeName.equalsIgnoreCase(this.owner.mixThemes.get(this.index).getTheme().toString())) {
            this.owner.deleteFileAsync("THEME_MIX");

            // The path list is emptied before fillThemes runs for the new theme.
            this.owner.app.pathList.clear();

            ObjectThemeForVideoVideoSlideshow chosenTheme = new ObjectThemeForVideoVideoSlideshow();
            chosenTheme.type = ObjectThemeForVideoVideoSlideshow.TypeTheme.THEME_MIX;
            chosenTheme.themeMix = this.owner.mixThemes.get(this.index);

            this.owner.app.fillThemes(chosenTheme);

            // The stored name is set after filling, and the next click compares against it.
            this.owner.app.themeName = this.owner.mixThemes.get(this.index).getTheme().toString();

            this.owner.activity.rebuildPreview();
            // Lets the adapter rebind its rows now that themeName has changed.
            this.owner.notifyDataSetChanged();
        }
    }
}
