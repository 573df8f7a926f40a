/*
 * When the text dialog closes, finds the focused view of the editor activity and asks the input
 * method service to hide the soft keyboard for that view's window.
 */
package app.slideshow.ui;

import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.app.videomaker.photomusic.EditPhotoActivityPhotoEditor;

/**
 * When the text dialog of the photo editor closes, hides the keyboard.
 */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public final EditPhotoActivityPhotoEditor activity;

    public DismissListener(EditPhotoActivityPhotoEditor activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        View currentFocus = activity.getCurrentFocus();
        // With no focused view there is no window token, so the keyboard is left as it is.
        if (currentFocus != null) {
            ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }
}
