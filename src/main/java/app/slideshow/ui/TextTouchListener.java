/*
 * Touch handler that lets a user drag, pinch-scale and twist a view that carries a text layer.
 * Each event first drives a MultiTouchTracker state machine. A second finger starts a gesture, and
 * ScaleRotateHandler.capture stores the focus point and finger span. Later moves apply the focus
 * shift, span ratio and angle change to the view's translation, scale and rotation. A second pass
 * follows one pointer; while no two-finger gesture runs, it moves the view, writes the new
 * position scaled by zoomLevel into the layer's entry of frameRangeSettingsList and redraws the
 * layer's text.
 */
package app.slideshow.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.app.videomaker.photomusic.MyApplicationVideoSlideshow;
import com.app.videomaker.photomusic.Vector2DVideoSlideshow;

@SuppressLint("ClickableViewAccessibility")
public class TextTouchListener implements View.OnTouchListener {

    /**
     * Canvas, paint, image view and bitmap are used only for the one-finger redraw of the text
     * layer, and layerIndex selects that layer's entry in frameRangeSettingsList.
     */
    public Canvas canvas;
    public Paint paint;
    public ImageView imageView;
    public int layerIndex;
    public Bitmap bitmap;

    public TextTouchListener(Bitmap bitmap, Canvas canvas, Paint paint, ImageView imageView, int layerIndex) {

        this.canvas = canvas;
        this.paint = paint;
        this.imageView = imageView;
        this.layerIndex = layerIndex;
        this.bitmap = bitmap;

        // onTouch casts the tracker's listener back to ScaleRotateHandler, so the listener created
        // here must keep that type.
        gestureState = new MultiTouchTracker(new ScaleRotateHandler());
    }

    public MultiTouchTracker gestureState;
    /**
     * This is the pointer followed by the one-finger drag pass; while it is INVALID_POINTER_ID,
     * findPointerIndex finds nothing and moves are ignored until the next ACTION_DOWN.
     */
    public int activePointerId = MotionEvent.INVALID_POINTER_ID;
    /**
     * This is the position of the followed pointer, set on ACTION_DOWN and when the followed
     * pointer lifts.
     */
    public float lastX, lastY;

    /**
     * Holds the focus point and rotationVector taken at the last capture; moves measure
     * translation and rotation against these values.
     */
    public class ScaleRotateHandler extends MultiTouchTracker.DefaultListener {

        public float focusX, focusY;
        public Vector2DVideoSlideshow rotationVector = new Vector2DVideoSlideshow();

        /**
         * Called on a second finger down, on a further finger down during a gesture, and when a
         * tracked finger is replaced on pointer up.
         */
        public boolean capture(View v, MultiTouchTracker t) {
            focusX = t.focusX;
            focusY = t.focusY;
            rotationVector.set(t.spanVector);
            return true;
        }
    }

    /**
     * The delta is mapped through the view's matrix, which includes its scale and rotation, before
     * it is added to the translation. At scale 2, a delta of (10, 0) becomes (20, 0); at rotation
     * 90 and scale 1, it becomes about (0, 10).
     */
    public static void translateView(View view, float dx, float dy) {
        float[] points = new float[] { dx, dy };
        Matrix matrix = view.getMatrix();
        matrix.mapVectors(points);
        view.setTranslationX(view.getTranslationX() + points[0]);
        view.setTranslationY(view.getTranslationY() + points[1]);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        int action = event.getActionMasked();

        final MultiTouchTracker t = gestureState;
        final ScaleRotateHandler h = (ScaleRotateHandler) t.listener;

        // A new touch always starts from a reset tracker, so state left over from an unfinished
        // gesture is cleared.
        if (action == MotionEvent.ACTION_DOWN) {
            t.reset();
        }
        // If the tracker marks the gesture invalid, its logic is skipped, but the one-finger pass
        // below still runs.
        if (!t.invalidGesture) {
            // Before a gesture starts, the first finger only records its id; a second finger
            // starts the gesture.
            if (!t.gestureInProgress) {
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        t.activeId0 = event.getPointerId(0);
                        t.active0MostRecent = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        t.reset();
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN: {
                        if (t.prevEvent != null) {
                            // The stored previous event is recycled before a new one is obtained,
                            // so the old one returns to MotionEvent's pool.
                            t.prevEvent.recycle();
                        }
                        t.prevEvent = MotionEvent.obtain(event);
                        int actionIndex = event.getActionIndex();
                        int index0 = event.findPointerIndex(t.activeId0);
                        t.activeId1 = event.getPointerId(actionIndex);
                        // If the first id is missing from this event or is the finger just
                        // pressed, it is replaced by the pointer at the index findNewActiveIndex
                        // returns.
                        if (index0 < 0 || index0 == actionIndex) {
                            t.activeId0 = event.getPointerId(t.findNewActiveIndex(event, t.activeId1, -1));
                        }
                        t.active0MostRecent = false;
                        // setContext runs before capture so that capture reads the focus and span
                        // of this event.
                        t.setContext(view, event);
                        h.capture(view, t);
                        t.gestureInProgress = true;
                        break;
                    }
                }
            } else {
                switch (action) {
                    case MotionEvent.ACTION_UP:
                        t.reset();
                        break;
                    case MotionEvent.ACTION_MOVE: {
                        t.setContext(view, event);
                        // A move is applied only while the pressure ratio stays above 0.67;
                        // pressure 0.5 after 0.8 gives 0.625, so that move is skipped.
                        if (t.currPressure / t.prevPressure > 0.67f) {
                            // The value -1 marks scaleFactor, currLen and prevLen as not yet
                            // computed; each is worked out once and kept in the tracker.
                            if (t.scaleFactor == -1.0f) {
                                if (t.currLen == -1.0f) {
                                    float cvx = t.currFingerDiffX;
                                    float cvy = t.currFingerDiffY;
                                    t.currLen = (float) Math.sqrt(cvy * cvy + cvx * cvx);
                                }
                                float currLen = t.currLen;
                                if (t.prevLen == -1.0f) {
                                    float pvx = t.prevFingerDiffX;
                                    float pvy = t.prevFingerDiffY;
                                    t.prevLen = (float) Math.sqrt(pvy * pvy + pvx * pvx);
                                }
                                // For example, a current span length of 150 after a previous one
                                // of 100 gives a scale of 1.5.
                                t.scaleFactor = currLen / t.prevLen;
                            }
                            float scale = t.scaleFactor;

                            // angle between the previous and the current finger span, in degrees
                            Vector2DVideoSlideshow previous = h.rotationVector;
                            Vector2DVideoSlideshow current = t.spanVector;
                            previous.normalize();
                            current.normalize();
                            // 57.29577951308232 is 180/π. A previous span along +x (angle 0) and a
                            // current one along +y (π/2) give a rotation of 90 degrees.
                            float rotation = (float) ((Math.atan2(current.y, current.x)
                                    - Math.atan2(previous.y, previous.x)) * 57.29577951308232);
                            // The shift is measured from the focus point stored at the last
                            // capture.
                            float dx = t.focusX - h.focusX;
                            float dy = t.focusY - h.focusY;

                            //pivot
                            final float focusX = h.focusX, focusY = h.focusY;
                            // The pivot moves to the captured focus so that scale and rotation
                            // happen around the fingers. At scale 2, moving the pivot from (0, 0)
                            // to (50, 50) moves the mapped origin by (-50, -50), so 50 is added
                            // back to each translation.
                            if (view.getPivotX() != focusX || view.getPivotY() != focusY) {
                                float[] mappedOrigin = new float[] { 0f, 0f };
                                Matrix m = view.getMatrix();
                                m.mapPoints(mappedOrigin);
                                view.setPivotX(focusX);
                                view.setPivotY(focusY);
                                // since pivotX and pivotY change, the position changes. Here we counteract that.
                                float[] mappedCenter = new float[] { 0f, 0f };
                                m = view.getMatrix();
                                m.mapPoints(mappedCenter);
                                float dx2 = mappedCenter[0] - mappedOrigin[0];
                                float dy2 = mappedCenter[1] - mappedOrigin[1];
                                view.setTranslationX(view.getTranslationX() - dx2);
                                view.setTranslationY(view.getTranslationY() - dy2);
                            }

                            translateView(view, dx, dy);

                            // Scale is clamped between 0.5 and 10, and both axes take the same
                            // value; a current scale of 8 times a factor of 1.5 gives 12, which is
                            // stored as 10.
                            float scaleFactorAdapt = Math.max(0.5f, Math.min(10.0f, view.getScaleX()*scale));
                            view.setScaleX(scaleFactorAdapt);
                            view.setScaleY(scaleFactorAdapt);

                            //rotate
                            float rotation2 = view.getRotation() + rotation;
                            // The result is kept within -180 to 180; a rotation of 170 plus 30
                            // gives 200, which is stored as -160.
                            if(rotation2 > 180)
                                rotation2 = rotation2 - 360;
                            else if(rotation2 < -180)
                                rotation2 = rotation2 + 360;

                            view.setRotation(rotation2);
                        }
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL:
                        t.reset();
                        break;
                    // A further finger during a gesture resets the tracker and restarts it. The
                    // new finger becomes the second id, and the first is picked from the two old
                    // ids by active0MostRecent.
                    case MotionEvent.ACTION_POINTER_DOWN: {
                        int oldId0 = t.activeId0;
                        int oldId1 = t.activeId1;
                        t.reset();
                        t.prevEvent = MotionEvent.obtain(event);
                        t.activeId0 = !t.active0MostRecent ? oldId1 : oldId0;
                        t.activeId1 = event.getPointerId(event.getActionIndex());
                        t.active0MostRecent = false;
                        if (event.findPointerIndex(t.activeId0) < 0 || t.activeId0 == t.activeId1) {
                            t.activeId0 = event.getPointerId(t.findNewActiveIndex(event, t.activeId1, -1));
                        }
                        t.setContext(view, event);
                        h.capture(view, t);
                        t.gestureInProgress = true;
                        break;
                    }
                    // With more than two pointers down, lifting one of the tracked pair hands its
                    // role to another remaining pointer and captures again, and lifting an
                    // untracked finger keeps the gesture. With two or fewer pointers, the gesture
                    // ends.
                    case MotionEvent.ACTION_POINTER_UP: {
                        int pointerCount = event.getPointerCount();
                        int actionIndex = event.getActionIndex();
                        int pointerId = event.getPointerId(actionIndex);
                        boolean gestureEnded;
                        if (pointerCount > 2) {
                            int activeId0 = t.activeId0;
                            if (pointerId == activeId0) {
                                // An index below 0 means no other pointer can take over, so the
                                // gesture ends.
                                int newIndex = t.findNewActiveIndex(event, t.activeId1, actionIndex);
                                if (newIndex >= 0) {
                                    t.activeId0 = event.getPointerId(newIndex);
                                    t.active0MostRecent = true;
                                    t.prevEvent.recycle();
                                    t.prevEvent = MotionEvent.obtain(event);
                                    t.setContext(view, event);
                                    h.capture(view, t);
                                    t.gestureInProgress = true;
                                    gestureEnded = false;
                                } else {
                                    gestureEnded = true;
                                }
                            } else if (pointerId != t.activeId1) {
                                gestureEnded = false;
                            } else {
                                int newIndex = t.findNewActiveIndex(event, activeId0, actionIndex);
                                if (newIndex >= 0) {
                                    t.activeId1 = event.getPointerId(newIndex);
                                    t.active0MostRecent = false;
                                    t.prevEvent.recycle();
                                    t.prevEvent = MotionEvent.obtain(event);
                                    t.setContext(view, event);
                                    h.capture(view, t);
                                    t.gestureInProgress = true;
                                    gestureEnded = false;
                                } else {
                                    gestureEnded = true;
                                }
                            }
                            t.prevEvent.recycle();
                            t.prevEvent = MotionEvent.obtain(event);
                            t.setContext(view, event);
                        } else {
                            gestureEnded = true;
                        }
                        // When the gesture ends, the tracked pointer that stays down becomes the
                        // only active id, and its position is written to the focus before reset.
                        if (gestureEnded) {
                            t.setContext(view, event);
                            int remainingId = t.activeId0;
                            if (pointerId == remainingId) {
                                remainingId = t.activeId1;
                            }
                            int remainingIndex = event.findPointerIndex(remainingId);
                            t.focusX = event.getX(remainingIndex);
                            t.focusY = event.getY(remainingIndex);
                            t.reset();
                            t.activeId0 = remainingId;
                            t.active0MostRecent = true;
                        }
                        break;
                    }
                }
            }
        }
        // Masking the raw action with getActionMasked() yields the masked action, because the
        // masked value's bits are a subset of the raw action.
        action = event.getAction();
        switch (action & event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                activePointerId = event.getPointerId(0);
                break;
            case MotionEvent.ACTION_MOVE:
                int pointerIndex = event.findPointerIndex(activePointerId);
                if (pointerIndex != -1) {
                    float currX = event.getX(pointerIndex);
                    float currY = event.getY(pointerIndex);

                    // The view is dragged only when no two-finger gesture is running, so the two
                    // passes never move it on the same event.
                    if (!t.gestureInProgress) {
                        float dx2 = currX - lastX;
                        float dy2 = currY - lastY;
                        translateView(view, dx2, dy2);
                        // The stored position is the translation after translateView plus the raw
                        // delta, times zoomLevel; a translation of 100, dx2 of 5 and zoomLevel 2
                        // give posX 210.
                        float x1 = view.getTranslationX() + dx2;
                        float y1 = view.getTranslationY() + dy2;
                        MyApplicationVideoSlideshow.frameRangeSettingsList.get(layerIndex).posX = (float) (x1 * MyApplicationVideoSlideshow.zoomLevel);
                        MyApplicationVideoSlideshow.frameRangeSettingsList.get(layerIndex).posY = (float) (y1 * MyApplicationVideoSlideshow.zoomLevel);
                        // The canvas is wiped, then the text is drawn with textSize divided by
                        // zoomLevel, so textSize 40 at zoomLevel 2 draws at 20. The bitmap is then
                        // set on the image view again.
                        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        paint.setTextSize((float) (MyApplicationVideoSlideshow.frameRangeSettingsList.get(layerIndex).textSize/MyApplicationVideoSlideshow.zoomLevel));
                        canvas.drawText(MyApplicationVideoSlideshow.frameRangeSettingsList.get(layerIndex).text, (float) (x1), (float) (y1), paint);
                        imageView.setImageBitmap(bitmap);
                    }


                }
                break;
            case MotionEvent.ACTION_UP:
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            // If the followed pointer lifts, the pass switches to index 1 when index 0 lifted, and
            // to index 0 otherwise, and restarts lastX and lastY there so the next move does not
            // jump.
            case MotionEvent.ACTION_POINTER_UP:
                pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >>
                        MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                int pointerId = event.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    lastX = event.getX(newPointerIndex);
                    lastY = event.getY(newPointerIndex);
                    activePointerId = event.getPointerId(newPointerIndex);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
        }

        // Returning true consumes every event, so the view keeps receiving the rest of each touch
        // sequence.
        return true;
    }
}
