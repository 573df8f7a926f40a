/*
 * Draws a waveform from one level per frame, and maps between seconds, frames and screen pixels
 * for a chosen zoom. setSoundFile loads and normalises the levels from a MediaReader, and the
 * owner moves the selection, offset and playback marker through the setters. Zoom is a
 * power-of-two factor applied when pixels and frames are converted. Touches go first to a fling
 * detector; whatever it does not consume is passed as start, move or end to the listener. The
 * listener is also told after every draw.
 */
package com.app.videomaker.photomusic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.slideshow.ui.MediaReader;

import java.util.Arrays;

/**
 * Draws the levels of a loaded sound file, one vertical line per pixel, with the selection between
 * start and end highlighted and a line at the playback position. Positions are pixels at the
 * current zoom; at zoom level 2 one pixel is one frame, every level above doubles that.
 */
public class WaveformViewSoundCutter extends View {
    /**
     * Zoom levels run from 0 to 3, giving pixel-per-frame factors of 0.25, 0.5, 1 and 2.
     */
    public static final int ZOOM_LEVELS = 4;

    public interface WaveformListener {
        void onWaveformTouchStart(float x);

        void onWaveformTouchMove(float x);

        void onWaveformTouchEnd();

        void onWaveformFling(float velocity);

        void onWaveformDraw();
    }

    /**
     * Null until setSoundFile runs. Afterwards it holds one value from 0 to 1 per frame.
     */
    public double[] levels;
    public int zoomLevel = 2;
    public int sampleRate;
    public int samplesPerFrame;
    public int offset;
    public int selectionStart;
    public int selectionEnd;
    /**
     * -1 means no playback line. It stays off screen as long as the offset is not negative.
     */
    public int playbackPos = -1;
    public WaveformListener listener;
    public final Paint linePaint = new Paint();
    public final Paint selectedPaint = new Paint();
    public final Paint playbackPaint = new Paint();
    public final GestureDetector gestureDetector;

    public WaveformViewSoundCutter(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setFocusable(false);
        linePaint.setColor(Color.GRAY);
        selectedPaint.setColor(Color.rgb(0xFF, 0x98, 0x00));
        playbackPaint.setColor(Color.WHITE);
        // Only onFling is overridden to return true, so the detector consumes just the event that
        // completes a fling.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (listener != null) listener.onWaveformFling(vx);
                return true;
            }
        });
    }

    public void setListener(WaveformListener waveformListener) {
        this.listener = waveformListener;
    }

    public boolean isInitialized() {
        return levels != null;
    }

    /**
     * Takes the frame gains of the file, smoothed over three frames, and scales them to 0..1
     * between the quietest twentieth and the loudest frame (MP3 and AAC gains are logarithmic, so
     * a plain ratio to the maximum would flatten them).
     */
    public void setSoundFile(MediaReader mediaReader) {
        this.sampleRate = mediaReader.getSampleRate();
        this.samplesPerFrame = mediaReader.getSamplesPerFrame();
        int n = mediaReader.getFrameCount();
        int[] gains = mediaReader.getFrameGains();
        double[] smooth = new double[n];
        for (int i = 0; i < n; i++) {
            // Each frame is averaged with its neighbours, and the edge frames repeat themselves.
            // Gains [0, 3, 6] become [1, 3, 5]: (0+0+3)/3, (0+3+6)/3 and (3+6+6)/3.
            smooth[i] = (gains[Math.max(i - 1, 0)] + gains[i] + gains[Math.min(i + 1, n - 1)]) / 3.0;
        }
        double[] sorted = smooth.clone();
        Arrays.sort(sorted);
        // The floor is the value one twentieth of the way up the sorted levels; with 100 frames
        // that is sorted[5]. With no frames both values are 0.
        double max = n > 0 ? sorted[n - 1] : 0, floor = n > 0 ? sorted[n / 20] : 0;
        // When the loudest frame is less than one unit above the floor, the floor drops to 0, so a
        // nearly flat file is not scaled down to silence.
        if (max - floor < 1.0) {
            floor = 0;
        }
        // A range of at least 1 prevents division by zero. With floor 10 and max 50, a level of 30
        // becomes 20/40 = 0.5; anything below the floor is clamped to 0.
        double range = Math.max(max - floor, 1.0);
        for (int i = 0; i < n; i++) {
            smooth[i] = Math.max(0.0, (smooth[i] - floor) / range);
        }
        this.levels = smooth;
        // A new file starts with no playback marker.
        this.playbackPos = -1;
        invalidate();
    }

    public void applyDensity(float f) {
        // The playback line is drawn 2 px wide per density unit; a density of 3 gives 6 px.
        playbackPaint.setStrokeWidth(2 * f);
        invalidate();
    }

    public double zoomFactor() {
        return Math.pow(2, zoomLevel - 2);
    }

    public int getMaxPosition() {
        // Total width in pixels at the current zoom. 1000 frames at level 3 give 2000 px; at level
        // 0 they give 250 px.
        return levels == null ? 0 : (int) (levels.length * zoomFactor());
    }

    public int secondsToFrames(double seconds) {
        // The +0.5 rounds to the nearest frame. At 44100 Hz and 1152 samples per frame, 1 s is
        // about 38.28 frames, which rounds to 38.
        return (int) (seconds * sampleRate / samplesPerFrame + 0.5);
    }

    public int secondsToPixels(double seconds) {
        // Like secondsToFrames scaled by the zoom factor; at level 2 the two return the same
        // number.
        return (int) (seconds * sampleRate / samplesPerFrame * zoomFactor() + 0.5);
    }

    public int millisecsToPixels(int ms) {
        return (int) (ms / 1000.0 * sampleRate / samplesPerFrame * zoomFactor() + 0.5);
    }

    public double pixelsToSeconds(int px) {
        // Inverse of secondsToPixels, without rounding: frames are px / factor, multiplied by the
        // seconds per frame.
        return px * (double) samplesPerFrame / (sampleRate * zoomFactor());
    }

    public int pixelsToMillisecs(int px) {
        // Rounds to the nearest millisecond after the conversion to seconds.
        return (int) (pixelsToSeconds(px) * 1000.0 + 0.5);
    }

    /**
     * All three are pixel positions at the current zoom. The owner must convert them again if it
     * changes the zoom by any means other than updateZoom.
     */
    public void setParameters(int start, int end, int offset) {
        this.selectionStart = start;
        this.selectionEnd = end;
        this.offset = offset;
    }

    public int getStart() {
        return selectionStart;
    }

    public int getEnd() {
        return selectionEnd;
    }

    public int getOffset() {
        return offset;
    }

    public void setPlayback(int pos) {
        this.playbackPos = pos;
    }

    /**
     * Steps to the next zoom level, from the closest back to the widest after the last, and keeps
     * the selection and the offset on the same stretch of sound.
     */
    public void updateZoom() {
        if (levels == null) return;
        // Cycles 2, 3, 0, 1, 2. The step from 3 back to 0 zooms all the way out.
        int next = (zoomLevel + 1) % ZOOM_LEVELS;
        // The ratio between the new and old pixel scales: 2 when going from 2 to 3, 1/8 when going
        // from 3 to 0.
        double ratio = Math.pow(2, next - zoomLevel);
        int centre = offset + getMeasuredWidth() / 2;
        zoomLevel = next;
        selectionStart = (int) (selectionStart * ratio);
        selectionEnd = (int) (selectionEnd * ratio);
        // Keeps the view's middle on the same sound. At width 400, offset 100 and level 2, the
        // centre is 300; at level 3 it becomes 600 and the offset 400. Only the left edge is
        // clamped, at 0.
        offset = Math.max(0, (int) (centre * ratio) - getMeasuredWidth() / 2);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // After a fling the detector consumes the final event, so the listener gets
        // onWaveformFling instead of onWaveformTouchEnd for that gesture.
        if (gestureDetector.onTouchEvent(event)) return true;
        if (listener != null) {
            // The raw action is compared, so extra-finger actions such as ACTION_POINTER_DOWN
            // match no case and are ignored.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    listener.onWaveformTouchStart(event.getX());
                    break;
                case MotionEvent.ACTION_MOVE:
                    listener.onWaveformTouchMove(event.getX());
                    break;
                case MotionEvent.ACTION_UP:
                    listener.onWaveformTouchEnd();
                    break;
            }
        }
        // Always consumes the event, so this view keeps receiving the rest of the gesture.
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (levels != null) {
            int width = getMeasuredWidth(), height = getMeasuredHeight(), centre = height / 2;
            double factor = zoomFactor();
            for (int x = 0; x < width; x++) {
                int pos = offset + x;
                // Maps a pixel to a frame through the zoom factor. At level 0, pixel 10 reads
                // frame 40; at level 3, pixels 10 and 11 both read frame 5.
                int frame = (int) (pos / factor);
                // Stops at the first pixel past the last frame, leaving the rest of the width
                // empty.
                if (frame >= levels.length) break;
                // A level of 1 reaches centre - 1 pixels each way. The line runs from centre -
                // half to centre + 1 + half, so a silent frame still draws a 1 px line.
                float half = (float) (levels[frame] * (centre - 1));
                // The selection is half-open: selectionStart is highlighted and selectionEnd is
                // not.
                Paint paint = pos >= selectionStart && pos < selectionEnd ? selectedPaint : linePaint;
                canvas.drawLine(x, centre - half, x, centre + 1 + half, paint);
            }
            // The marker is drawn only when it falls inside the visible window, at screen x
            // playbackPos - offset.
            if (playbackPos >= offset && playbackPos < offset + width) {
                canvas.drawLine(playbackPos - offset, 0, playbackPos - offset, height, playbackPaint);
            }
        }
        if (listener != null) {
            // Runs on every draw, even before any levels are loaded.
            listener.onWaveformDraw();
        }
    }
}
