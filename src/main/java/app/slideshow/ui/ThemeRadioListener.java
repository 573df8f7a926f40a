/*
 * Switches the preview's theme list when a radio button is checked: the three theme buttons map to
 * the 2D, 3D and mixed theme types, each passed to setupThemeList with true.
 */
package app.slideshow.ui;

import android.widget.RadioGroup;

import com.app.videomaker.photomusic.ObjectThemeForVideoVideoSlideshow;
import com.app.videomaker.photomusic.PreviewActivityVideoSlideshow;
import com.app.videomaker.photomusic.R;

public final class ThemeRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final PreviewActivityVideoSlideshow activity;

    public final void onCheckedChanged(RadioGroup group, int i) {
        PreviewActivityVideoSlideshow previewScreen = this.activity;
        switch (i) {
            case R.id.rd1Theme1:
                previewScreen.setupThemeList(ObjectThemeForVideoVideoSlideshow.TypeTheme.THEME_2D, true);
                return;
            case R.id.rd1Theme2:
                previewScreen.setupThemeList(ObjectThemeForVideoVideoSlideshow.TypeTheme.THEME_3D, true);
                return;
            case R.id.rd1Theme3:
                previewScreen.setupThemeList(ObjectThemeForVideoVideoSlideshow.TypeTheme.THEME_MIX, true);
                return;
            // Any other checked id, including -1 when the group is cleared, leaves the list
            // unchanged.
            default:
        }
    }

    public ThemeRadioListener(PreviewActivityVideoSlideshow $activity) {
        this.activity = $activity;
    }
}
