/*
 * Tracks two-pointer touch state for a pinch. setStartState compares the tracked pointers
 * pointerId1 and pointerId2 in lastEvent with a current event, then records the vector between
 * them, their midpoint and their summed pressures. reset recycles both stored events and clears
 * the ids. lastEvent and both ids must be set before setStartState runs, since lastEvent is read
 * with no null check. When a pointer is missing from either event, pointerLost is set and, if a
 * gesture is in progress, the callback's text-scale state is cleared.
 */
package app.slideshow.ui;

import android.view.MotionEvent;
import android.view.View;

import com.app.videomaker.photomusic.Vector2DPhotoEditor;

public class PinchGestureHandler {

    public interface GestureCallback {


    }


    /**
     * Returns the index of a pointer that is neither the one with id
     * pointerId1 nor the one at index pointerId2, or -1 if there is none.
     */
    public final int findThirdPointerIndex(MotionEvent event,
                                           int pointerId1,
                                           int pointerId2) {
        int count = event.getPointerCount();
        int index1 = event.findPointerIndex(pointerId1);
        for (int i = 0; i < count; i++) {
            // Example: with three pointers, pointerId1 at index 0 and pointerId2 equal to 1, the
            // loop skips 0 and 1 and returns 2; with only those two pointers it returns -1.
            if (i != index1 && i != pointerId2) {
                return i;
            }
        }
        return -1;
    }

    public MotionEvent lastEvent;
    public MotionEvent downEvent;

    public boolean active;
    public final GestureCallback callback;

    /**
     * Summed pressure of both pointers: lastPressure from lastEvent, startPressure from the
     * current event.
     */
    public float lastPressure;
    public float startPressure;
    public float lastAngle;

    /**
     * setStartState sets both to -1, as it does lastAngle.
     */
    public float lastDistance;
    public float startDistance;

    /**
     * Vector from pointer 1 to pointer 2 in the current event; lastDeltaX and lastDeltaY hold the
     * same vector measured in lastEvent.
     */
    public float deltaX;
    public float deltaY;

    public float lastDeltaX;
    public float lastDeltaY;

    /**
     * Midpoint of the two pointers in the current event.
     */
    public float focusX;
    public float focusY;

    public boolean pointerLost;
    public Vector2DPhotoEditor focusVector;

    public boolean gestureInProgress;
    public int pointerId1;
    public int pointerId2;


    public PinchGestureHandler(GestureCallback callback) {
        this.focusVector = new Vector2DPhotoEditor();

        this.callback = callback;
    }


    public final void setStartState(View view, MotionEvent currentEvent) {
        if (downEvent != null) {
            downEvent.recycle();
        }
        // The event is copied because Android recycles a dispatched MotionEvent once its handler
        // returns; the old copy is recycled first so it is not leaked.
        downEvent = MotionEvent.obtain(currentEvent);
        startDistance = -1.0f;
        lastDistance = -1.0f;
        lastAngle = -1.0f;
        focusVector.set(0.0f, 0.0f);

        MotionEvent initialEvent = lastEvent;
        int initialIndex1 = initialEvent.findPointerIndex(pointerId1);
        int initialIndex2 = initialEvent.findPointerIndex(pointerId2);
        int currentIndex1 = currentEvent.findPointerIndex(pointerId1);
        int currentIndex2 = currentEvent.findPointerIndex(pointerId2);

        // If either pointer is missing from either event, the gesture is marked lost. When one is
        // already in progress, callback must be a TouchGestureListener.TextScaleState or the cast
        // throws.
        if (initialIndex1 < 0 || initialIndex2 < 0 || currentIndex1 < 0 || currentIndex2 < 0) {
            pointerLost = true;
            new Throwable();
            if (gestureInProgress) {
                TouchGestureListener.TextScaleState stateListener =
                        (TouchGestureListener.TextScaleState) callback;
                stateListener.baseTextSize = -1;
                stateListener.textView = null;
            }
            return;
        }

        float initialX1 = initialEvent.getX(initialIndex1);
        float initialX2 = initialEvent.getX(initialIndex2);
        float initialY1 = initialEvent.getY(initialIndex1);
        float initialY2 = initialEvent.getY(initialIndex2);
        float currentX1 = currentEvent.getX(currentIndex1);
        float currentX2 = currentEvent.getX(currentIndex2);
        float currentY1 = currentEvent.getY(currentIndex1);
        float currentY2 = currentEvent.getY(currentIndex2);

        float dx = currentX2 - currentX1;
        float dy = currentY2 - currentY1;

        focusVector.set(dx, dy);
        lastDeltaX = initialX2 - initialX1;
        lastDeltaY = initialY2 - initialY1;
        deltaX = dx;
        deltaY = dy;
        // Example: pointer 1 at (100, 200) and pointer 2 at (300, 100) give dx 200 and dy -100, so
        // the focus is (200, 150).
        focusX = currentX1 + dx * 0.5f;
        focusY = currentY1 + dy * 0.5f;

        currentEvent.getEventTime();
        initialEvent.getEventTime();

        float startPressure1 = currentEvent.getPressure(currentIndex1);
        float startPressure2 = currentEvent.getPressure(currentIndex2);
        startPressure = startPressure1 + startPressure2;

        float lastPressure1 = initialEvent.getPressure(initialIndex1);
        float lastPressure2 = initialEvent.getPressure(initialIndex2);
        lastPressure = lastPressure1 + lastPressure2;
    }

    /**
     * Spans, pressures and focus values are left as they are until the next setStartState.
     */
    public final void reset() {
        MotionEvent last = this.lastEvent;
        if (last != null) {
            last.recycle();
            this.lastEvent = null;
        }

        MotionEvent down = this.downEvent;
        if (down != null) {
            down.recycle();
            this.downEvent = null;
        }

        this.gestureInProgress = false;
        this.pointerId1 = -1;
        this.pointerId2 = -1;
        this.pointerLost = false;
    }

    /**
     * GestureCallback with no members of its own.
     */
    public static class NullGestureCallback implements GestureCallback {
    }
}
