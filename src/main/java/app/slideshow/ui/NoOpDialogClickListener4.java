package app.slideshow.ui;

import android.content.DialogInterface;

/**
 * Shared stateless button listener. A click only reads DialogHelper.state.
 */
public final class NoOpDialogClickListener4 implements DialogInterface.OnClickListener {
    
    public static final NoOpDialogClickListener4 INSTANCE = new NoOpDialogClickListener4();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int state = DialogHelper.state;
    }
}
