/*
 * Toggles background-music sound on the video list screen: it reads the current sound state, swaps
 * the button icon, records the new state under the "mute_music" preference and sets the player
 * volume to match.
 */
package app.slideshow.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.app.videomaker.photomusic.R;
import com.app.videomaker.photomusic.VideoListActivityVideoTemplate;

import app.util.SharedHelpers;

public final class MuteToggleListener implements View.OnClickListener {

    public final VideoListActivityVideoTemplate activity;

    @Override
    public final void onClick(View v) {

        // When SharedHelpers reports sound on, this branch turns it off by storing false and
        // setting volume 0; the else branch stores true and sets full volume 1.0.
        if (SharedHelpers.isSoundOn(activity.activity)) {
            activity.muteButton.setImageResource(R.drawable.id_slideshow_video_photo_music_077);
            SharedPreferences.Editor editor = activity.activity.getSharedPreferences("Utils_SharedPreferences", Context.MODE_PRIVATE).edit();
            editor.putBoolean("mute_music", false);
            // commit writes synchronously before the volume changes; the player may be null, so
            // volume is only set when one exists.
            editor.commit();
            if (activity.player != null)
                activity.player.setVolume(0.0f);
        } else {
            activity.muteButton.setImageResource(R.drawable.id_slideshow_video_photo_music_091);
            SharedPreferences.Editor editor = activity.activity.getSharedPreferences("Utils_SharedPreferences", Context.MODE_PRIVATE).edit();
            editor.putBoolean("mute_music", true);
            editor.commit();
            if (activity.player != null)
                activity.player.setVolume(1.0f);
        }

    }

    public MuteToggleListener(VideoListActivityVideoTemplate activity) {
        this.activity = activity;
    }
}
