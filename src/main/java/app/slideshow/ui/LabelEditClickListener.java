/*
 * Click listener that sends its stored index to the adapter activity's onPreviewReady. This is the
 * same call the add row makes with -1.
 */
package app.slideshow.ui;

import android.view.View;

/**
 * The index is fixed when the listener is created, so a click selects the item it was made for.
 */
public final class LabelEditClickListener implements View.OnClickListener {

    public final LabelAdapter target;
    public final int index;

    public LabelEditClickListener(LabelAdapter labelOwner, int i) {
        this.target = labelOwner;
        this.index = i;
    }

    @Override
    public final void onClick(View view) {
        LabelAdapter labelOwner = this.target;
        int i = this.index;
        labelOwner.activity.onPreviewReady(i);
    }
}
