package app.slideshow.ui;

import android.content.DialogInterface;

/**
 * Holds no state, so one shared INSTANCE serves every dialog it is attached to.
 */
public final class NoOpDialogClickListener3 implements DialogInterface.OnClickListener {

    public static final NoOpDialogClickListener3
            INSTANCE = new NoOpDialogClickListener3();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Reads DialogHost's static state; the value is not used.
        int state = DialogHost.state;
    }
}
