// Stand-in for ExoPlayer 2.11's SimpleExoPlayer (com.google.android.exoplayer2) so the screens
// run: it decodes and draws nothing. It keeps play-when-ready, position, volume, repeat mode and
// listeners; after prepare it reports buffering, then ready with the file's real duration (read
// with Debian's ffprobe; unknown for remote media), and ended when the position reaches it.
package com.google.android.exoplayer2;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.MediaSource;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public class SimpleExoPlayer implements Player {
    static final long TIME_UNSET = Long.MIN_VALUE + 1;
    private final Handler handler;
    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private int repeatMode = REPEAT_MODE_OFF;
    private float volume = 1f;
    private long durationMs = TIME_UNSET;
    private long positionMs;
    private long playingSince = -1;
    private int preparation;
    private final Runnable endReached = new Runnable() {
        @Override
        public void run() {
            onEndReached();
        }
    };

    SimpleExoPlayer() {
        Looper looper = Looper.myLooper();
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public static final class Builder {
        public Builder(Context context) {
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer();
        }
    }

    /**
     * resetState is ignored here; the real player uses it to clear the timeline and manifest.
     */
    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        final int token = ++preparation;
        syncPosition();
        if (resetPosition) {
            positionMs = 0;
        }
        durationMs = TIME_UNSET;
        setState(STATE_BUFFERING);
        final Uri uri = mediaSource.getUri();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final long duration = probeDurationMs(uri);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (token != preparation) {
                            return;
                        }
                        durationMs = duration;
                        setState(STATE_READY);
                    }
                });
            }
        }, "exoplayer-probe").start();
    }

    /** Duration of a local file by ffprobe, or TIME_UNSET when it cannot be read. */
    static long probeDurationMs(Uri uri) {
        String path = uri == null ? null : "file".equals(uri.getScheme()) ? uri.getPath()
                : uri.getScheme() == null ? uri.toString() : null;
        if (path == null || !new File(path).isFile()) {
            return TIME_UNSET;
        }
        try {
            Process process = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
                    "-of", "default=noprint_wrappers=1:nokey=1", path).redirectErrorStream(true).start();
            String line = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
            if (!process.waitFor(10, TimeUnit.SECONDS) || process.exitValue() != 0 || line == null) {
                process.destroy();
                return TIME_UNSET;
            }
            return (long) (Double.parseDouble(line.trim()) * 1000);
        } catch (Exception e) {
            return TIME_UNSET;
        }
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.addIfAbsent(listener);
    }

    @Override
    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public int getPlaybackState() {
        return state;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        syncPosition();
        this.playWhenReady = playWhenReady;
        for (EventListener l : listeners) {
            l.onPlayerStateChanged(playWhenReady, state);
        }
        schedule();
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
        for (EventListener l : listeners) {
            l.onRepeatModeChanged(repeatMode);
        }
    }

    /**
     * Only stored: nothing is played, so the volume changes no output.
     */
    public void setVolume(float volume) {
        this.volume = volume;
    }

    public float getVolume() {
        return volume;
    }

    @Override
    public void seekTo(long positionMs) {
        seekTo(0, positionMs);
    }

    @Override
    public void seekTo(int windowIndex, long positionMs) {
        this.positionMs = Math.max(0, durationMs == TIME_UNSET ? positionMs : Math.min(positionMs, durationMs));
        playingSince = -1;
        if (state == STATE_ENDED) {
            setState(STATE_READY);
        } else {
            schedule();
        }
        for (EventListener l : listeners) {
            l.onPositionDiscontinuity(1);
            l.onSeekProcessed();
        }
    }

    @Override
    public long getDuration() {
        return durationMs;
    }

    @Override
    public void release() {
        preparation++;
        handler.removeCallbacks(endReached);
        playingSince = -1;
        state = STATE_IDLE;
        listeners.clear();
    }

    private boolean isPlaying() {
        return playWhenReady && state == STATE_READY;
    }

    /**
     * Position moves forward with the uptime clock while playing and ready, because nothing is
     * decoded; the real player takes it from its playback clock.
     */
    private void syncPosition() {
        if (playingSince >= 0) {
            long now = SystemClock.uptimeMillis();
            positionMs += now - playingSince;
            if (durationMs != TIME_UNSET) {
                positionMs = Math.min(positionMs, durationMs);
            }
            playingSince = now;
        }
    }

    private void setState(int state) {
        syncPosition();
        this.state = state;
        for (EventListener l : listeners) {
            l.onPlayerStateChanged(playWhenReady, state);
        }
        schedule();
    }

    private void schedule() {
        handler.removeCallbacks(endReached);
        if (!isPlaying()) {
            playingSince = -1;
            return;
        }
        playingSince = SystemClock.uptimeMillis();
        if (durationMs != TIME_UNSET) {
            handler.postDelayed(endReached, Math.max(0, durationMs - positionMs));
        }
    }

    private void onEndReached() {
        syncPosition();
        if (repeatMode != REPEAT_MODE_OFF) {
            positionMs = 0;
            for (EventListener l : listeners) {
                l.onPositionDiscontinuity(0);
            }
            schedule();
        } else {
            positionMs = durationMs;
            setState(STATE_ENDED);
        }
    }
}
