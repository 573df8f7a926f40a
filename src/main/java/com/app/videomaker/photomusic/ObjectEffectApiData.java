/*
 * Data holder for one effect entry: name, thumbnail URL, URL, id, preview bitmap and a progress
 * value, with setters for the text fields.
 */
package com.app.videomaker.photomusic;

import android.graphics.Bitmap;

public class ObjectEffectApiData {
    public String name;
    public String thumbnailUrl;
    public String url;
    public int id;
    public Bitmap preview;
    public int progressValue;


    /**
     * The effect kinds use lower-case constant names, so Enum.valueOf needs the exact lower-case
     * spelling.
     */
    public enum TypeEffect {
        basic_rounded,
        circle,
        clock,
        expand,
        flat_square,
        line,
        mix,
        movement,
        pivot,
        random,
        scale_wipe,
        slider,
        split,
        triangle,
        twist
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setThumbnailUrl(String str) {
        this.thumbnailUrl = str;
    }

    public void setUrl(String str) {
        this.url = str;
    }
}
