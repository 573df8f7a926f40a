/*
 * Handles taps on mixed-theme cells of ThemeAdapter, taking the theme from adapter.mixThemes and
 * tagging it THEME_MIX. A whole-video change either waits for confirmation in
 * ThemeMixDialogClickListener or runs at once: delete the old THEME_MIX files, clear pathList,
 * fill the themes, store the name, rebuild the preview and redraw the list. A single-image change
 * needs a current image and finished frame creation, then goes through SingleThemeSelector.
 */
package app.slideshow.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.app.videomaker.photomusic.ImageCreatorServiceVideoSlideshow;
import com.app.videomaker.photomusic.MyApplicationVideoSlideshow;
import com.app.videomaker.photomusic.ObjectThemeForVideoVideoSlideshow;
import com.app.videomaker.photomusic.R;

/**
 * ThemeMixItemClickListener – click handler for a mixed theme item of
 * {@link ThemeAdapter}.
 */
public final class ThemeMixItemClickListener implements View.OnClickListener {

    /**
     * Shared source of the activity, app state and mixThemes. No copy is taken, so a click reads
     * the adapter's state at that moment.
     */
    public final ThemeAdapter adapter;
    public final int          position;

    /**
     * Captures the adapter and the item position at bind time; the position indexes
     * adapter.mixThemes when the click fires.
     */
    public ThemeMixItemClickListener(ThemeAdapter adapter, int position) {
        this.adapter  = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ThemeAdapter adapter = this.adapter;
        int position = this.position;

        // Three branches: selection mode changes the theme of the whole video, otherwise
        // ImageCreatorServiceVideoSlideshow.finished allows a change for the current image only, else a
        // toast is shown.
        if (adapter.selectionMode) {
            // With mixed themes present nothing changes until the user confirms; the positive
            // button carries this position to ThemeMixDialogClickListener.
            if (adapter.hasMixedThemes()) {
                // Ask whether to change the theme of the whole video
                AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity);
                builder.setMessage(adapter.activity.getString(R.string.change_all_defaul_theme_video));
                // Cancelable: the back key dismisses the dialog without calling either listener,
                // so the video keeps its theme.
                builder.setCancelable(true);
                builder.setPositiveButton(
                        adapter.activity.getString(R.string.str_apply),
                        new ThemeMixDialogClickListener(adapter, position));
                builder.setNegativeButton(
                        adapter.activity.getString(R.string.cancel),
                        new CancelThemeClickListener(adapter));
                AlertDialog dialog = builder.create();
                dialog.show();
            } else {
                // Apply directly when the theme differs from the current one
                if (!adapter.app.themeName.equalsIgnoreCase(
                        adapter.mixThemes.get(position).getTheme().toString())) {
                    // The comparison above ignores case, so picking the active theme again does
                    // nothing. Old THEME_MIX files are removed and pathList emptied before
                    // fillThemes rebuilds it.
                    adapter.deleteFileAsync("THEME_MIX");
                    adapter.app.pathList.clear();
                    ObjectThemeForVideoVideoSlideshow theme = new ObjectThemeForVideoVideoSlideshow();
                    theme.type     = ObjectThemeForVideoVideoSlideshow.TypeTheme.THEME_MIX;
                    theme.themeMix = adapter.mixThemes.get(position);
                    // fillThemes runs after pathList was emptied, so nothing from the previous
                    // theme remains in that list when it starts.
                    adapter.app.fillThemes(theme);
                    // themeName is set after fillThemes, so the next click compares against the
                    // theme just applied.
                    adapter.app.themeName = adapter.mixThemes.get(position).getTheme().toString();
                    // The preview is rebuilt after both fillThemes and the name update, and
                    // notifyDataSetChanged then redraws the cells against the new themeName.
                    adapter.activity.rebuildPreview();
                    adapter.notifyDataSetChanged();
                }
            }
        } else if (ImageCreatorServiceVideoSlideshow.finished) {
            // Apply the theme to the current image only
            if (!adapter.app.themeNameSingle.equalsIgnoreCase(
                    adapter.mixThemes.get(position).getTheme().toString())
                    && adapter.app.currentImage != null) {
                // Reached only when a current image exists and its theme name differs;
                // themeNameSingle is updated before the selector opens.
                adapter.app.themeNameSingle = adapter.mixThemes.get(position).getTheme().toString();
                // currentImage cannot be null here, because the condition above checked it.
                int imageIndex = adapter.app.currentImage.index;
                adapter.app.themeList.get(imageIndex).type.toString();
                // The list is redrawn after themeNameSingle changes, so cells bound from now on
                // see the new name.
                adapter.notifyDataSetChanged();

                ObjectThemeForVideoVideoSlideshow theme = new ObjectThemeForVideoVideoSlideshow();
                theme.type     = ObjectThemeForVideoVideoSlideshow.TypeTheme.THEME_MIX;
                theme.themeMix = adapter.mixThemes.get(position);
                // The selector is created and set up in one step. No reference to it is kept, so
                // this listener plays no further part once it returns.
                new SingleThemeSelector(adapter.activity, theme).setupSelectButton();
            }
        } else {
            // Theme changed too quickly
            Toast.makeText(adapter.activity,
                    adapter.activity.getString(R.string.change_theme_too_quikly),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
