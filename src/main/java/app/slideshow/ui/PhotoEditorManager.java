/*
 * Places movable text, emoji and picture items over a slideshow photo, and keeps undo and redo
 * history for them and for brush drawing. Each add method inflates a layout through
 * createEditorView and wires its close, align and zoom handles. It shows the handles for 2.5
 * seconds, then adds the view through addViewToEditor, which records it in addedViews and
 * viewStates. Undo moves the newest entry of addedViews to redoViews and redo moves it back, while
 * a brush entry instead shifts one stroke between the brush view's own stacks. The lists, the
 * editor view and the callback are static, so every instance shares them, and each new instance
 * replaces the lists.
 */
package app.slideshow.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.videomaker.photomusic.BrushDrawingViewPhotoEditor;
import com.app.videomaker.photomusic.MyApplicationVideoSlideshow;
import com.app.videomaker.photomusic.PhotoEditorViewPhotoEditor;
import com.app.videomaker.photomusic.R;
import com.app.videomaker.photomusic.RoundFrameLayoutPhotoEditor;
import com.app.videomaker.photomusic.StrokeTextViewPhotoEditor;
import com.app.videomaker.photomusic.ViewTypePhotoEditor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class PhotoEditorManager implements BrushViewListener {
    /**
     * Shared receiver for item counts, touches and styling requests. It is not set here, and
     * addColoredText calls it without a null check, so it must be assigned before that method
     * runs.
     */
    public static PhotoEditorCallback callback;
    /**
     * Stack of views taken off by undo, newest last; redo takes from the end.
     */
    public static List<View> redoViews;
    /**
     * Stack of items in the order added, newest last, including entries for the brush view; undo
     * takes from the end.
     */
    public static List<View> addedViews;
    /**
     * One Frame per item added through addViewToEditor; entries are not removed by undo or
     * clearAll.
     */
    public static ArrayList<Frame> viewStates = new ArrayList<>();
    /**
     * Layout holding every item; static, so all instances and the listeners built here reach the
     * same one.
     */
    public static PhotoEditorViewPhotoEditor photoEditorView;
    /**
     * Runs save tasks on the main thread once the current event is handled, since they draw the
     * views.
     */
    public static final Executor executor = new Executor() {
        @Override
        public void execute(Runnable task) {
            new Handler(Looper.getMainLooper()).post(task);
        }
    };
    /**
     * Main-thread handler that runs the delayed hiding of item handles.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public ImageView source;
    public final LayoutInflater inflater;
    /**
     * Centre of the item being zoomed, set on touch down by setPivot; rotatingTouch measures scale
     * and angle from it.
     */
    public PointF pivot = new PointF();
    public Context context;
    /**
     * Screen point where the zoom drag began, paired with pivot as the reference distance and
     * angle.
     */
    public PointF lastTouch = new PointF();
    /**
     * Passed to every TouchGestureListener made by createTouchListener.
     */
    public boolean enabled;
    /**
     * Applied to emoji text only when not null.
     */
    public Typeface typeface;
    public MyApplicationVideoSlideshow slideshow;
    public BrushDrawingViewPhotoEditor brushView;

    /**
     * Copies the builder's views and settings and registers as the brush view's change listener,
     * so the brush view must not be null. The static lists are replaced with new empty ones, so
     * history from an earlier instance is dropped.
     */
    public PhotoEditorManager(Builder builder, EditorOptions options) {
        this.context = builder.context;
        photoEditorView = builder.photoEditorView;
        this.source = builder.source;
        this.brushView = builder.brushView;
        this.enabled = builder.enabled;
        this.typeface = builder.typeface;
        // Same string as Context.LAYOUT_INFLATER_SERVICE.
        this.inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
        this.brushView.setBrushViewChangeListener(this);
        addedViews = new ArrayList<>();
        redoViews = new ArrayList<>();
        viewStates = new ArrayList<>();
        viewStates.clear();
        this.slideshow = MyApplicationVideoSlideshow.instance;
    }

    /**
     * Turns brush drawing off, then adds the text in the emoji layout at 56 sp.
     */
    public void addText(String text) {
        this.brushView.setBrushDrawingMode(false);
        ViewTypePhotoEditor type = ViewTypePhotoEditor.EMOJI;
        View rootView = createEditorView(type);
        TextView emojiTextView = (TextView) rootView.findViewById(R.id.tvPhotoEditorText);
        FrameLayout frmBorder = (FrameLayout) rootView.findViewById(R.id.frmBorder);
        final View imgClose = rootView.findViewById(R.id.imgPhotoEditorClose);
        final View imgAlign = rootView.findViewById(R.id.imgPhotoEditorAlign);
        final View imgZoomText = rootView.findViewById(R.id.imgPhotoEditorZoom);
        final FrameLayout frmBorder2 = frmBorder;
        final HideEmojiHandlesRunnable hideViewsRunnable = new HideEmojiHandlesRunnable(this, imgClose, imgAlign, imgZoomText, frmBorder2);
        imgClose.setVisibility(View.VISIBLE);
        imgAlign.setVisibility(View.VISIBLE);
        imgZoomText.setVisibility(View.VISIBLE);
        frmBorder2.setBackgroundResource(R.drawable.pa_slideshow_video_photo_music_019);
        // Handles hide 2.5 seconds after the item appears; the listener below gets the same
        // runnable so it can show them again and reschedule.
        this.handler.postDelayed(hideViewsRunnable, 2500);
        emojiTextView.setTextSize(56);
        emojiTextView.setText(text);
        TouchGestureListener touchListener = createTouchListener();
        touchListener.callback = new ToolbarAutoHideListener(this, imgClose, imgAlign, imgZoomText, frmBorder2, hideViewsRunnable);
        rootView.setOnTouchListener(touchListener);
        addViewToEditor(rootView, type);
    }

    /**
     * Adds a bitmap as an image item. Its handles hide 2.5 seconds after the last touch: each
     * touch down or click shows them, cancels the pending hide and posts a new one, so only one
     * hide is queued. A touch down also passes the image and its root view to
     * callback.applyImageOverlay.
     */
    public void addImage(final Bitmap addBitmap) {
        ViewTypePhotoEditor type = ViewTypePhotoEditor.IMAGE;
        final View rootView = createEditorView(type);
        final ImageView imageView = (ImageView) rootView.findViewById(R.id.imgPhotoEditorImage);
        final FrameLayout frmBorder = (FrameLayout) rootView.findViewById(R.id.frmBorder);
        final View imgClose = rootView.findViewById(R.id.imgPhotoEditorClose);
        final View imgAlign = rootView.findViewById(R.id.imgPhotoEditorAlign);
        final View imgZoomImage = rootView.findViewById(R.id.imgPhotoEditorZoom);

        imageView.setImageBitmap(addBitmap);

        final Runnable imgClickRunnable = new Runnable() {
            @Override
            public void run() {
                imgClose.setVisibility(View.GONE);
                imgAlign.setVisibility(View.GONE);
                imgZoomImage.setVisibility(View.GONE);
                frmBorder.setBackgroundResource(0);
            }
        };
        imgClose.setVisibility(View.VISIBLE);
        imgAlign.setVisibility(View.VISIBLE);
        imgZoomImage.setVisibility(View.VISIBLE);
        frmBorder.setBackgroundResource(R.drawable.pa_slideshow_video_photo_music_019);
        this.handler.postDelayed(imgClickRunnable, 2500);

        TouchGestureListener touchListener = createTouchListener();
        touchListener.callback = new TouchGestureListener.TouchCallback() {
            @Override
            public void onTouchDown() {
                imgClose.setVisibility(View.VISIBLE);
                imgAlign.setVisibility(View.VISIBLE);
                imgZoomImage.setVisibility(View.VISIBLE);
                frmBorder.setBackgroundResource(R.drawable.pa_slideshow_video_photo_music_019);
                handler.removeCallbacks(imgClickRunnable);
                handler.postDelayed(imgClickRunnable, 2500);
                if (callback != null) {
                    callback.applyImageOverlay(imageView, rootView);
                }
            }

            @Override
            public void onTouchLongPress() {
            }

            @Override
            public void onTouchDoubleTap() {
            }

            @Override
            public void onClick() {
                imgClose.setVisibility(View.VISIBLE);
                imgAlign.setVisibility(View.VISIBLE);
                imgZoomImage.setVisibility(View.VISIBLE);
                frmBorder.setBackgroundResource(R.drawable.pa_slideshow_video_photo_music_019);
                handler.removeCallbacks(imgClickRunnable);
                handler.postDelayed(imgClickRunnable, 2500);
            }
        };

        rootView.setOnTouchListener(touchListener);
        addViewToEditor(rootView, type);
    }

    /**
     * Same flow as addImage, but a touch down passes the image to applyImageFrame and the original
     * bitmap to applyBitmap.
     */
    public void addPhoto(final Bitmap addBitmap) {
        ViewTypePhotoEditor type = ViewTypePhotoEditor.IMAGE;
        final View rootView = createEditorView(type);
        final ImageView imageView = (ImageView) rootView.findViewById(R.id.imgPhotoEditorImage);
        final FrameLayout frmBorder = (FrameLayout) rootView.findViewById(R.id.frmBorder);
        final View imgClose = rootView.findViewById(R.id.imgPhotoEditorClose);
        final View imgAlign = rootView.findViewById(R.id.imgPhotoEditorAlign);
        final View imgZoom = rootView.findViewById(R.id.imgPhotoEditorZoom);

        imageView.setImageBitmap(addBitmap);

        final Runnable imgClickRunnable = new Runnable() {
            @Override
            public void run() {
                imgClose.setVisibility(View.GONE);
                imgAlign.setVisibility(View.GONE);
                imgZoom.setVisibility(View.GONE);
                frmBorder.setBackgroundResource(0);
            }
        };
        imgClose.setVisibility(View.VISIBLE);
        imgAlign.setVisibility(View.VISIBLE);
        imgZoom.setVisibility(View.VISIBLE);
        frmBorder.setBackgroundResource(R.drawable.pa_slideshow_video_photo_music_019);
        this.handler.removeCallbacks(imgClickRunnable);
        this.handler.postDelayed(imgClickRunnable, 2500);

        final TouchGestureListener touchListener = createTouchListener();
        touchListener.callback = new TouchGestureListener.TouchCallback() {
            @Override
            public void onTouchDown() {
                imgClose.setVisibility(View.VISIBLE);
                imgAlign.setVisibility(View.VISIBLE);
                imgZoom.setVisibility(View.VISIBLE);
                frmBorder.setBackgroundResource(R.drawable.pa_slideshow_video_photo_music_019);
                handler.removeCallbacks(imgClickRunnable);
                handler.postDelayed(imgClickRunnable, 2500);
                if (callback != null) {
                    callback.applyImageFrame(imageView, rootView, imgClose);
                    callback.applyBitmap(addBitmap);
                }
            }

            @Override
            public void onClick() {
                imgClose.setVisibility(View.VISIBLE);
                imgAlign.setVisibility(View.VISIBLE);
                imgZoom.setVisibility(View.VISIBLE);
                frmBorder.setBackgroundResource(R.drawable.pa_slideshow_video_photo_music_019);
                handler.removeCallbacks(imgClickRunnable);
                handler.postDelayed(imgClickRunnable, 2500);
            }

            @Override
            public void onTouchDoubleTap() {
            }

            @Override
            public void onTouchLongPress() {
            }
        };
        rootView.setOnTouchListener(touchListener);
        addViewToEditor(rootView, type);
    }

    /**
     * Adds text in the stroke text layout with the given colour, with brush drawing off. After the
     * view is added, the text view and its highlight frame go to applyRoundFrame. The text and
     * colour read back from the view then go to applyTextStyle.
     */
    public void addColoredText(String text, int color) {
        this.brushView.setBrushDrawingMode(false);
        ViewTypePhotoEditor type = ViewTypePhotoEditor.TEXT;
        View rootView = createEditorView(type);
        StrokeTextViewPhotoEditor test = (StrokeTextViewPhotoEditor) rootView.findViewById(R.id.tvPhotoEditorText);
        View imgClose = rootView.findViewById(R.id.imgPhotoEditorClose);
        View imgAlign = rootView.findViewById(R.id.imgPhotoEditorAlign);
        View imgZoom = rootView.findViewById(R.id.imgPhotoEditorZoom);

        RoundFrameLayoutPhotoEditor highlightFrame = rootView.findViewById(R.id.frmBorder_highlight);
        FrameLayout frmBorder = rootView.findViewById(R.id.frmBorder);
        test.setText(text);
        test.setTextColor(color);
        HideTextHandlesRunnable hideViewsRunnable = new HideTextHandlesRunnable(this, imgClose, imgAlign, imgZoom, frmBorder);
        HideTextHandlesRunnable imgClickRunnable = hideViewsRunnable;
        imgClose.setVisibility(View.VISIBLE);
        imgAlign.setVisibility(View.VISIBLE);
        imgZoom.setVisibility(View.VISIBLE);
        frmBorder.setBackgroundResource(R.drawable.pa_slideshow_video_photo_music_019);
        this.handler.removeCallbacks(imgClickRunnable);
        this.handler.postDelayed(imgClickRunnable, 2500);
        TouchGestureListener touchListener = createTouchListener();
        touchListener.callback = new TextTouchCallback(this, imgClose, imgAlign, imgZoom, frmBorder, imgClickRunnable, test, rootView, highlightFrame);
        rootView.setOnTouchListener(touchListener);
        addViewToEditor(rootView, type);
        // Called without a null check, so callback must be set before this method runs.
        callback.applyRoundFrame(test, highlightFrame);
        String textToEdit = test.getText().toString();
        int colorToEdit = test.getCurrentTextColor();
        if (callback != null) {
            callback.applyTextStyle(rootView, textToEdit, colorToEdit);
        }
    }

    /**
     * Adds the view at wrap-content size, pushes it on addedViews and reports the new count. The
     * Frame stored in viewStates holds a reference to the live addedViews list, not a copy, so its
     * views field reflects later adds and undos.
     */
    public final void addViewToEditor(View rootView, ViewTypePhotoEditor editorType) {
        // The id is the current time in milliseconds cast to int, which keeps only its low 32
        // bits.
        rootView.setId((int) System.currentTimeMillis());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
        photoEditorView.addView(rootView, params);
        addedViews.add(rootView);
        if (callback != null) {
            callback.applyTypeValue(editorType, addedViews.size());
        }
        Frame frameView = new Frame();
        frameView.views = addedViews;
        frameView.view = rootView;
        frameView.params = params;
        viewStates.add(frameView);
    }

    /**
     * Euclidean distance between the two points, computed in double; for (0,0) and (3,4) it
     * returns 5.
     */
    public float distance(float x, float y, float dx, float dy) {
        double dx2 = (double) (x - dx);
        double dy2 = (double) (y - dy);
        return (float) Math.sqrt((dx2 * dx2) + (dy2 * dy2));
    }

    /**
     * Removes every item from the layout, empties both history lists and wipes all brush strokes.
     */
    public void clearAll() {
        for (int i = 0; i < addedViews.size(); i++) {
            photoEditorView.removeView(addedViews.get(i));
        }
        // The brush view is in addedViews once a stroke was recorded, so the loop above also
        // removed it from the layout; it is put back here so it stays in the layout.
        if (addedViews.contains(this.brushView)) {
            photoEditorView.addView(this.brushView);
        }
        addedViews.clear();
        redoViews.clear();
        if (this.brushView != null) {
            this.brushView.undoStack.clear();
            this.brushView.redoStack.clear();
            Canvas canvas = this.brushView.canvas;
            if (canvas != null) {
                // Colour 0 with CLEAR mode makes every pixel of the brush canvas transparent.
                canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            }
            this.brushView.invalidate();
        }
    }

    /**
     * Hides the border and all three handles of every child that has a frmBorder; children without
     * one are skipped.
     */
    public void hideBorders() {
        for (int i = 0; i < photoEditorView.getChildCount(); i++) {
            View rootView = photoEditorView.getChildAt(i);
            FrameLayout frmBorder = rootView.findViewById(R.id.frmBorder);
            if (frmBorder != null) {
                frmBorder.setBackgroundResource(0);
                View imgClose = rootView.findViewById(R.id.imgPhotoEditorClose);
                if (imgClose != null) {
                    imgClose.setVisibility(View.GONE);
                }

                View imgAlign = rootView.findViewById(R.id.imgPhotoEditorAlign);
                if (imgAlign != null) {
                    imgAlign.setVisibility(View.GONE);
                }

                View imgZoom = rootView.findViewById(R.id.imgPhotoEditorZoom);
                if (imgZoom != null) {
                    imgZoom.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Inflates the layout for the type; any type other than TEXT, IMAGE or EMOJI yields null and
     * nothing is wired. The type is stored as the view's tag, which undo and redo read to report
     * the type. The close handle gets a ViewRemoveListener for this view, the align handle gets a
     * ResetRotationListener, and the zoom handle scales and rotates the item.
     */
    public final View createEditorView(final ViewTypePhotoEditor editorType) {
        View rootView = null;
        if (editorType == ViewTypePhotoEditor.TEXT) {
            rootView = this.inflater.inflate(R.layout.aa_videomaker_videoslideshow_photomusic_102, null);
            TextView textView = (TextView) rootView.findViewById(R.id.tvPhotoEditorText);
        } else if (editorType == ViewTypePhotoEditor.IMAGE) {
            rootView = this.inflater.inflate(R.layout.aa_videomaker_videoslideshow_photomusic_101, null);
        } else if (editorType == ViewTypePhotoEditor.EMOJI) {
            rootView = this.inflater.inflate(R.layout.aa_videomaker_videoslideshow_photomusic_100, null);
            TextView txt = (TextView) rootView.findViewById(R.id.tvPhotoEditorText);
            if (txt != null) {
                if (this.typeface != null) {
                    txt.setTypeface(this.typeface);
                }
                txt.setGravity(Gravity.CENTER);
                txt.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        }
        if (rootView != null) {
            View root = rootView;
            rootView.setTag(editorType);
            FrameLayout frmBorder = (FrameLayout) root.findViewById(R.id.frmBorder);
            View imgClose = root.findViewById(R.id.imgPhotoEditorClose);
            if (imgClose != null) {
                imgClose.setOnClickListener(new ViewRemoveListener(this, root, editorType));
            }
            View imgAlign = root.findViewById(R.id.imgPhotoEditorAlign);
            if (imgAlign != null) {
                imgAlign.setOnClickListener(new ResetRotationListener(imgAlign));
            }
            View imgZoom = root.findViewById(R.id.imgPhotoEditorZoom);
            if (imgZoom != null) {
                final View view = root;
                // Dragging the zoom handle scales and rotates the item around its centre.
                imgZoom.setOnTouchListener(new View.OnTouchListener() {
                    // Scale and rotation the item had when the drag began; each move is applied
                    // relative to these, not to the previous move.
                    private float lastRotate = 0.0f;
                    private float lastScale = 1.0f;

                    @Override
                    public boolean onTouch(View imgZoom, MotionEvent event) {
                        float x = event.getRawX();
                        float y = event.getRawY();
                        int action = event.getAction();
                        // 0, 1 and 2 are MotionEvent ACTION_DOWN, ACTION_UP and ACTION_MOVE. Down
                        // only records the start, up and move update the transform, and any other
                        // action is ignored.
                        if (action == 0) {
                            this.lastScale = view.getScaleX();
                            this.lastRotate = view.getRotation();
                            // The pivot is the centre of the handle's parent, taken from that
                            // parent's position and size.
                            PhotoEditorManager.this.setPivot((View) imgZoom.getParent(), event.getRawX(), event.getRawY());
                            return true;
                        } else if (action != 1) {
                            if (action != 2) {
                                return false;
                            }
                        }
                        PhotoEditorManager.this.rotatingTouch((View) imgZoom.getParent(), event.getRawX(), event.getRawY(), frmBorder, imgClose, imgAlign, imgZoom, this.lastScale, this.lastRotate);
                        return false;
                    }
                });
            }
        }
        return rootView;
    }

    /**
     * Stores the touch point and the centre of the given view. Half sizes use integer division
     * before the float cast, so a view 101 wide at x 20 gets a centre x of 70.
     */
    private void setPivot(View mRotaImageConstraintLayout, float rawX, float rawY) {
        float x = mRotaImageConstraintLayout.getX();
        float width = ((float) (mRotaImageConstraintLayout.getWidth() / 2)) + x;
        float y = mRotaImageConstraintLayout.getY();
        float height = ((float) (mRotaImageConstraintLayout.getHeight() / 2)) + y;
        this.lastTouch.set(rawX, rawY);
        this.pivot.set(width, height);
    }

    public final TouchGestureListener createTouchListener() {
        return new TouchGestureListener(this.context, photoEditorView, source, this.enabled, callback);
    }

    /**
     * Scales by the current finger distance from the pivot divided by the starting distance, times
     * the starting scale. With pivot (100,100), start (150,100) and finger (200,100), the result
     * is 100 / 50 = 2 times lastScale. Rotation is lastRotate plus the change in the finger's
     * angle around the pivot, so moving from (150,100) to (100,150) adds 90 degrees.
     */
    private void rotatingTouch(View rootView, float x, float y, View frmBorder, View imgClose, View imgAlign, View imgImageZoom, float lastScale, float lastRotate) {
        View view = rootView;
        float f = x;
        float f2 = y;
        if (view != null) {
            float scale = ((distance(this.pivot.x, this.pivot.y, f, f2) / distance(this.lastTouch.x, this.lastTouch.y, this.pivot.x, this.pivot.y)) * lastScale) / 1.0f;
            view.setPivotX((float) (rootView.getWidth() / 2));
            view.setPivotY((float) (rootView.getHeight() / 2));
            view.setScaleX(scale);
            view.setScaleY(scale);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) frmBorder.getLayoutParams();
            // Dividing by scale keeps the border margin the same size on screen: at scale 2, a
            // margin of 20 is set to 10 before scaling.
            int margin = (int) (this.context.getResources().getDimension(R.dimen.frame_margin) / scale);
            layoutParams.setMargins(margin, margin, margin, margin);
            frmBorder.setLayoutParams(layoutParams);
            // Each handle shrinks by 1 / scale around its own pivot corner (top-left for close,
            // bottom-left for align, bottom-right for zoom), so the handles keep their on-screen
            // size and stay at those corners.
            imgClose.setPivotX(0.0f);
            imgClose.setPivotY(0.0f);
            imgAlign.setPivotX(0.0f);
            imgAlign.setPivotY((float) imgAlign.getHeight());
            imgImageZoom.setPivotX((float) imgImageZoom.getWidth());
            imgImageZoom.setPivotY((float) imgImageZoom.getHeight());
            imgClose.setScaleX(1.0f / scale);
            imgClose.setScaleY(1.0f / scale);
            imgAlign.setScaleX(1.0f / scale);
            imgAlign.setScaleY(1.0f / scale);
            imgImageZoom.setScaleX(1.0f / scale);
            imgImageZoom.setScaleY(1.0f / scale);
            imgAlign.requestLayout();
            imgAlign.invalidate();
            view.setRotation(lastRotate + ((float) Math.toDegrees(Math.atan2((double) (f2 - this.pivot.y), (double) (f - this.pivot.x)) - Math.atan2((double) (this.lastTouch.y - this.pivot.y), (double) (this.lastTouch.x - this.pivot.x)))));
            rootView.requestLayout();
            imgAlign.requestLayout();
        }
    }

    /**
     * Records the brush view as the newest entry of addedViews and reports the new count. When
     * redo calls this after restoring a stroke, dropping the newest redo entry first keeps
     * redoViews in step.
     */
    public void pushBrushView(BrushDrawingViewPhotoEditor drawingView) {
        if (redoViews.size() > 0) {
            redoViews.remove(redoViews.size() - 1);
        }
        addedViews.add(drawingView);
        if (callback != null) {
            callback.applyTypeValue(ViewTypePhotoEditor.BRUSH_DRAWING, addedViews.size());
        }
    }

    /**
     * Takes the newest entry of redoViews. A brush entry moves one stroke from the brush redo
     * stack back to its undo stack, then pushBrushView moves the entry to addedViews, and the
     * result is whether strokes remain to redo. Any other view is re-added to the layout and to
     * addedViews, and the result is whether redoViews still has entries.
     */
    public boolean redo() {
        if (redoViews.size() > 0) {
            View view = redoViews.get(redoViews.size() - 1);
            if (view instanceof BrushDrawingViewPhotoEditor) {
                BrushDrawingViewPhotoEditor brushDrawingView = this.brushView;
                if (this.brushView != null) {
                    if (!brushDrawingView.redoStack.empty()) {
                        brushDrawingView.undoStack.push(brushDrawingView.redoStack.pop());
                        brushDrawingView.invalidate();
                    }
                    // The cast needs brushCallback to be a PhotoEditorManager, or it throws
                    // ClassCastException.
                    if (brushDrawingView.brushCallback != null) {
                        ((PhotoEditorManager) brushDrawingView.brushCallback).pushBrushView(brushDrawingView);
                    }
                    return !brushDrawingView.redoStack.empty();
                }
                return false;
            } else {
                redoViews.remove(redoViews.size() - 1);
                // addView without params reuses the layout params the view kept from its first
                // add.
                photoEditorView.addView(view);
                addedViews.add(view);
                Object tag = view.getTag();
                if (!(callback == null || tag == null || !(tag instanceof ViewTypePhotoEditor))) {
                    callback.applyTypeValue((ViewTypePhotoEditor) tag, addedViews.size());
                }
            }
        }
        return redoViews.size() != 0;
    }

    /**
     * Takes the newest entry of addedViews. For the brush view, one stroke moves to the brush redo
     * stack, and the entry moves to redoViews only when the brush has a callback; the result is
     * whether strokes remain. Any other view leaves the layout for redoViews, and the result is
     * whether items remain.
     */
    public boolean undo() {
        if (addedViews.size() > 0) {
            View view = addedViews.get(addedViews.size() - 1);
            if (view instanceof BrushDrawingViewPhotoEditor) {
                BrushDrawingViewPhotoEditor brushDrawingView = this.brushView;
                if (this.brushView != null) {
                    if (!brushDrawingView.undoStack.empty()) {
                        brushDrawingView.redoStack.push(brushDrawingView.undoStack.pop());
                        brushDrawingView.invalidate();
                    }
                    if (brushDrawingView.brushCallback != null) {
                        if (addedViews.size() > 0) {
                            View removedView = addedViews.remove(addedViews.size() - 1);
                            // The brush view stays in the layout; only its strokes change.
                            if (!(removedView instanceof BrushDrawingViewPhotoEditor)) {
                                photoEditorView.removeView(removedView);
                            }
                            redoViews.add(removedView);
                        }
                        if (callback != null) {
                            // Both reports get the size after removal.
                            callback.applyLegacyIndex(addedViews.size());
                            callback.applyTypeColor(ViewTypePhotoEditor.BRUSH_DRAWING, addedViews.size());
                        }
                    }
                    return !brushDrawingView.undoStack.empty();
                }
                return false;
            } else {
                addedViews.remove(addedViews.size() - 1);
                photoEditorView.removeView(view);
                redoViews.add(view);
                if (callback != null) {
                    callback.applyLegacyIndex(addedViews.size());
                    Object tag = view.getTag();
                    if (tag != null && (tag instanceof ViewTypePhotoEditor)) {
                        callback.applyTypeColor((ViewTypePhotoEditor) tag, addedViews.size());
                    }
                }
            }
        }
        return addedViews.size() != 0;
    }

    /**
     * Result of a SaveImageTask.
     */
    public interface SaveListener {
        void onSaveSuccess(String imagePath);

        void onSaveFailed(Exception exception);
    }

    /**
     * Collects what the constructor needs: the source image and brush view come from the editor
     * view, enabled starts true and typeface starts null.
     */
    public static class Builder {
        public Context context;
        public boolean enabled = true;
        public PhotoEditorViewPhotoEditor photoEditorView;
        public BrushDrawingViewPhotoEditor brushView;
        public ImageView source;
        public Typeface typeface;

        public Builder(Context context2, PhotoEditorViewPhotoEditor photoEditorView2) {
            this.context = context2;
            this.photoEditorView = photoEditorView2;
            this.source = photoEditorView2.getSource();
            this.brushView = photoEditorView2.getBrushDrawingView();
        }
    }
}
