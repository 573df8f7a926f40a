/*
 * Click listener made for one preview item. It keeps the position and item it was built with, and
 * a click passes them and the clicked view on.
 */
package app.slideshow.ui;

import android.view.View;

public final class TemplatePageClickListener implements View.OnClickListener {
    public final VideoEffectAdapter.ItemSelectListener listener;
    public final int position;
    public final EffectItem item;

    /**
     * The listener must be a TemplateSelectListener, or the cast throws.
     */
    public final void onClick(View it) {
        VideoEffectAdapter.ItemSelectListener pageListener = this.listener;
        int i = this.position;
        EffectItem item = this.item;
        ((TemplateSelectListener) pageListener).onTemplateSelected(i, item, it);
    }

    public TemplatePageClickListener(VideoEffectAdapter.ItemSelectListener $listener, int $position, EffectItem $item) {
        this.listener = $listener;
        this.position = $position;
        this.item = $item;
    }
}
