/*
 * Handles the Apply button of the confirmation dialog that Theme2DItemClickListener shows when
 * mixed themes are present, and switches the whole video to the 2D theme at themeIndex in
 * owner.themes2D. The dialog is cancelled first in every case. The theme change then follows the
 * same steps as the unconfirmed path in the item listener.
 */
package app.slideshow.ui;

import android.content.DialogInterface;

import com.app.videomaker.photomusic.ObjectThemeForVideoVideoSlideshow;

public class Theme2DDialogClickListener implements DialogInterface.OnClickListener {

    public final ThemeAdapter owner;
    /**
     * Index into owner.themes2D, captured when the dialog is built. It is read again on each use,
     * so it refers to whatever sits at that index when Apply is tapped.
     */
    public final int themeIndex;

    public Theme2DDialogClickListener(ThemeAdapter adapter, int themeIndex) {
        owner = adapter;
        this.themeIndex = themeIndex;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        // Picking the theme that is already active (names compared case-insensitively) only closes
        // the dialog.
        if (!owner.app.themeName.equalsIgnoreCase(owner.themes2D.get(themeIndex).getTheme().toString())) {
            // Old theme files are deleted and pathList emptied before the new theme is filled in
            // and the preview rebuilt.
            owner.deleteFileAsync("THEME_2D");
            owner.app.pathList.clear();
            ObjectThemeForVideoVideoSlideshow selectedTheme = new ObjectThemeForVideoVideoSlideshow();
            selectedTheme.type = ObjectThemeForVideoVideoSlideshow.TypeTheme.THEME_2D;
            selectedTheme.theme2D = owner.themes2D.get(themeIndex);
            owner.app.themeName = owner.themes2D.get(themeIndex).getTheme().toString();
            owner.app.fillThemes(selectedTheme);
            owner.activity.rebuildPreview();
            owner.notifyDataSetChanged();
        }
    }
}
