/*
 * Holds per-gesture state for two pointers that are tracked by id rather than by index, because a
 * pointer's index inside a MotionEvent can change as fingers go down and up. update() compares
 * previousEvent with the new event to fill the span, focus and pressure fields. reset() returns
 * the detector to idle and recycles the stored event.
 */
package app.slideshow.ui;

import android.view.MotionEvent;
import android.view.View;

import com.app.videomaker.photomusic.Vector2DPhotoEditor;

/**
 * State of a two-finger pinch/rotate gesture between previousEvent and the latest event.
 * TouchGestureListener drives it: it sets the pointer ids, calls update() on each event and reads
 * span, focus and pressure. Lengths and the scale factor are -1 until TouchGestureListener works
 * them out.
 */
public class ScaleRotateDetector {
    public final SimpleListener listener;
    /**
     * update() sets this true when either pointer cannot be found, and reset() clears it.
     */
    public boolean invalid;
    public boolean inProgress;
    public int firstPointerId = -1;
    public int secondPointerId = -1;
    public boolean firstPointerActive;
    /**
     * This object owns the event: reset() recycles it, so the event must not be read after
     * reset().
     */
    public MotionEvent previousEvent;
    public float currentPressure;
    public float previousPressure;
    public float scaleFactor = -1.0f;
    public float spanLength = -1.0f;
    public float previousSpanLength = -1.0f;
    public float spanX;
    public float spanY;
    public float previousSpanX;
    public float previousSpanY;
    public float focusX;
    public float focusY;
    /**
     * Reused across updates. It holds the current span, or (0,0) when update() stops early.
     */
    public final Vector2DPhotoEditor spanVector = new Vector2DPhotoEditor();

    public ScaleRotateDetector(SimpleListener listener) {
        this.listener = listener;
    }

    public static class SimpleListener {
    }

    /**
     * Index of the first pointer that is neither pointer id otherId nor index excludedIndex, or
     * -1.
     */
    public final int findOtherPointerIndex(MotionEvent event, int otherId, int excludedIndex) {
        // Example: with pointers at indices 0, 1 and 2, otherId at index 1 and excludedIndex 0,
        // the result is 2. If otherId is not in the event, otherIndex is -1 and matches no index.
        int otherIndex = event.findPointerIndex(otherId);
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != excludedIndex && i != otherIndex) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Measures both pointers in previousEvent and event. If either is missing, the gesture is
     * marked invalid.
     */
    public final void update(View view, MotionEvent event) {
        MotionEvent previous = previousEvent;
        // Results are cleared first, so an early return leaves -1 lengths and a zero span vector
        // rather than stale values.
        scaleFactor = -1.0f;
        spanLength = -1.0f;
        previousSpanLength = -1.0f;
        spanVector.set(0.0f, 0.0f);
        if (previous == null) {
            invalid = true;
            return;
        }
        int prev1 = previous.findPointerIndex(firstPointerId);
        int prev2 = previous.findPointerIndex(secondPointerId);
        int curr1 = event.findPointerIndex(firstPointerId);
        int curr2 = event.findPointerIndex(secondPointerId);
        // A finger that is lifted in either event, or not yet down, stops the measurement.
        if (prev1 < 0 || prev2 < 0 || curr1 < 0 || curr2 < 0) {
            invalid = true;
            return;
        }
        float x1 = event.getX(curr1);
        float y1 = event.getY(curr1);
        spanX = event.getX(curr2) - x1;
        spanY = event.getY(curr2) - y1;
        spanVector.set(spanX, spanY);
        previousSpanX = previous.getX(prev2) - previous.getX(prev1);
        previousSpanY = previous.getY(prev2) - previous.getY(prev1);
        // Focus is the midpoint of the two pointers. Pointers at (100,200) and (300,400) give span
        // (200,200) and focus (200,300).
        focusX = x1 + spanX * 0.5f;
        focusY = y1 + spanY * 0.5f;
        currentPressure = event.getPressure(curr1) + event.getPressure(curr2);
        previousPressure = previous.getPressure(prev1) + previous.getPressure(prev2);
    }

    public final void reset() {
        if (previousEvent != null) {
            previousEvent.recycle();
            previousEvent = null;
        }
        inProgress = false;
        invalid = false;
        firstPointerId = -1;
        secondPointerId = -1;
    }
}
