/*
 * Plain mutable holder for a label, an index and a count.
 */
package app.slideshow.ui;

public class ItemInfo {
    public String label;

    public int index;
    public int count;
}
