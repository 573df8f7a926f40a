/*
 * Reacts to a tap on a 2D theme cell in ThemeAdapter. In selection mode the theme is applied to
 * the whole video, either directly or after a confirmation dialog whose Apply button hands
 * position to Theme2DDialogClickListener. Outside selection mode it applies to the current image
 * through SingleThemeSelector, but only once ImageCreatorServiceVideoSlideshow.finished is true.
 * Both paths compare the chosen theme's name with the stored app name (themeName or
 * themeNameSingle) and notify the adapter after a change.
 */
package app.slideshow.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.app.videomaker.photomusic.ImageCreatorServiceVideoSlideshow;
import com.app.videomaker.photomusic.MyApplicationVideoSlideshow;
import com.app.videomaker.photomusic.ObjectThemeForVideoVideoSlideshow;
import com.app.videomaker.photomusic.R;

/**
 * Applies the theme at position either to the whole project (selectionMode) or to the current
 * image only.
 */
public final class Theme2DItemClickListener implements View.OnClickListener {
    /**
     * Supplies the activity, the app state and the themes2D list. Every read goes through it at
     * click time, so it sees the adapter's current contents.
     */
    public final ThemeAdapter themeAdapter;

    /**
     * Adapter position of the tapped cell, used directly as an index into themeAdapter.themes2D,
     * so the two must line up.
     */
    public final int position;

    public Theme2DItemClickListener(ThemeAdapter themeAdapter, int position) {
        this.themeAdapter = themeAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        ThemeAdapter themeAdapter = this.themeAdapter;
        int i = this.position;
        // selectionMode decides the scope: true changes the theme for every image, false only for
        // app.currentImage.
        if (themeAdapter.selectionMode) {
            // With mixed themes the user must confirm; on Apply, Theme2DDialogClickListener receives
            // position i.
            if (themeAdapter.hasMixedThemes()) {
                AlertDialog.Builder customizeDialog = new AlertDialog.Builder(themeAdapter.activity);
                customizeDialog.setMessage(themeAdapter.activity.getString(R.string.change_all_defaul_theme_video));
                // A cancelable dialog can be dismissed with the back key without either button
                // listener running, which leaves the theme unchanged.
                customizeDialog.setCancelable(true);

                customizeDialog.setPositiveButton(themeAdapter.activity.getString(R.string.str_apply), new Theme2DDialogClickListener(themeAdapter, i));
                customizeDialog.setNegativeButton(themeAdapter.activity.getString(R.string.cancel), new CancelDialogListener(themeAdapter));

                AlertDialog alert = customizeDialog.create();
                alert.show();
            }
            else {
                String currentThemeName = themeAdapter.app.themeName;

                themeAdapter.themes2D.get(i).getTheme().toString();
                // The names are compared ignoring case, so reselecting the active theme does
                // nothing.
                if (!themeAdapter.app.themeName.equalsIgnoreCase(themeAdapter.themes2D.get(i).getTheme().toString())) {
                    // Old THEME_2D files and pathList are cleared before the new theme is filled
                    // in and the preview rebuilt.
                    themeAdapter.deleteFileAsync("THEME_2D");
                    themeAdapter.app.pathList.clear();
                    ObjectThemeForVideoVideoSlideshow theme = new ObjectThemeForVideoVideoSlideshow();
                    theme.type = ObjectThemeForVideoVideoSlideshow.TypeTheme.THEME_2D;
                    theme.theme2D = themeAdapter.themes2D.get(i);
                    themeAdapter.app.themeName = themeAdapter.themes2D.get(i).getTheme().toString();
                    themeAdapter.app.fillThemes(theme);
                    themeAdapter.activity.rebuildPreview();
                    themeAdapter.notifyDataSetChanged();
                }
            }
        } else {
            MyApplicationVideoSlideshow app = themeAdapter.app;
            // The frames must be finished; until then a toast is shown and nothing
            // changes.
            if (ImageCreatorServiceVideoSlideshow.finished) {
                if (!app.themeNameSingle.equalsIgnoreCase(themeAdapter.themes2D.get(i).getTheme().toString())) {
                    MyApplicationVideoSlideshow currentApp = themeAdapter.app;
                    // With no currentImage the tap is silently ignored and themeNameSingle stays
                    // unchanged.
                    if (currentApp.currentImage != null) {
                        // themeNameSingle is updated and the list redrawn before
                        // SingleThemeSelector is built, so a second tap on the same cell fails the
                        // comparison above and does nothing.
                        currentApp.themeNameSingle = themeAdapter.themes2D.get(i).getTheme().toString();
                        themeAdapter.notifyDataSetChanged();
                        ObjectThemeForVideoVideoSlideshow theme = new ObjectThemeForVideoVideoSlideshow();
                        theme.type = ObjectThemeForVideoVideoSlideshow.TypeTheme.THEME_2D;
                        theme.theme2D = themeAdapter.themes2D.get(i);
                        SingleThemeSelector selectTheme = new SingleThemeSelector(themeAdapter.activity, theme);
                        selectTheme.setupSelectButton();
                    }
                }
            } else {
                Activity activity = themeAdapter.activity;
                // This is shown instead of any change while finished is false. The tap is not
                // queued, so the user must tap again later.
                Toast.makeText(activity, activity.getString(R.string.change_theme_too_quikly), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
