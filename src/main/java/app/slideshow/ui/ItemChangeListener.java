package app.slideshow.ui;

/**
 * Every callback receives only a position; the item itself is never passed.
 */
public interface ItemChangeListener {
    void onItemChanged(int position);

    void onItemRemoved(int position);

    void onItemMoved(int position);

    void onItemSelected(int position);
}
