/*
 * Dialog button listener whose onClick takes no action, shared as the single INSTANCE so callers
 * need not create their own.
 */
package app.slideshow.ui;

import android.content.DialogInterface;

public final class EmptyDialogClickListener implements DialogInterface.OnClickListener {

    public static final EmptyDialogClickListener INSTANCE =
            new EmptyDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int DEFAULT_INDEX = TextColorFragment.DEFAULT_INDEX;

    }
}
