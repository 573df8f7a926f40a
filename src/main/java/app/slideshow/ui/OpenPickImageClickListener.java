/*
 * Click listener that hands the host activity, the image-picker activity class and one extra (key
 * "class", value "v1") to the application's ad helper through showInterstitial. The extras list is
 * built fresh on each click.
 */
package app.slideshow.ui;

import android.view.View;

import com.app.videomaker.photomusic.MainHomeApplication;
import com.app.videomaker.photomusic.PickImageForSlideshowActivityEmpty;

import java.util.ArrayList;

public final class OpenPickImageClickListener implements View.OnClickListener {

    public final MainHomeApplication app;

    public OpenPickImageClickListener(MainHomeApplication application) {
        this.app = application;
    }

    @Override
    public final void onClick(View view) {


        MainHomeApplication app = this.app;
        ArrayList<IntentExtra> extras = new ArrayList<>();
        IntentExtra extra = new IntentExtra();
        extra.key = "class";
        extra.value = "v1";
        extras.add(extra);
        app.adHelper.showInterstitial(app.hostActivity, PickImageForSlideshowActivityEmpty.class, extras);
    }
}
