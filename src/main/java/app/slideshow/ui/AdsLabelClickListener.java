/*
 * Click handler for the ad label of the full-screen app list. It keeps the list screen it was made
 * for, but onClick returns at once without using the view or that screen.
 */
package app.slideshow.ui;

import android.view.View;

import com.app.videomaker.photomusic.LayoutListAppApi;

/**
 * Stand-in for the ad label's click in the full-screen app list; the ad service behind it is
 * not part of this build, so the click does nothing.
 */
public class AdsLabelClickListener implements View.OnClickListener {
    public final LayoutListAppApi host;

    public AdsLabelClickListener(LayoutListAppApi host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
    }
}
