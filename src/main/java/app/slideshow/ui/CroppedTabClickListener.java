/*
 * Tab handler of MainSongEditSoundCutter that works on the activity's songsTab, croppedTab and
 * player fields. It hands the activity to a SoundLoadTask for loading.
 */
package app.slideshow.ui;

import android.media.MediaPlayer;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.app.videomaker.photomusic.MainSongEditSoundCutter;
import com.app.videomaker.photomusic.R;

/**
 * Selects the second tab. It highlights croppedTab, dims songsTab, pauses playback and starts
 * loading sounds.
 */
public final class CroppedTabClickListener implements View.OnClickListener {

    public final MainSongEditSoundCutter activity;

    public CroppedTabClickListener(MainSongEditSoundCutter audioCutterActivity) {
        this.activity = audioCutterActivity;
    }

    @Override
    public final void onClick(View view) {
        final MainSongEditSoundCutter activity = this.activity;
        // The colours swap so croppedTab reads as selected: colorPrimary for it, light_black_AA
        // for songsTab.
        activity.songsTab.setTextColor(ContextCompat.getColor(
                activity, R.color.light_black_AA));
        activity.croppedTab.setTextColor(ContextCompat.getColor(
                activity, R.color.colorPrimary));
        MediaPlayer player = activity.player;

        // player may be null, so pause is only called on a player that is playing.
        if (player != null && player.isPlaying()) {
            // Pausing goes through the activity's handlePause, not player.pause.
            activity.handlePause();
        }
        // A new SoundLoadTask starts on every click, even when this tab is already selected.
        new SoundLoadTask(activity)
                .execute(new Void[0]);
    }
}
