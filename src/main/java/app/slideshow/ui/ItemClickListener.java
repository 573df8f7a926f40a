package app.slideshow.ui;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final VideoEffectAdapter.ItemSelectListener listener;
    public final int position;
    public final EffectItem item;

    public ItemClickListener(VideoEffectAdapter.ItemSelectListener callback, int position, EffectItem item) {
        this.listener = callback;
        this.position = position;
        this.item = item;
    }

    /**
     * The stored listener must be an TemplateSelectListener. Any other implementation throws
     * ClassCastException when clicked.
     */
    @Override
    public final void onClick(View it) {
        ((TemplateSelectListener) listener).onTemplateSelected(position, item, it);
    }
}
