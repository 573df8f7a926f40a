/*
 * Each callback takes one int and returns nothing, so the meaning of each code lives only in the
 * caller and the implementer, which must agree on it.
 */
package app.slideshow.ui;

/**
 * Receives the Format page's settings (FormatFragment): onItemChanged the style (1 bold-italic,
 * 2 bold, 3 italic, 4 normal, 5 caps on, 6 caps off), onItemMoved the alignment (1 left,
 * 2 centre, 3 right), onItemSelected the text size and onItemRemoved the text background's
 * padding.
 */
public interface TextFormatListener {
    void onItemChanged(int position);

    void onItemRemoved(int position);

    void onItemMoved(int position);

    void onItemSelected(int position);
}
