/*
 * Click handler that closes the screen by calling finish on the activity held by the given
 * DiscardKeepDialog.
 */
package app.slideshow.ui;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {

    public final DiscardKeepDialog activity;


    public CloseClickListener(DiscardKeepDialog activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.activity.finish();
    }

}
