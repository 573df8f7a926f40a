/*
 * Wraps an ItemView so it can be passed wherever a Marker is expected.
 */
package app.slideshow.ui;

public class ItemWrapper implements Marker {
    public final ItemView delegate;

    public ItemWrapper(ItemView delegate2) {
        delegate = delegate2;
    }
}
