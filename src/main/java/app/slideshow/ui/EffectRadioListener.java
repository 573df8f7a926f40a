/*
 * Maps the checked button of the effect radio group to an effect type and asks the preview
 * activity to set up that type's effects.
 */
package app.slideshow.ui;

import android.widget.RadioGroup;

import com.app.videomaker.photomusic.ConfigValuesApiData;
import com.app.videomaker.photomusic.PreviewActivityVideoSlideshow;
import com.app.videomaker.photomusic.R;

/** Switches the effect list between the intro, show and outro effects. */
public final class EffectRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final PreviewActivityVideoSlideshow activity;

    public EffectRadioListener(PreviewActivityVideoSlideshow activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Ids are compared one by one; any other id, including -1 when the group is cleared,
        // changes nothing.
        if (checkedId == R.id.rdEffect1) {
            activity.setupEffects(ConfigValuesApiData.TypeEffect.EFFECT1);
        } else if (checkedId == R.id.rdEffect2) {
            activity.setupEffects(ConfigValuesApiData.TypeEffect.EFFECT2);
        } else if (checkedId == R.id.rdEffect3) {
            activity.setupEffects(ConfigValuesApiData.TypeEffect.EFFECT3);
        }
    }
}
