/*
 * Click handler for a forward button in the song cutter. During playback it jumps ahead 5 seconds,
 * no further than the end marker. When playback is stopped it moves focus to the end marker
 * instead.
 */
package app.slideshow.ui;

import android.view.View;

import com.app.videomaker.photomusic.MainSongEditSoundCutter;

public final class SeekForwardListener implements View.OnClickListener
{
    public final MainSongEditSoundCutter activity;

    public SeekForwardListener(MainSongEditSoundCutter activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        MainSongEditSoundCutter activity = this.activity;
        if (activity.isPlaying)
        {
            // Example: position 12000 ms with the end marker at 15000 ms gives 17000, which the
            // check below clamps to 15000.
            int currentPosition = activity.player.getCurrentPosition() + 5000;
            // The end marker is kept in waveform pixels, so it is converted to milliseconds before
            // comparing.
            int end = activity.waveformView.pixelsToMillisecs(activity.endPosition);
            if (currentPosition > end)
            {
                currentPosition = end;
            }
            activity.player.seekTo(currentPosition);
            // The return keeps the paused-state focus change below from running during playback.
            return;
        }
        activity.endMarker.requestFocus();
        activity.focusMarker(activity.endMarker);
    }
}
