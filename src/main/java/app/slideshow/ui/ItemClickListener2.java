package app.slideshow.ui;

import android.view.View;

/**
 * The index is fixed when the listener is created, so a click selects the item it was made for.
 */
public final class ItemClickListener2 implements View.OnClickListener {

    public final LabelAdapter target;
    public final int index;

    public ItemClickListener2(LabelAdapter slideshowFragment, int i) {
        this.target = slideshowFragment;
        this.index = i;
    }

    @Override
    public final void onClick(View view) {
        LabelAdapter slideshowFragment = this.target;
        int i = this.index;
        slideshowFragment.activity.onPreviewReady(i);
    }
}
