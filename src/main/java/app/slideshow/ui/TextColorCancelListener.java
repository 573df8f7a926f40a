/*
 * Dialog button listener that changes nothing, shared through INSTANCE. The stroke colour dialog
 * sets it on its Cancel button, and AlertDialog closes itself after a button click, so nothing
 * more is needed.
 */
package app.slideshow.ui;

import android.content.DialogInterface;

public final class TextColorCancelListener implements DialogInterface.OnClickListener {
    /**
     * One shared instance. The class holds no state, so any dialog can reuse it.
     */
    public static final TextColorCancelListener INSTANCE = new TextColorCancelListener();

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // Only reads the field; the click needs no further action.
        int progress = StrokeFragment.DEFAULT_PROGRESS;
    }
}
