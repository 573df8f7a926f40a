package app.slideshow.ui;

import android.view.View;

/**
 * Captures a position and item at bind time, so the click reports them without looking them up
 * again.
 */
public final class ItemClickListener6 implements View.OnClickListener {
    public final EffectListAdapter.ItemListener listener;
    public final int position;
    public final EffectItem item;

    public ItemClickListener6(EffectListAdapter.ItemListener listener, int position, EffectItem item) {
        this.listener = listener;
        this.position = position;
        this.item = item;
    }

    /**
     * The cast throws ClassCastException unless listener is an EffectClickHandler.
     */
    @Override
    public final void onClick(View view) {
        ((EffectClickHandler) this.listener).onItemClicked(this.position, this.item, view);
    }
}
