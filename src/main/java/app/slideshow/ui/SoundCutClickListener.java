/*
 * On a click, starts playback in the sound cutter activity from its current startPosition value.
 */
package app.slideshow.ui;

import android.view.View;

import com.app.videomaker.photomusic.MainSongEditSoundCutter;

public final class SoundCutClickListener implements View.OnClickListener {
    public final MainSongEditSoundCutter activity;

    public SoundCutClickListener(MainSongEditSoundCutter cutterActivity ) {
        this.activity = cutterActivity;
    }

    @Override
    public final void onClick(View view) {
        MainSongEditSoundCutter soundCutter = this.activity;
        soundCutter.onPlay(soundCutter.startPosition);
    }
}
