/*
 * Click listener that forwards every click to the held activity's onBackPressed, so any view can
 * act as a back button.
 */
package app.slideshow.ui;

import android.view.View;

import android.app.Activity;

public final class BackClickListener implements View.OnClickListener {
    public final Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.onBackPressed();
    }
}
