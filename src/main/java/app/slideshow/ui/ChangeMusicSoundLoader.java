package app.slideshow.ui;

import com.app.videomaker.photomusic.VideoChangeMusicActivity;

/**
 * Hands the owning task's loaded sound file to the waveform view, then applies the activity's
 * display density to it.
 */
public final class ChangeMusicSoundLoader implements Runnable {
    public final VideoChangeMusicActivity.SoundLoadThread owner;

    public ChangeMusicSoundLoader(VideoChangeMusicActivity.SoundLoadThread owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        final VideoChangeMusicActivity.SoundLoadThread task = this.owner;
        task.activity.waveformView.setSoundFile(task.activity.soundFile);
        final VideoChangeMusicActivity.SoundLoadThread task2 = this.owner;
        task2.activity.waveformView.applyDensity(task2.activity.displayDensity);
    }
}
