/*
 * Draggable marker image that sets the start or the end of a selected range over the waveform in
 * MainSongEditSoundCutter. The listener is cast straight to that activity, and touches write its
 * startPosition and endPosition fields, in pixels, through clampPosition before calling
 * refreshDisplay. In free-trim mode, dragging the start marker shifts the whole range and dragging
 * the end marker resizes it. Otherwise the range keeps a fixed width worth
 * Constantv2.durationVideo. On release, the waveform is scrolled so that the released marker is
 * centred, and gaining focus reports the marker to the activity.
 */
package com.app.videomaker.photomusic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class MarkerViewSoundCutter extends AppCompatImageView {
    /**
     * Whatever is set here is cast to MainSongEditSoundCutter in the focus, key and touch
     * handlers.
     */
    public MarkerListener listener = null;
    /**
     * Counts key-down events since the last key-up, which resets it to 0.
     */
    public int keyDownCount                  = 0;

    /**
     * Marker interface with no methods; callers reach the activity by casting the listener.
     */
    public interface MarkerListener {
    }

    public void setListener(MarkerListener markerListener) {
        this.listener= markerListener;
    }

    public MarkerViewSoundCutter(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setFocusable(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, Rect rect) {
        // Only gaining focus is reported, so the activity learns which marker is now focused.
        if (gainFocus) {
            MarkerListener markerListener = this.listener;
            if (markerListener != null) {
                ((MainSongEditSoundCutter) markerListener).focusMarker(this);
            }
        }
        super.onFocusChanged(gainFocus, direction, rect);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        Math.sqrt((double) (++this.keyDownCount / 2) + 1.0d);
        MarkerListener markerListener = this.listener;
        if (markerListener != null) {
            // The d-pad's left, right and centre keys are consumed only while a listener is set.
            // Other keys go to the default handling.
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        this.keyDownCount = 0;
        MarkerListener markerListener = this.listener;
        // A key release redraws the editor even though the d-pad key-downs above change no
        // positions.
        if (markerListener != null) {
            ((MainSongEditSoundCutter) markerListener).refreshDisplay();
        }
        return super.onKeyUp(keyCode, keyEvent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // The listener is dereferenced without a null test, so it must be set before any touch.
        int action = motionEvent.getAction();
        // Records the raw screen X and the range at the start of the drag. Each move is measured
        // from these saved values, not from the previous event, and raw X is used because this
        // view moves while it is dragged.
        if (action == MotionEvent.ACTION_DOWN) {
            requestFocus();
            float rawX = motionEvent.getRawX();
            MainSongEditSoundCutter cutter = (MainSongEditSoundCutter) this.listener;
            cutter.touchDragging = true;
            cutter.touchStart = rawX;
            cutter.touchInitialStartPos = cutter.startPosition;
            cutter.touchInitialEndPos = cutter.endPosition;
        } else if (action != MotionEvent.ACTION_UP) {
            if (action == MotionEvent.ACTION_MOVE) {
                float rawX = motionEvent.getRawX();
                MainSongEditSoundCutter cutter = (MainSongEditSoundCutter) this.listener;
                if (cutter.freeTrimMode) {
                    // Example: a drag that starts at raw X 300 with start 100 and end 400, then
                    // moves to 350, gives a delta of 50, so start becomes 150 and end 450, each
                    // clamped on its own.
                    float delta = rawX - cutter.touchStart;
                    if (this == cutter.startMarker) {
                        // Dragging the start marker moves the whole selection
                        cutter.startPosition = cutter.clampPosition((int) (cutter.touchInitialStartPos + delta));
                        cutter.endPosition = cutter.clampPosition((int) (cutter.touchInitialEndPos + delta));
                    } else {
                        cutter.endPosition = cutter.clampPosition((int) (cutter.touchInitialEndPos + delta));
                        // Keeps the end marker from passing the start marker, so the range never
                        // has a negative length.
                        if (cutter.endPosition < cutter.startPosition) {
                            cutter.endPosition = cutter.startPosition;
                        }
                    }
                    cutter.refreshDisplay();
                } else {
                    // Selection length stays fixed to the video duration
                    float delta = rawX - cutter.touchStart;
                    // The first window's length (SoundCutterRunnable), so 15999 ms stays 15.999 s.
                    double durationSeconds = Constantv2.durationVideo / 1000.0;
                    if (this == cutter.startMarker) {
                        cutter.startPosition = cutter.clampPosition((int) (cutter.touchInitialStartPos + delta));
                        WaveformViewSoundCutter waveformView = cutter.waveformView;
                        double seconds = durationSeconds;
                        // The end is the start plus the window width in pixels; for example, a
                        // 15.0 s window that is 600 px wide, with the start at 100, puts the end
                        // at 700.
                        cutter.endPosition = waveformView.secondsToPixels(seconds) + cutter.startPosition;
                        // Near the right edge the window is pinned so that it ends exactly at
                        // maxPosition.
                        if (cutter.endPosition >= cutter.maxPosition) {
                            cutter.startPosition = cutter.maxPosition - cutter.waveformView.secondsToPixels(seconds);
                            // A song shorter than the window starts at 0.
                            cutter.startPosition = cutter.clampPosition(cutter.startPosition);
                            cutter.endPosition = cutter.maxPosition;
                        }
                    } else {
                        cutter.endPosition = cutter.clampPosition((int) (cutter.touchInitialEndPos + delta));
                        WaveformViewSoundCutter waveformView = cutter.waveformView;
                        double seconds = durationSeconds;
                        // The start follows the end at a distance of one window. If that would go
                        // to 0 or below, the window is pinned at 0 and the end is set to exactly
                        // one window width.
                        cutter.startPosition = cutter.endPosition - waveformView.secondsToPixels(seconds);
                        if (cutter.startPosition <= 0) {
                            cutter.startPosition = 0;
                            cutter.endPosition = cutter.waveformView.secondsToPixels(seconds);
                        }
                    }
                    cutter.refreshDisplay();
                }
            }
        } else {
            MainSongEditSoundCutter cutter = (MainSongEditSoundCutter) this.listener;
            // Clearing touchDragging tells the editor that the drag has ended.
            cutter.touchDragging = false;
            if (this == cutter.startMarker) {
                // Centres the released marker: for a position of 900 and a view width of 1080, the
                // scroll offset is 900 − 540 = 360.
                cutter.scrollToOffset(cutter.startPosition - cutter.viewWidth / 2);
                cutter.refreshDisplay();
            } else {
                cutter.scrollToOffset(cutter.endPosition - cutter.viewWidth / 2);
                cutter.refreshDisplay();
            }
        }
        // Returning true for every action keeps later move and up events of the gesture coming to
        // this view.
        return true;
    }
}
