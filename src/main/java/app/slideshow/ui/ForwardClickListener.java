package app.slideshow.ui;

import android.view.View;

/**
 * Forwards a click with the position and item captured when the listener was made. The listener
 * must be an EffectClickHandler, or the click throws ClassCastException.
 */
public final class ForwardClickListener implements View.OnClickListener {
   public final EffectAdapter.ItemSelectListener listener;
   public final int position;
   public final EffectItem item;

   public ForwardClickListener(EffectAdapter.ItemSelectListener listener, int position, EffectItem item) {
      this.listener = listener;
      this.position = position;
      this.item = item;
   }

   @Override
   public final void onClick(View view) {
      ((EffectClickHandler) this.listener).onSelect(this.position, this.item, view);
   }
}
