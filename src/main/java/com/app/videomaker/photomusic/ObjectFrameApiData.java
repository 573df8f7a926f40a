/*
 * Data holder for one frame entry: its orientation type, name, thumbnail URL and URL, each filled
 * through a plain setter.
 */
package com.app.videomaker.photomusic;

public class ObjectFrameApiData {
    /**
     * The orientation a frame is made for.
     */
    public enum TypeFrame {
        PORTRAIT, SQUARE, LANDSCAPE
    }

    public TypeFrame type;
    public String name;
    public String thumbnailUrl;

    public String url;

    public void setName(String str) {
        this.name = str;
    }

    public void setType(TypeFrame frameType) {
        this.type = frameType;
    }

    public void setUrl(String str) {
        this.url = str;
    }

    public void setThumbnailUrl(String str) {
        this.thumbnailUrl = str;
    }
}
