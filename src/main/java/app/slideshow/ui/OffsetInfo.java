/*
 * Plain mutable record filled in by its users; margins is one final Rect, so callers change its
 * fields instead of replacing it.
 */
package app.slideshow.ui;

import android.graphics.Rect;

/**
 * The dragged item as ReorderOverlay and SwipeDecorator see it: its size, id, margins and the
 * point where it was grabbed.
 */
public class OffsetInfo {
    public int width;
    public int height;
    public long id;
    public int grabX;
    public int grabY;
    public final Rect margins = new Rect();
}
