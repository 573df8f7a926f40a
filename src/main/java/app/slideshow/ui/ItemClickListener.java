package app.slideshow.ui;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final ListItemActions.ItemSelectListener listener;
    public final int position;
    public final EffectItem item;

    public ItemClickListener(ListItemActions.ItemSelectListener callback, int position, EffectItem item) {
        this.listener = callback;
        this.position = position;
        this.item = item;
    }

    /**
     * The stored listener must be an ItemSelectHandler. Any other implementation throws
     * ClassCastException when clicked.
     */
    @Override
    public final void onClick(View it) {
        ((ItemSelectHandler) listener).onItemSelected(position, item, it);
    }
}
