/*
 * Row click handler for the template list, built once per bound row. It casts its stored listener
 * and passes on the position, the item and the clicked view.
 */
package app.slideshow.ui;

import android.view.View;

/**
 * Captures a position and item at bind time, so the click reports them without looking them up
 * again.
 */
public final class EffectItemClickListener implements View.OnClickListener {
    /**
     * Declared as the wider ItemSelectListener type, although onClick needs the narrower one.
     */
    public final VideoEffectAdapter.ItemSelectListener listener;
    public final int position;
    public final EffectItem item;

    public EffectItemClickListener(VideoEffectAdapter.ItemSelectListener listener, int position, EffectItem item) {
        this.listener = listener;
        this.position = position;
        this.item = item;
    }

    /**
     * The cast throws ClassCastException unless listener is an TemplateSelectListener.
     */
    @Override
    public final void onClick(View view) {
        ((TemplateSelectListener) this.listener).onTemplateSelected(this.position, this.item, view);
    }
}
