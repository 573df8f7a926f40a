/*
 * Runs after a sound file has loaded and applies it to the waveform view of the outer
 * MainSongEditSoundCutter. It resets the scroll state, sets the selection bounds, redraws, and
 * optionally starts playback. It reads and writes that screen's fields directly.
 */
package app.slideshow.ui;

import com.app.videomaker.photomusic.Constantv2;
import com.app.videomaker.photomusic.MainSongEditSoundCutter;

public final class SoundCutterRunnable implements Runnable {
   public final MainSongEditSoundCutter.LoadSoundThread loadTask;

   public SoundCutterRunnable(MainSongEditSoundCutter.LoadSoundThread loadTask) {
      this.loadTask = loadTask;
   }

   @Override
   public final void run() {
      MainSongEditSoundCutter cutter = this.loadTask.outer;
      cutter.waveformView.setSoundFile(cutter.soundFile);
      cutter.waveformView.applyDensity(cutter.density);
      cutter.maxPosition = cutter.waveformView.getMaxPosition();
      // Clears dragging, the offsets and the velocity, so the new waveform starts unscrolled and
      // at rest.
      cutter.touchDragging = false;
      cutter.offset = 0;
      cutter.targetOffset = 0;
      cutter.scrollVelocity = 0;
      // By default the selection covers the whole sound, from 0 to the end, in pixels.
      cutter.startPosition = cutter.waveformView.secondsToPixels(0.0D);
      cutter.endPosition = cutter.waveformView.secondsToPixels(cutter.maxPosition);
      // Without the full length, the selection spans the video's duration
      if (!cutter.useFullLength) {
         cutter.startPosition = cutter.waveformView.millisecsToPixels(0);
         cutter.endPosition = cutter.waveformView.millisecsToPixels(Constantv2.durationVideo);
      }

      // Keeps the end inside the waveform, for example when the video lasts longer than the sound.
      if (cutter.endPosition > cutter.maxPosition) {
         cutter.endPosition = cutter.maxPosition;
      }

      cutter.refreshDisplay();
      // Playback starts only after refreshDisplay, so the view already shows the new selection.
      if (cutter.autoPlay) {
         cutter.onPlay(cutter.startPosition);
      }

   }
}
