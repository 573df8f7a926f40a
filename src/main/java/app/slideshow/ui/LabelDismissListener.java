/*
 * Runs when a dialog over the label activity is dismissed. It first hides the soft keyboard if
 * some view in the activity still has focus, since the keyboard call needs that view's window
 * token. Then, when mainToolLayout exists and is visible, it selects the first tab of
 * imageTabLayout. That step needs at least one tab; an empty tab layout stops the listener with
 * NullPointerException.
 */
package app.slideshow.ui;

import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.app.videomaker.photomusic.AddLabelForVideoActivityVideoSlideshow;
import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

public final class LabelDismissListener implements DialogInterface.OnDismissListener {
    public final AddLabelForVideoActivityVideoSlideshow activity;

    public LabelDismissListener(AddLabelForVideoActivityVideoSlideshow addLabelForVideoActivityVideoSlideshow) {
        this.activity = addLabelForVideoActivityVideoSlideshow;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        AddLabelForVideoActivityVideoSlideshow activity = this.activity;
        View currentFocus = activity.getCurrentFocus();
        if (currentFocus != null) {
            ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
        RelativeLayout relativeLayout = activity.mainToolLayout;
        // 0 is the value of View.VISIBLE.
        if (relativeLayout != null && relativeLayout.getVisibility() == 0) {
            TabLayout.Tab tab = activity.imageTabLayout.getTabAt(0);
            Objects.requireNonNull(tab);
            tab.select();
        }
    }
}
