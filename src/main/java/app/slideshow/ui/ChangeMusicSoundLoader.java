/*
 * Runnable that hands the owning activity's sound file to its waveform view and then applies the
 * activity's display density to that view, in that order.
 */
package app.slideshow.ui;

import com.app.videomaker.photomusic.VideoChangeMusicActivity;

public final class ChangeMusicSoundLoader implements Runnable {
    public final VideoChangeMusicActivity.SoundLoadThread owner;

    public ChangeMusicSoundLoader(VideoChangeMusicActivity.SoundLoadThread owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.activity.waveformView.setSoundFile(owner.activity.soundFile);
        owner.activity.waveformView.applyDensity(owner.activity.displayDensity);
    }
}
