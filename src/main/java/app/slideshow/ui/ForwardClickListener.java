package app.slideshow.ui;

import android.view.View;

/**
 * Forwards a click with the position and item captured when the listener was made. The listener
 * must be an TemplateSelectListener, or the click throws ClassCastException.
 */
public final class ForwardClickListener implements View.OnClickListener {
   public final VideoEffectAdapter.ItemSelectListener listener;
   public final int position;
   public final EffectItem item;

   public ForwardClickListener(VideoEffectAdapter.ItemSelectListener listener, int position, EffectItem item) {
      this.listener = listener;
      this.position = position;
      this.item = item;
   }

   @Override
   public final void onClick(View view) {
      ((TemplateSelectListener) this.listener).onTemplateSelected(this.position, this.item, view);
   }
}
