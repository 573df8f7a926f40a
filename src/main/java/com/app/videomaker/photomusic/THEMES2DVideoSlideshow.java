/*
 * Pairs each 2D theme with one transition effect and one thumbnail drawable. The picker reads the
 * drawable through getThemeDrawable, and getTheme wraps the single effect in a list.
 */
package com.app.videomaker.photomusic;

import java.util.ArrayList;
import java.util.List;

/**
 * Themes offered by the picker. getTheme() lists the transition effects of a theme (the renderer
 * uses the first); its toString() is the name stored as the selected theme.
 */
public enum THEMES2DVideoSlideshow {
    SKEW_RIGHT_MEARGE(FinalMaskBitmap2DVideoSlideshow.EFFECT2D.SKEW_RIGHT_MEARGE, R.drawable.theme_skew_right_mearge),
    CIRCLE_IN(FinalMaskBitmap2DVideoSlideshow.EFFECT2D.CIRCLE_IN, R.drawable.theme_circle_in),
    RECT_RANDOM(FinalMaskBitmap2DVideoSlideshow.EFFECT2D.RECT_RANDOM, R.drawable.theme_rect_random);

    /**
     * Fixed per constant when the enum is initialised; each theme maps to exactly one effect.
     */
    public final FinalMaskBitmap2DVideoSlideshow.EFFECT2D effect;
    public final int drawable;

    THEMES2DVideoSlideshow(FinalMaskBitmap2DVideoSlideshow.EFFECT2D effect, int drawable) {
        this.effect = effect;
        this.drawable = drawable;
    }

    /**
     * Builds a fresh one-element list on every call. A caller can change the returned list without
     * touching the enum or what other callers receive.
     */
    public List<FinalMaskBitmap2DVideoSlideshow.EFFECT2D> getTheme() {
        List<FinalMaskBitmap2DVideoSlideshow.EFFECT2D> effects = new ArrayList<>();
        effects.add(effect);
        return effects;
    }

    /**
     * Drawable resource id of the theme's preview image.
     */
    public int getThemeDrawable() {
        return drawable;
    }
}
