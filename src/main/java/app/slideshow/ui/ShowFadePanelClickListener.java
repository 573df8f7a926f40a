/*
 * Click listener that holds the VideoChangeMusicActivity whose fadeControlView it reveals. It
 * keeps no state of its own.
 */
package app.slideshow.ui;

import android.view.View;
import android.widget.Toast;

import com.app.videomaker.photomusic.VideoChangeMusicActivity;

public final class ShowFadePanelClickListener implements View.OnClickListener
{
    public final VideoChangeMusicActivity activity;

    public ShowFadePanelClickListener(VideoChangeMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // An empty musicPath means no music was added, so the fade controls stay hidden. Playback
        // is paused before they appear.
        if (this.activity.musicPath.equalsIgnoreCase("")) {
            // activity.activity supplies the context. Nothing else changes on this path, so
            // playback carries on.
            Toast.makeText(this.activity.activity, "Please Add Music!", Toast.LENGTH_SHORT).show();
            return;
        }
        this.activity.pausePlayback();
        this.activity.fadeControlView.setVisibility(View.VISIBLE);
    }
}
