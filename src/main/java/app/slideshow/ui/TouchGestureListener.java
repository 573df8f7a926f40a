/*
 * Touch listener for movable editor overlays. One finger drags the view by changing its
 * translation. Two fingers drive a ScaleRotateDetector, whose fields onTouch reads and writes
 * directly, to re-pivot, scale and rotate the view around the gesture's focus. A TextScaleState
 * snapshot taken at each gesture start is the reference for the later moves. Every event also goes
 * to a GestureDetector, whose GestureListener forwards down, tap, double-tap and long-press to
 * TouchCallback. Down brings the view to front and reports selection to PhotoEditorCallback; up
 * reports the reset and, when released outside layoutImage, animates the view back to zero
 * translation.
 */
package app.slideshow.ui;

import android.content.Context;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.videomaker.photomusic.R;
import com.app.videomaker.photomusic.StrokeTextViewPhotoEditor;
import com.app.videomaker.photomusic.Vector2DPhotoEditor;
import com.app.videomaker.photomusic.ViewTypePhotoEditor;

public class TouchGestureListener implements View.OnTouchListener {
    /**
     * Id of the finger driving the single-finger drag. It is -1 when there is none, set on down,
     * cleared on up or cancel, and handed to another finger when the dragging one lifts.
     */
    public int pointerId = -1;

    /**
     * Forwards detector events to callback only when it is set. Double tap and single tap up
     * return true whether or not a callback exists.
     */
    public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        public GestureListener() {
        }

        @Override
        public boolean onDown(MotionEvent e) {
            if (TouchGestureListener.this.callback != null) {
                TouchGestureListener.this.callback.onTouchDown();
            }
            return super.onDown(e);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
            if (TouchGestureListener.this.callback != null) {
                TouchGestureListener.this.callback.onTouchLongPress();
            }
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (TouchGestureListener.this.callback == null) {
                return true;
            }
            TouchGestureListener.this.callback.onTouchDoubleTap();
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (TouchGestureListener.this.callback == null) {
                return true;
            }
            TouchGestureListener.this.callback.onClick();
            return true;
        }
    }

    /**
     * Snapshot taken when a two-finger gesture begins: focus point, span vector and, if the view
     * holds a StrokeTextViewPhotoEditor, that text view and its size. baseTextSize -1 with
     * textView null means no text snapshot.
     */
    public class TextScaleState extends ScaleRotateDetector.SimpleListener {
        public int baseTextSize = -1;
        public float startX;
        public float startY;
        public Vector2DPhotoEditor startVector = new Vector2DPhotoEditor();
        public StrokeTextViewPhotoEditor textView;

        public TextScaleState() {
        }

        /**
         * Its return value becomes rotationHelper.inProgress, so when allowScale is false the move
         * branch that scales and rotates is never entered.
         */
        public boolean begin(View view, ScaleRotateDetector rotationGestureDetector) {
            // findViewById also matches the view itself. Only a StrokeTextViewPhotoEditor is
            // recorded, and its pixel size is truncated to int.
            View tv = view.findViewById(R.id.tvPhotoEditorText);
            if (!(tv == null || !(tv instanceof StrokeTextViewPhotoEditor))) {
                this.textView = (StrokeTextViewPhotoEditor) tv;
                this.baseTextSize = (int) this.textView.getTextSize();
            }
            // Read after update(), so later moves measure focus drift and rotation from this exact
            // starting state.
            this.startX = rotationGestureDetector.focusX;
            this.startY = rotationGestureDetector.focusY;
            this.startVector.set(rotationGestureDetector.spanVector);
            return TouchGestureListener.this.allowScale;
        }
    }

    public interface TouchCallback {
        void onClick();

        void onTouchDoubleTap();

        void onTouchDown();

        void onTouchLongPress();
    }

    public final GestureDetector gestureDetector;
    public ImageView layoutImage;
    /**
     * Scratch rectangle and location array reused by isInsideView, so no objects are allocated on
     * each up event.
     */
    public Rect bounds;
    public int[] location = new int[2];
    /**
     * Down point of pointerId in view-local coordinates. Because those coordinates move with the
     * view, current minus down is the movement since the last translation, not the total.
     */
    public float downX, downY;

    public Context context;
    public PhotoEditorCallback listener;
    /**
     * Returned from begin and so decides whether two-finger scale and rotate ever starts.
     */
    public boolean allowScale;
    public TouchCallback callback;
    /**
     * onTouch drives this detector by setting its pointer ids, previousEvent and flags itself and
     * calling update, reset and findOtherPointerIndex.
     */
    public ScaleRotateDetector rotationHelper;

    public TouchGestureListener(Context context, RelativeLayout layout, ImageView layoutImage, boolean allowScale,
            PhotoEditorCallback listener) {
        this.context = context;
        this.allowScale = allowScale;
        this.rotationHelper = new ScaleRotateDetector(new TextScaleState());
        this.gestureDetector = new GestureDetector(new GestureListener());
        this.layoutImage = layoutImage;
        this.listener = listener;
        this.bounds = new Rect(0, 0, 0, 0);
    }

    /**
     * Maps a delta from the view's local axes into its parent through the view matrix; mapVectors
     * ignores translation. For example, at scale 2 a 10 px local move becomes 20 px of
     * translation, so the view keeps up with the finger. Rotation is handled the same way.
     */
    public static void translateView(View view, float dx, float dy) {
        float[] t = new float[]{dx, dy};
        view.getMatrix().mapVectors(t);
        view.setTranslationX(view.getTranslationX() + t[0]);
        view.setTranslationY(view.getTranslationY() + t[1]);
    }

    /**
     * Reports only when the tag is a ViewTypePhotoEditor and a listener exists: down selects that
     * type and up resets it.
     */
    public final void notifyViewTouch(View view, boolean isDown) {
        Object tag = view.getTag();
        if (this.listener != null && tag != null && (tag instanceof ViewTypePhotoEditor)) {
            if (isDown) {
                this.listener.onTypeSelected((ViewTypePhotoEditor) view.getTag());
            } else {
                this.listener.resetType((ViewTypePhotoEditor) view.getTag());
            }
        }
    }

    /**
     * The drawing rect starts in local coordinates; offsetting it by the on-screen location turns
     * it into screen coordinates, which can be compared with the raw x and y of an event.
     */
    public final boolean isInsideView(View v, int x, int y) {
        v.getDrawingRect(this.bounds);
        v.getLocationOnScreen(this.location);
        this.bounds.offset(this.location[0], this.location[1]);
        int rawX = x;
        int rawY = y;
        return this.bounds.contains(rawX, rawY);
    }

    /**
     * Runs in two stages: first the two-finger scale and rotate logic, then the gesture detector
     * and one-finger drag. It always returns true, so the view keeps getting the whole event
     * stream.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        view.getId();
        ScaleRotateDetector rotationGestureDetector = this.rotationHelper;
        int actionMasked = event.getActionMasked();
        // Every new gesture starts from a cleared detector, whatever the previous gesture left
        // behind.
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            rotationGestureDetector.reset();
        }
        if (!rotationGestureDetector.invalid) {
            // Before a gesture starts, down records the first finger, up clears the detector, and
            // a second finger down starts the gesture.
            if (!rotationGestureDetector.inProgress) {
                if (actionMasked == MotionEvent.ACTION_DOWN) {
                    rotationGestureDetector.firstPointerId = event.getPointerId(0);
                    rotationGestureDetector.firstPointerActive = true;
                } else if (actionMasked == MotionEvent.ACTION_UP) {
                    rotationGestureDetector.reset();
                } else if (actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
                    // A copy is kept because the system reuses the event passed in; the old copy
                    // is recycled first so it goes back to the pool.
                    MotionEvent motionEvent = rotationGestureDetector.previousEvent;
                    if (motionEvent != null) {
                        motionEvent.recycle();
                    }
                    rotationGestureDetector.previousEvent = MotionEvent.obtain(event);
                    int actionIndex = event.getActionIndex();
                    int firstIndex = event.findPointerIndex(rotationGestureDetector.firstPointerId);
                    int secondId = rotationGestureDetector.secondPointerId = event.getPointerId(actionIndex);
                    // If the stored first finger is gone or is the one just pressed, another
                    // pointer is chosen through findOtherPointerIndex with the new second id.
                    if (firstIndex < 0 || firstIndex == actionIndex) {
                        rotationGestureDetector.firstPointerId = event.getPointerId(rotationGestureDetector.findOtherPointerIndex(event, secondId, -1));
                    }
                    rotationGestureDetector.firstPointerActive = false;
                    rotationGestureDetector.update(view, event);
                    rotationGestureDetector.inProgress = ((TextScaleState) rotationGestureDetector.listener).begin(view, rotationGestureDetector);
                }
            } else if (actionMasked == MotionEvent.ACTION_UP) {
                rotationGestureDetector.reset();
            } else if (actionMasked == MotionEvent.ACTION_MOVE) {
                rotationGestureDetector.update(view, event);
                // Moves where the pressure ratio falls to 0.67 or below are skipped entirely.
                if (rotationGestureDetector.currentPressure / rotationGestureDetector.previousPressure > 0.67f) {
                    TextScaleState state = (TextScaleState) rotationGestureDetector.listener;
                    // the scale factor is computed lazily from the current and previous span lengths
                    if (rotationGestureDetector.scaleFactor == -1.0f) {
                        if (rotationGestureDetector.spanLength == -1.0f) {
                            float spanX = rotationGestureDetector.spanX;
                            float spanY = rotationGestureDetector.spanY;
                            rotationGestureDetector.spanLength = (float) Math.sqrt((double) ((spanY * spanY) + (spanX * spanX)));
                        }
                        float currentSpan = rotationGestureDetector.spanLength;
                        if (rotationGestureDetector.previousSpanLength == -1.0f) {
                            float prevSpanX = rotationGestureDetector.previousSpanX;
                            float prevSpanY = rotationGestureDetector.previousSpanY;
                            rotationGestureDetector.previousSpanLength = (float) Math.sqrt((double) ((prevSpanY * prevSpanY) + (prevSpanX * prevSpanX)));
                        }
                        // For example, a current span of (30, 40) has length 50; with a previous
                        // length of 25 the factor is 2.
                        rotationGestureDetector.scaleFactor = currentSpan / rotationGestureDetector.previousSpanLength;
                    }
                    float scale = rotationGestureDetector.scaleFactor;
                    Vector2DPhotoEditor vector2d1 = state.startVector;
                    Vector2DPhotoEditor vector2d2 = rotationGestureDetector.spanVector;
                    int dimension = Vector2DPhotoEditor.DIMENSION;
                    // Both vectors are normalized in place. The difference of their atan2 angles,
                    // times 180/π, is the rotation in degrees since the gesture began; for example
                    // (1,0) to (0,1) gives 90.
                    vector2d1.normalize();
                    vector2d2.normalize();
                    float angleBetweenLines = (float) ((Math.atan2((double) vector2d2.y, (double) vector2d2.x) - Math.atan2((double) vector2d1.y, (double) vector2d1.x)) * 57.29577951308232d);
                    float focusDeltaX = rotationGestureDetector.focusX - state.startX;
                    float focusY = rotationGestureDetector.focusY;
                    float f3 = state.startY;
                    float focusDeltaY = focusY - f3;
                    float f2 = state.startX;
                    Context context = this.context;
                    TextView textView = state.textView;
                    int baseTextSize = state.baseTextSize;
                    // Changing the pivot alone would shift the view on screen. The view's origin
                    // is mapped before and after the change, and the difference is taken off the
                    // translation so nothing visibly moves.
                    if (view.getPivotX() != f2 || view.getPivotY() != f3) {
                        float[] mPrePoint = new float[]{0.0f, 0.0f};
                        view.getMatrix().mapPoints(mPrePoint);
                        view.setPivotX(f2);
                        view.setPivotY(f3);
                        float[] mPostPoint = new float[]{0.0f, 0.0f};
                        view.getMatrix().mapPoints(mPostPoint);
                        view.setTranslationX(view.getTranslationX() - (mPostPoint[0] - mPrePoint[0]));
                        view.setTranslationY(view.getTranslationY() - (mPostPoint[1] - mPrePoint[1]));
                    }
                    // Moves the view by how far the focus point has drifted since the gesture
                    // started.
                    translateView(view, focusDeltaX, focusDeltaY);
                    // Limits the new scale to 0.1–10; for example scaleX 4 with factor 3 gives 12,
                    // which is clamped to 10.
                    float max = Math.max(0.1f, Math.min(10.0f, view.getScaleX() * scale));
                    if (textView != null) {
                        // Text is resized instead of scaled: base pixels times scale, divided by
                        // densityDpi/160, then truncated. For example 48 px × 1.5 at 320 dpi gives
                        // 36, passed to setTextSize.
                        textView.setTextSize((float) ((int) (((float) baseTextSize) * max / (((float) context.getResources().getDisplayMetrics().densityDpi) / 160.0f))));
                    } else {
                        view.setScaleX(max);
                        view.setScaleY(max);
                        // keep the border and the handles the same size on screen
                        View frameBorder = view.findViewById(R.id.frmBorder);
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) frameBorder.getLayoutParams();
                        // Dividing by the scale offsets the view's own scaling. For example, a 20
                        // px margin at scale 2 becomes 10 local px, which still draws as 20.
                        int margin = (int) (context.getResources().getDimension(R.dimen.frame_margin) / max);
                        layoutParams.setMargins(margin, margin, margin, margin);
                        frameBorder.setLayoutParams(layoutParams);
                        View closeView = view.findViewById(R.id.imgPhotoEditorClose);
                        // Each handle is shrunk by the inverse scale about its own corner: close
                        // about top-left, align about bottom-left, zoom about bottom-right, so
                        // they keep their place and on-screen size.
                        closeView.setPivotX(0.0f);
                        closeView.setPivotY(0.0f);
                        float inverseScale = 1.0f / max;
                        closeView.setScaleX(inverseScale);
                        closeView.setScaleY(inverseScale);
                        View alignView = view.findViewById(R.id.imgPhotoEditorAlign);
                        alignView.setPivotX(0.0f);
                        alignView.setPivotY(alignView.getHeight());
                        alignView.setScaleX(inverseScale);
                        alignView.setScaleY(inverseScale);
                        View zoomView = view.findViewById(R.id.imgPhotoEditorZoom);
                        zoomView.setPivotX(zoomView.getWidth());
                        zoomView.setPivotY(zoomView.getHeight());
                        zoomView.setScaleX(inverseScale);
                        zoomView.setScaleY(inverseScale);
                    }
                    float rotationDelta = view.getRotation() + angleBetweenLines;
                    // Keeps the rotation within ±180; for example 170 + 30 = 200 becomes -160.
                    if (rotationDelta > 180.0f) {
                        rotationDelta -= 360.0f;
                    } else if (rotationDelta < -180.0f) {
                        rotationDelta += 360.0f;
                    }
                    view.setRotation(rotationDelta);
                    if (!this.allowScale) {
                        rotationGestureDetector.previousEvent.recycle();
                        rotationGestureDetector.previousEvent = MotionEvent.obtain(event);
                    }
                }
            } else if (actionMasked == MotionEvent.ACTION_CANCEL) {
                // Cancel drops the text snapshot and clears the detector, ending the gesture.
                TextScaleState state = (TextScaleState) rotationGestureDetector.listener;
                state.baseTextSize = -1;
                state.textView = null;
                rotationGestureDetector.reset();
            } else if (actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
                TextScaleState state = (TextScaleState) rotationGestureDetector.listener;
                state.baseTextSize = -1;
                state.textView = null;
                int firstId = rotationGestureDetector.firstPointerId;
                int secondId = rotationGestureDetector.secondPointerId;
                rotationGestureDetector.reset();
                rotationGestureDetector.previousEvent = MotionEvent.obtain(event);
                rotationGestureDetector.firstPointerId = !rotationGestureDetector.firstPointerActive ? secondId : firstId;
                rotationGestureDetector.secondPointerId = event.getPointerId(event.getActionIndex());
                rotationGestureDetector.firstPointerActive = false;
                if (event.findPointerIndex(rotationGestureDetector.firstPointerId) < 0
                        || rotationGestureDetector.firstPointerId == rotationGestureDetector.secondPointerId) {
                    rotationGestureDetector.firstPointerId = event.getPointerId(rotationGestureDetector.findOtherPointerIndex(event, rotationGestureDetector.secondPointerId, -1));
                }
                rotationGestureDetector.update(view, event);
                rotationGestureDetector.inProgress = ((TextScaleState) rotationGestureDetector.listener).begin(view, rotationGestureDetector);
            } else if (actionMasked == MotionEvent.ACTION_POINTER_UP) {
                // With more than two fingers down, a lifted tracked finger is swapped for another
                // one and the snapshot retaken. Whatever the count, the code after that block ends
                // the gesture: it resets the detector and keeps the surviving tracked finger as an
                // active first pointer, so the next finger down starts a new gesture.
                int pointerCount = event.getPointerCount();
                int pointerIndex = event.getActionIndex();
                int pointerId = event.getPointerId(pointerIndex);
                if (pointerCount > 2) {
                    int firstId = rotationGestureDetector.firstPointerId;
                    if (pointerId == firstId) {
                        int newIndex = rotationGestureDetector.findOtherPointerIndex(event, rotationGestureDetector.secondPointerId, pointerIndex);
                        if (newIndex >= 0) {
                            TextScaleState state = (TextScaleState) rotationGestureDetector.listener;
                            state.baseTextSize = -1;
                            state.textView = null;
                            rotationGestureDetector.firstPointerId = event.getPointerId(newIndex);
                            rotationGestureDetector.firstPointerActive = true;
                            rotationGestureDetector.previousEvent.recycle();
                            rotationGestureDetector.previousEvent = MotionEvent.obtain(event);
                            rotationGestureDetector.update(view, event);
                            rotationGestureDetector.inProgress = ((TextScaleState) rotationGestureDetector.listener).begin(view, rotationGestureDetector);
                            rotationGestureDetector.previousEvent.recycle();
                            rotationGestureDetector.previousEvent = MotionEvent.obtain(event);
                            rotationGestureDetector.update(view, event);
                        }
                    } else {
                        if (pointerId == rotationGestureDetector.secondPointerId) {
                            int newIndex = rotationGestureDetector.findOtherPointerIndex(event, firstId, pointerIndex);
                            if (newIndex >= 0) {
                                TextScaleState state = (TextScaleState) rotationGestureDetector.listener;
                                state.baseTextSize = -1;
                                state.textView = null;
                                rotationGestureDetector.secondPointerId = event.getPointerId(newIndex);
                                rotationGestureDetector.firstPointerActive = false;
                                rotationGestureDetector.previousEvent.recycle();
                                rotationGestureDetector.previousEvent = MotionEvent.obtain(event);
                                rotationGestureDetector.update(view, event);
                                rotationGestureDetector.inProgress = ((TextScaleState) rotationGestureDetector.listener).begin(view, rotationGestureDetector);
                            }
                        }
                        rotationGestureDetector.previousEvent.recycle();
                        rotationGestureDetector.previousEvent = MotionEvent.obtain(event);
                        rotationGestureDetector.update(view, event);
                    }
                    rotationGestureDetector.previousEvent.recycle();
                    rotationGestureDetector.previousEvent = MotionEvent.obtain(event);
                    rotationGestureDetector.update(view, event);
                }
                rotationGestureDetector.update(view, event);
                // The surviving finger is whichever tracked one did not just lift.
                int activeId = rotationGestureDetector.firstPointerId;
                if (pointerId == activeId) {
                    activeId = rotationGestureDetector.secondPointerId;
                }
                int findPointerIndex = event.findPointerIndex(activeId);
                rotationGestureDetector.focusX = event.getX(findPointerIndex);
                rotationGestureDetector.focusY = event.getY(findPointerIndex);
                TextScaleState state = (TextScaleState) rotationGestureDetector.listener;
                state.baseTextSize = -1;
                state.textView = null;
                rotationGestureDetector.reset();
                rotationGestureDetector.firstPointerId = activeId;
                rotationGestureDetector.firstPointerActive = true;
            }
        }
        // The detector sees every event, including those used for scaling, so taps and long
        // presses still fire.
        this.gestureDetector.onTouchEvent(event);
        int eventAction = event.getAction();
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        // Second stage: one-finger drag plus the selection and release reports.
        switch (eventAction & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                this.downX = event.getX();
                this.downY = event.getY();
                event.getRawX();
                event.getRawY();
                this.pointerId = event.getPointerId(0);
                // bringToFront draws the touched view above its siblings.
                view.bringToFront();
                notifyViewTouch(view, true);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The pointer index comes from the action bits. If the dragging finger lifts, the
                // drag moves to index 0 or 1, whichever did not lift, and its position is reloaded
                // so the view does not jump.
                int touchIndex = (eventAction & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                if (event.getPointerId(touchIndex) == this.pointerId) {
                    int newPointerIndex = touchIndex == 0 ? 1 : 0;
                    this.downX = event.getX(newPointerIndex);
                    this.downY = event.getY(newPointerIndex);
                    this.pointerId = event.getPointerId(newPointerIndex);
                    break;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Returns -1 when pointerId is -1 or not in this event. The drag is skipped while
                // a two-finger gesture is in progress, so translation and pivot changes do not
                // fight.
                touchIndex = event.findPointerIndex(this.pointerId);
                if (touchIndex != -1) {
                    float currentX = event.getX(touchIndex);
                    float currentY = event.getY(touchIndex);
                    if (!this.rotationHelper.inProgress) {
                        translateView(view, currentX - this.downX, currentY - this.downY);
                    }
                    break;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                this.pointerId = -1;
                break;
            case MotionEvent.ACTION_UP:
                this.pointerId = -1;
                // Raw coordinates are screen-based, matching isInsideView. A release outside
                // layoutImage animates the view back to its laid-out position.
                if (!isInsideView(this.layoutImage, rawX, rawY)) {
                    view.animate().translationX(0.0f).translationY(0.0f);
                }
                notifyViewTouch(view, false);
                break;
        }

        return true;
    }

}
