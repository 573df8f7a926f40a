package app.slideshow.ui;

import android.content.DialogInterface;

public final class NoOpDialogClickListener2 implements DialogInterface.OnClickListener {
    /**
     * One shared instance. The class holds no state, so any dialog can reuse it.
     */
    public static final NoOpDialogClickListener2 INSTANCE = new NoOpDialogClickListener2();

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // Only reads the field; the click needs no further action.
        int progress = StrokeFragment.DEFAULT_PROGRESS;
    }
}
