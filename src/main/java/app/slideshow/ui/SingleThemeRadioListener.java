/*
 * Radio-group listener that maps each of three button ids to a TypeTheme and has the preview
 * activity rebuild its list for that type.
 */
package app.slideshow.ui;

import android.widget.RadioGroup;

import com.app.videomaker.photomusic.ObjectThemeForVideoVideoSlideshow;
import com.app.videomaker.photomusic.PreviewActivityVideoSlideshow;
import com.app.videomaker.photomusic.R;

/** Switches the one-transition theme list between 2D, 3D and mixed themes. */
public final class SingleThemeRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final PreviewActivityVideoSlideshow activity;

    public SingleThemeRadioListener(PreviewActivityVideoSlideshow activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id, including -1 when the group is cleared, leaves the list unchanged.
        if (checkedId == R.id.rdSingleTheme1) {
            activity.setupSingleThemeList(ObjectThemeForVideoVideoSlideshow.TypeTheme.THEME_2D);
        } else if (checkedId == R.id.rdSingleTheme2) {
            activity.setupSingleThemeList(ObjectThemeForVideoVideoSlideshow.TypeTheme.THEME_3D);
        } else if (checkedId == R.id.rdSingleTheme3) {
            activity.setupSingleThemeList(ObjectThemeForVideoVideoSlideshow.TypeTheme.THEME_MIX);
        }
    }
}
