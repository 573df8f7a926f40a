package app.slideshow.ui;

import android.view.View;

import com.app.videomaker.photomusic.MainProjectVideos;

public final class BackClickListener2 implements View.OnClickListener {
    public final MainProjectVideos activity;

    public final void onClick(View it) {
        this.activity.onBackPressed();
    }

    public BackClickListener2(MainProjectVideos $activity) {
        this.activity = $activity;
    }
}
