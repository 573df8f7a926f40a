/*
 * Pairs each mixed theme, such as fade or slide, with one transition effect and a preview
 * drawable. getTheme wraps the effect in a list, and getThemeDrawable supplies the picker's
 * thumbnail.
 */
package com.app.videomaker.photomusic;

import java.util.ArrayList;
import java.util.List;

/**
 * Themes offered by the picker. getTheme() lists the transition effects of a theme (the renderer
 * uses the first); its toString() is the name stored as the selected theme.
 */
public enum THEMESMIXVideoSlideshow {
    FADE(FinalMaskBitmapMixVideoSlideshow.EFFECT.FADE, R.drawable.theme_fade),
    ZOOM_FADE(FinalMaskBitmapMixVideoSlideshow.EFFECT.ZOOM_FADE, R.drawable.theme_zoom_fade),
    SLIDE_LEFT(FinalMaskBitmapMixVideoSlideshow.EFFECT.SLIDE_LEFT, R.drawable.theme_slide_left);

    /**
     * One effect per constant, fixed when the enum is built.
     */
    public final FinalMaskBitmapMixVideoSlideshow.EFFECT effect;
    public final int drawable;

    THEMESMIXVideoSlideshow(FinalMaskBitmapMixVideoSlideshow.EFFECT effect, int drawable) {
        this.effect = effect;
        this.drawable = drawable;
    }

    /**
     * Returns a newly built single-element list, so changes made by the caller never reach the
     * enum constant.
     */
    public List<FinalMaskBitmapMixVideoSlideshow.EFFECT> getTheme() {
        List<FinalMaskBitmapMixVideoSlideshow.EFFECT> effects = new ArrayList<>();
        effects.add(effect);
        return effects;
    }

    /**
     * Drawable resource id shown for this theme in the picker.
     */
    public int getThemeDrawable() {
        return drawable;
    }
}
