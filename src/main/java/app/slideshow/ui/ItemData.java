/*
 * Holds one list item's label, position and selection state; items start unselected.
 */
package app.slideshow.ui;

public class ItemData {

    public boolean selected = false;

    public String label;

    public int position;
}
