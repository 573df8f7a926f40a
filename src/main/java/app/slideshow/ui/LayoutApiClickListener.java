/*
 * Click listener built from a LayoutListAppApi; neither its constructor nor onClick has a body.
 */
package app.slideshow.ui;

import android.view.View;

import com.app.videomaker.photomusic.LayoutListAppApi;

public class LayoutApiClickListener implements View.OnClickListener {
    public LayoutApiClickListener(LayoutListAppApi layoutListAppApi) {
    }

    @Override
    public void onClick(View view) {
    }
}
