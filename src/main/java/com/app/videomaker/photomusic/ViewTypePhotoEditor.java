/*
 * Four item kinds, one constant each, with no fields and no behaviour.
 */
package com.app.videomaker.photomusic;

/**
 * Kind of an item on the photo editor; PhotoEditorManager tags each item's root view with it.
 */
public enum ViewTypePhotoEditor {
    BRUSH_DRAWING,
    TEXT,
    IMAGE,
    EMOJI
}
