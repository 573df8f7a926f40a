/*
 * Toggles music playback from a single button and swaps the button's icon to match, using the
 * MusicController's MediaPlayer.
 */
package app.slideshow.ui;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import com.app.videomaker.photomusic.R;

public final class PlayPauseListener implements View.OnClickListener {

    public final MusicController controller;
    public final ImageView icon;

    @Override
    public final void onClick(View view) {
        {
            MediaPlayer mediaPlayer = controller.mediaPlayer;
            // With no player yet, a tap does nothing and the icon stays as it is.
            if (mediaPlayer != null) {
                // When playing, the button shows one icon and pauses; otherwise it shows the other
                // icon and resumes through controller.startPlayback.
                if (mediaPlayer.isPlaying()) {
                    icon.setImageResource(R.drawable.id_slideshow_video_photo_music_085);
                    // The player is read again from the controller before pausing.
                    MediaPlayer mp = controller.mediaPlayer;
                    if (mp != null) {
                        mp.pause();
                    }
                } else {
                    icon.setImageResource(R.drawable.id_slideshow_video_photo_music_080);
                    controller.startPlayback();
                }
            }
        }
    }

    public PlayPauseListener(MusicController controller, ImageView icon) {
        this.controller = controller;
        this.icon = icon;
    }

}
