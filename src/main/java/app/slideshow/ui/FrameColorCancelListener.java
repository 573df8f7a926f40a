/*
 * One shared INSTANCE, holding no fields, can be given to any number of dialogs at the same time.
 */
package app.slideshow.ui;

import android.content.DialogInterface;

/**
 * Shared stateless button listener. A click only reads DialogHelper.state.
 */
public final class FrameColorCancelListener implements DialogInterface.OnClickListener {
    
    public static final FrameColorCancelListener INSTANCE = new FrameColorCancelListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int state = DialogHelper.state;
    }
}
