/*
 * Dialog button handler that cancels whichever dialog delivered the click, whatever button was
 * pressed.
 */
package app.slideshow.ui;

import android.content.DialogInterface;

public class CancelThemeClickListener implements DialogInterface.OnClickListener {
    public CancelThemeClickListener(ThemeAdapter adapter) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
