package app.slideshow.ui;

import com.app.videomaker.photomusic.Constantv2;
import com.app.videomaker.photomusic.MainSongEditSoundCutter;
import com.app.videomaker.photomusic.MainSongEditSoundCutter$LoadTask;

public final class SoundCutterRunnable implements Runnable {
   public final MainSongEditSoundCutter$LoadTask loadTask;

   public SoundCutterRunnable(MainSongEditSoundCutter$LoadTask loadTask) {
      this.loadTask = loadTask;
   }

   @Override
   public final void run() {
      // Runs once the sound file has loaded. It binds the file to the waveform, clears drag and
      // scroll state, and selects either the whole track or the video's duration.
      MainSongEditSoundCutter cutter = this.loadTask.this$0;
      cutter.waveformView.setSoundFile(cutter.soundFile);
      cutter.waveformView.applyDensity(cutter.density);
      cutter.maxPosition = cutter.waveformView.getMaxPosition();
      cutter.isDragging = false;
      cutter.scrollOffset = 0;
      cutter.scrollTarget = 0;
      cutter.scrollVelocity = 0;
      cutter.startPosition = cutter.waveformView.positionForSeconds(0.0D);
      cutter.endPosition = cutter.waveformView.positionForSeconds(cutter.maxPosition);
      // Without the full length, the selection spans the video's duration
      if (!cutter.useFullLength) {
         cutter.startPosition = cutter.waveformView.positionForDuration(0);
         cutter.endPosition = cutter.waveformView.positionForDuration(Constantv2.durationVideo);
      }

      // The end is clamped so that a video longer than the audio cannot select past the waveform's
      // last position.
      if (cutter.endPosition > cutter.maxPosition) {
         cutter.endPosition = cutter.maxPosition;
      }

      cutter.updateDisplay();
      // Playback starts only after updateDisplay, so the view already shows the new selection.
      if (cutter.autoPlay) {
         cutter.playFrom(cutter.startPosition);
      }

   }
}
