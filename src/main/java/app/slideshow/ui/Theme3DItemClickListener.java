/*
 * Handles taps on 3D theme cells of ThemeAdapter, using THEME_3D and adapter.themes3D. The
 * whole-video path either asks for confirmation through a dialog that passes position to
 * Theme3DDialogClickListener or applies the theme directly. The single-image path hands a THEME_3D
 * wrapper to SingleThemeSelector. Each path first compares the chosen name with the stored one, so
 * repeat taps on the active theme change nothing.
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
 * Click handler for a 3D theme item. It acts on all images in selectionMode, on the current image
 * otherwise, and shows a toast while the frames are still being made
 * (ImageCreatorServiceVideoSlideshow.finished is false).
 */
public final class Theme3DItemClickListener implements View.OnClickListener {
    
    public final ThemeAdapter adapter;
    /**
     * Position of the cell at bind time, used unchecked as an index into adapter.themes3D.
     */
    public final int position;

    public Theme3DItemClickListener(ThemeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ThemeAdapter adapter = this.adapter;
        int position = this.position;
        // Selection mode does not check ImageCreatorServiceVideoSlideshow.finished; only the
        // single-image path waits for frame creation.
        if (adapter.selectionMode) {
            // With confirmation needed, nothing is applied here; the Apply button's
            // Theme3DDialogClickListener does the change.
            if (adapter.hasMixedThemes()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity);
                builder.setMessage(adapter.activity.getString(R.string.change_all_defaul_theme_video));
                // Cancelable, so backing out closes the dialog without running either button
                // listener.
                builder.setCancelable(true);
                builder.setPositiveButton(adapter.activity.getString(R.string.str_apply), new Theme3DDialogClickListener(adapter, position));
                builder.setNegativeButton(adapter.activity.getString(R.string.cancel), new CancelThemeClickListener(adapter));
                builder.create().show();
            } else if (!adapter.app.themeName.equalsIgnoreCase(adapter.themes3D.get(position).getTheme().toString())) {
                // Old 3D theme files and the path list are cleared before the new name is stored
                // and filled. The preview is rebuilt only after that.
                adapter.deleteFileAsync("THEME_3D");
                adapter.app.pathList.clear();
                ObjectThemeForVideoVideoSlideshow item = new ObjectThemeForVideoVideoSlideshow();
                item.type = ObjectThemeForVideoVideoSlideshow.TypeTheme.THEME_3D;
                item.theme3D = adapter.themes3D.get(position);
                // The name is stored before fillThemes runs, so app.themeName already names the
                // new theme during filling and the preview rebuild.
                adapter.app.themeName = adapter.themes3D.get(position).getTheme().toString();
                adapter.app.fillThemes(item);
                adapter.activity.rebuildPreview();
                adapter.notifyDataSetChanged();
            }
        } else if (ImageCreatorServiceVideoSlideshow.finished) {
            // With no current image, the tap is ignored even if the theme differs.
            if (!adapter.app.themeNameSingle.equalsIgnoreCase(adapter.themes3D.get(position).getTheme().toString()) && adapter.app.currentImage != null) {
                // The name is recorded and the list redrawn before the selector exists, so a
                // repeated tap on this cell fails the comparison and is ignored.
                adapter.app.themeNameSingle = adapter.themes3D.get(position).getTheme().toString();
                adapter.notifyDataSetChanged();
                int imageIndex = adapter.app.currentImage.index;
                ObjectThemeForVideoVideoSlideshow singleTheme = new ObjectThemeForVideoVideoSlideshow();
                singleTheme.type = ObjectThemeForVideoVideoSlideshow.TypeTheme.THEME_3D;
                singleTheme.theme3D = adapter.themes3D.get(position);
                new SingleThemeSelector(adapter.activity, singleTheme).setupSelectButton();
            }
        } else {
            Activity a = adapter.activity;
            // The toast is the only effect. No theme name is touched, so the same tap works once
            // the frames are done.
            Toast.makeText(a, a.getString(R.string.change_theme_too_quikly), Toast.LENGTH_SHORT).show();
        }
    }
}
