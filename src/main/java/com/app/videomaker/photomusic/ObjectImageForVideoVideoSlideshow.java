/*
 * A slideshow entry that holds an image item or a theme item, tagged IMAGE or THEME, with its
 * index.
 */
package com.app.videomaker.photomusic;

import app.slideshow.ui.ImageItem;

public class ObjectImageForVideoVideoSlideshow {
    public enum TypeItem {
        IMAGE, THEME
    }

    public ImageItem mediaItem;
    public ObjectThemeForVideoVideoSlideshow themeItem;
    public int index;
    public TypeItem itemType;
}
