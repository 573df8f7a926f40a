/*
 * Pairs a RecyclerView adapter with a position that starts at -1.
 */
package app.slideshow.ui;

import androidx.recyclerview.widget.RecyclerView;

public class AdapterSlot {
    public int position = -1;
    public RecyclerView.Adapter adapter;

}
