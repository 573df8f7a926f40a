/*
 * Pairs each 3D theme with one cube or door effect and its preview drawable. getTheme returns that
 * single effect wrapped in a list, and getThemeDrawable gives the picker its image.
 */
package com.app.videomaker.photomusic;

import java.util.ArrayList;
import java.util.List;

/**
 * Themes offered by the picker. getTheme() lists the transition effects of a theme (the renderer
 * uses the first); its toString() is the name stored as the selected theme.
 */
public enum THEMES3DVideoSlideshow {
    CUBE_LEFT(FinalMaskBitmap3DVideoSlideshow.EFFECT.CUBE_LEFT, R.drawable.theme_cube_left),
    DOOR_OPEN(FinalMaskBitmap3DVideoSlideshow.EFFECT.DOOR_OPEN, R.drawable.theme_door_open);

    /**
     * Set once per constant; each 3D theme holds one effect.
     */
    public final FinalMaskBitmap3DVideoSlideshow.EFFECT effect;
    public final int drawable;

    THEMES3DVideoSlideshow(FinalMaskBitmap3DVideoSlideshow.EFFECT effect, int drawable) {
        this.effect = effect;
        this.drawable = drawable;
    }

    /**
     * A new list each call, always of size one, holding this constant's effect.
     */
    public List<FinalMaskBitmap3DVideoSlideshow.EFFECT> getTheme() {
        List<FinalMaskBitmap3DVideoSlideshow.EFFECT> effects = new ArrayList<>();
        effects.add(effect);
        return effects;
    }

    public int getThemeDrawable() {
        return drawable;
    }
}
