/*
 * Tracks a two-finger gesture on a view by comparing the latest touch event with an earlier one.
 * setContext copies the incoming event and finds both active pointer ids in the earlier and new
 * events. It then either flags the gesture invalid or fills in the span vector, finger
 * differences, focus point and both pressure sums. reset recycles the stored copies and clears the
 * ids and flags, and findNewActiveIndex finds a pointer index that is not already in use.
 */
package app.slideshow.ui;

import android.view.MotionEvent;
import android.view.View;

import com.app.videomaker.photomusic.Vector2DVideoSlideshow;

import java.util.Objects;

/**
 * Follows two pointers, named by activeId0 and activeId1, from prevEvent to the latest event.
 * From them it derives span, focus point and summed pressure.
 */
public class MultiTouchTracker {
    public final Listener listener;
    public boolean invalidGesture;
    public boolean active0MostRecent;
    public boolean gestureInProgress;
    public float focusX;
    public float focusY;
    public MotionEvent lastEvent;
    public int activeId0;
    public int activeId1;
    public float scaleFactor;
    public float prevPressure;
    public float currLen;
    public float prevLen;
    public float currPressure;
    public float currFingerDiffX;
    public float currFingerDiffY;
    public float prevFingerDiffX;
    public float prevFingerDiffY;
    public MotionEvent prevEvent;
    public Vector2DVideoSlideshow spanVector;

    public MultiTouchTracker(Listener listener) {
        this.listener = listener;
        this.spanVector = new Vector2DVideoSlideshow();
    }

    /**
     * The first argument is a pointer id and the second a pointer index; the method returns the
     * lowest index matching neither, or -1. With three pointers, id i at index 0 and i2 = 1, the
     * result is 2.
     */
    public final int findNewActiveIndex(MotionEvent motionEvent, int i, int i2) {
        int pointerCount = motionEvent.getPointerCount();
        int findPointerIndex = motionEvent.findPointerIndex(i);
        for (int i3 = 0; i3 < pointerCount; i3++) {
            if (!(i3 == i2 || i3 == findPointerIndex)) {
                return i3;
            }
        }
        return -1;
    }

    /**
     * A recycled event goes back to the platform pool, so both references are cleared to prevent
     * reuse; ids of -1 make later lookups fail until new ids are set.
     */
    public final void reset() {
        MotionEvent motionEvent = this.prevEvent;
        if (motionEvent != null) {
            motionEvent.recycle();
            this.prevEvent = null;
        }
        MotionEvent motionEvent2 = this.lastEvent;
        if (motionEvent2 != null) {
            motionEvent2.recycle();
            this.lastEvent = null;
        }
        this.gestureInProgress = false;
        this.activeId0 = -1;
        this.activeId1 = -1;
        this.invalidGesture = false;
    }

    public static class DefaultListener implements Listener {
    }

    public interface Listener {
    }

    /**
     * Requires prevEvent to be non-null, because it is read without a check.
     */
    public final void setContext(View view, MotionEvent motionEvent) {
        MotionEvent motionEvent2 = this.lastEvent;
        if (motionEvent2 != null) {
            motionEvent2.recycle();
        }
        // A copy is kept because the platform may reuse the caller's event after dispatch; the
        // previous copy is recycled first so it is not leaked.
        this.lastEvent = MotionEvent.obtain(motionEvent);
        this.currLen = -1.0f;
        this.prevLen = -1.0f;
        this.scaleFactor = -1.0f;
        this.spanVector.set(0.0f, 0.0f);
        MotionEvent motionEvent3 = this.prevEvent;
        int findPointerIndex = motionEvent3.findPointerIndex(this.activeId0);
        int findPointerIndex2 = motionEvent3.findPointerIndex(this.activeId1);
        int findPointerIndex3 = motionEvent.findPointerIndex(this.activeId0);
        int findPointerIndex4 = motionEvent.findPointerIndex(this.activeId1);
        // If either id is missing from either event, nothing is measured and the span keeps the
        // zero set above.
        if (findPointerIndex < 0 || findPointerIndex2 < 0 || findPointerIndex3 < 0 || findPointerIndex4 < 0) {
            this.invalidGesture = true;
            new Throwable();
            if (this.gestureInProgress) {
                Objects.requireNonNull((DefaultListener) this.listener);
            }
            return;
        }
        float x = motionEvent3.getX(findPointerIndex);
        float y = motionEvent3.getY(findPointerIndex);
        float x2 = motionEvent3.getX(findPointerIndex2);
        float y2 = motionEvent3.getY(findPointerIndex2);
        float x3 = motionEvent.getX(findPointerIndex3);
        float y3 = motionEvent.getY(findPointerIndex3);
        float x4 = motionEvent.getX(findPointerIndex4);
        float y4 = motionEvent.getY(findPointerIndex4);
        // The span runs from pointer activeId0 to activeId1 in the new event, and the focus is its
        // midpoint: points (100,200) and (300,600) give span (200,400) and focus (200,400).
        float f = x4 - x3;
        float f2 = y4 - y3;
        this.spanVector.set(f, f2);
        this.prevFingerDiffX = x2 - x;
        this.prevFingerDiffY = y2 - y;
        this.currFingerDiffX = f;
        this.currFingerDiffY = f2;
        this.focusX = x3 + (f * 0.5f);
        this.focusY = y3 + (0.5f * f2);
        motionEvent.getEventTime();
        motionEvent3.getEventTime();
        // Each sum adds the pressures of both pointers within a single event.
        this.currPressure = motionEvent.getPressure(findPointerIndex3) + motionEvent.getPressure(findPointerIndex4);
        this.prevPressure = motionEvent3.getPressure(findPointerIndex) + motionEvent3.getPressure(findPointerIndex2);
    }
}
