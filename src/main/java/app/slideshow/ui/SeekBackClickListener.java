/*
 * On click, while cutter.isPlaying is true, it seeks the player backward. Otherwise it requests
 * focus for startMarker and passes that marker to focusMarker.
 */
package app.slideshow.ui;

import android.view.View;

import com.app.videomaker.photomusic.MainSongEditSoundCutter;

public final class SeekBackClickListener implements View.OnClickListener {
    public final MainSongEditSoundCutter cutter;

    @Override
    public final void onClick(View v) {
        MainSongEditSoundCutter cutter = this.cutter;
        if (cutter.isPlaying) {
            // Jump back five seconds, but not before the start position.
            int position = cutter.player.getCurrentPosition() - 5000;
            // startPosition is in pixels and is converted to milliseconds before the comparison.
            // With the player at 7000 ms and the start at 4000 ms, the seek goes to 4000, not
            // 2000.
            int start = cutter.waveformView.pixelsToMillisecs(cutter.startPosition);
            int target = position < start ? start : position;
            cutter.player.seekTo(target);
        } else {
            cutter.startMarker.requestFocus();
            cutter.focusMarker(cutter.startMarker);
        }
    }

    public SeekBackClickListener(MainSongEditSoundCutter cutter) {
        this.cutter = cutter;
    }
}
