package app.slideshow.ui;

import android.view.View;

import com.app.videomaker.photomusic.VideoEditorActivityVideoTemplate;

public final class BackClickListener implements View.OnClickListener {
    public final VideoEditorActivityVideoTemplate activity;

    public BackClickListener(VideoEditorActivityVideoTemplate activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.onBackPressed();
    }
}
