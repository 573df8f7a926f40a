/*
 * Theme choice tagged by type; MainSplashEmpty sets type THEME_2D and fills only theme2D.
 */
package com.app.videomaker.photomusic;

public class ObjectThemeForVideoVideoSlideshow {
    public enum TypeTheme {
        THEME_2D, THEME_3D, THEME_MIX
    }

    public TypeTheme type;
    public THEMES2DVideoSlideshow theme2D;
    public THEMES3DVideoSlideshow theme3D;
    public THEMESMIXVideoSlideshow themeMix;


}
