package app.slideshow.ui;

import android.view.View;

import com.app.videomaker.photomusic.Constantv2;
import com.app.videomaker.photomusic.PreviewActivityVideoSlideshow;

public final class FadeInToggleListener3 implements View.OnClickListener {


    public FadeInToggleListener3(PreviewActivityVideoSlideshow previewactivity) {
        this.activity = previewactivity;
    }

    public final PreviewActivityVideoSlideshow activity;

    @Override
    public final void onClick(View view) {
        // Copies the switch state into the static Constantv2.isFadeIn, which every reader of
        // Constantv2 shares.
        if (FadeInToggleListener3.this.activity.fadeInSwitch.isChecked()) {
            Constantv2.isFadeIn = true;
        } else {
            Constantv2.isFadeIn = false;
        }
    }
}
