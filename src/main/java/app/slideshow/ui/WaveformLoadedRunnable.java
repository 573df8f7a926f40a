/*
 * Runnable that passes the editor's waveformData, then its density, to the waveform view; both are
 * read when run executes, and it touches a view, so it belongs on the main thread.
 */
package app.slideshow.ui;

import com.app.videomaker.photomusic.VideoEditorActivityVideoTemplate;

/**
 * Hands the editor's loaded music to its waveform view, then applies the display density.
 */
public final class WaveformLoadedRunnable implements Runnable {
    public final VideoEditorActivityVideoTemplate activity;

    public WaveformLoadedRunnable(VideoEditorActivityVideoTemplate activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.waveform.setSoundFile(activity.waveformData);
        activity.waveform.applyDensity(activity.density);
    }
}
