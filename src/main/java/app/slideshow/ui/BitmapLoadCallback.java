/*
 * Turns the photo editor's current canvas into a slide for the slideshow. When told a bitmap is
 * ready, it starts an AsyncTask that captures the editor view's drawing cache on the UI thread,
 * optionally crops it in the background, then scales it by the app's zoom level. It stores the
 * result with a copy of the editor's layer states in the application's slide list, either appended
 * or replacing the slide being edited. The wrapped callback then gets the bitmap, or an error when
 * none came out.
 */
package app.slideshow.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.AsyncTask;

import com.app.videomaker.photomusic.MyApplicationVideoSlideshow;

import java.util.ArrayList;
import java.util.List;

public class BitmapLoadCallback implements BitmapReadyCallback {
    public final PhotoEditorManager editor;
    /**
     * visible chooses cropping of the capture; enabled clears the editor once the slide is stored.
     */
    public final ViewOptions viewOptions;

    /**
     * Receives the final bitmap or the error; both calls come from onPostExecute, so on the UI
     * thread.
     */
    public final BitmapReadyCallback callback;

    public BitmapLoadCallback(PhotoEditorManager photoEditorManager, ViewOptions viewOptions, BitmapReadyCallback callback) {
        this.editor = photoEditorManager;
        this.viewOptions = viewOptions;
        this.callback = callback;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        // The incoming bitmap is not used: the slide is rebuilt from the editor view itself. The
        // task takes no parameters, hence the empty array passed to execute.
        new AsyncTask<String, Void, Bitmap>() {
            // Handed from onPreExecute to doInBackground; AsyncTask runs the two in that order.
            Bitmap capture;

            public void onPreExecute() {
                super.onPreExecute();
                // Runs on the UI thread, which alone may draw the view: the capture is made here.
                BitmapLoadCallback.this.editor.hideBorders();
                // Turning the cache off and back on discards the old drawing cache, so a fresh
                // image is captured. The slide keeps a copy, as the next capture recycles the cache.
                PhotoEditorManager.photoEditorView.setDrawingCacheEnabled(false);
                PhotoEditorManager.photoEditorView.setDrawingCacheEnabled(true);
                capture = PhotoEditorManager.photoEditorView.getDrawingCache().copy(Bitmap.Config.ARGB_8888, false);
            }

            public Bitmap doInBackground(String... params) {
                Bitmap bitmap;
                // With no editor view the result is null, which onPostExecute turns into an error
                // callback.
                if (PhotoEditorManager.photoEditorView == null) {
                    bitmap = null;
                } else {
                    if (BitmapLoadCallback.this.viewOptions.visible) {
                        // Cropping works on the copy off the UI thread; without the visible option
                        // the copy is used as taken.
                        bitmap = app.util.SharedHelpers.cropToContent(capture);
                    } else {
                        bitmap = capture;
                    }
                }
                return bitmap;
            }

            public void onPostExecute(Bitmap bitmap) {
                super.onPostExecute(bitmap);
                if (bitmap != null) {
                    bitmap.getWidth();
                    bitmap.getHeight();
                    // Target size is the bitmap size times the zoom level, rounded: a 1080 by 1920
                    // capture at zoom 0.5 becomes 540 by 960. At zoom 1 the sizes match and no new
                    // bitmap is made.
                    float f = MyApplicationVideoSlideshow.zoomLevel;
                    ArrayList<Frame> list = PhotoEditorManager.viewStates;

                    int round = Math.round(((float) bitmap.getWidth()) * f);
                    int round2 = Math.round(((float) bitmap.getHeight()) * f);
                    if (round != bitmap.getWidth() || round2 != bitmap.getHeight()) {
                        Bitmap.Config config = bitmap.getConfig();
                        // A bitmap may report no config, so ARGB_8888 is used to keep
                        // transparency.
                        if (config == null) {
                            config = Bitmap.Config.ARGB_8888;
                        }
                        Bitmap createBitmap = Bitmap.createBitmap(round, round2, config);
                        Canvas canvas = new Canvas(createBitmap);
                        // Scaling the canvas by the same factor maps the whole source onto the
                        // target; Paint flag 6 is bitmap filtering plus dithering, which smooths
                        // the resampled pixels.
                        canvas.scale(f, f);
                        canvas.drawBitmap(bitmap, 0.0f, 0.0f, new Paint(6));
                        bitmap = createBitmap;
                    }
                    bitmap.getWidth();
                    bitmap.getHeight();
                    SlideFrame slideFrame = new SlideFrame();
                    slideFrame.bitmap = bitmap;
                    List<Frame> editorStates = PhotoEditorManager.viewStates;
                    // The states go into a new list, so the slide keeps its own list object apart
                    // from the editor's.
                    slideFrame.frames = new ArrayList<>();
                    slideFrame.frames.clear();
                    for (int i = 0; i < editorStates.size(); i++) {
                        slideFrame.frames.add(editorStates.get(i));
                    }
                    MyApplicationVideoSlideshow slideshowApplication = BitmapLoadCallback.this.editor.slideshow;
                    // -1 means a new slide, which is appended; any other value is the index of the
                    // slide being re-edited.
                    if (MyApplicationVideoSlideshow.selectedIndex == -1) {
                        slideshowApplication.slideFrames.add(slideFrame);
                    } else {
                        // a re-edited label keeps its frame range
                        slideFrame.selectedIndex = slideshowApplication.slideFrames.get(MyApplicationVideoSlideshow.selectedIndex).selectedIndex;
                        slideFrame.offset = slideshowApplication.slideFrames.get(MyApplicationVideoSlideshow.selectedIndex).offset;
                        // Removing and then adding at the same index puts the new slide where the
                        // old one was, so order and list size are kept.
                        slideshowApplication.slideFrames.remove(MyApplicationVideoSlideshow.selectedIndex);
                        BitmapLoadCallback.this.editor.slideshow.slideFrames.add(MyApplicationVideoSlideshow.selectedIndex, slideFrame);
                    }
                    // Clearing comes only after the slide holds its own copy of the states.
                    if (BitmapLoadCallback.this.viewOptions.enabled) {
                        BitmapLoadCallback.this.editor.clearAll();
                    }
                    // The listener gets the scaled bitmap, the same one stored in the slide.
                    BitmapLoadCallback.this.callback.onBitmapReady(bitmap);
                    return;
                }
                BitmapLoadCallback.this.callback.onError(new Exception("Failed to load the bitmap"));
            }
        }.execute(new String[0]);
    }

    /**
     * Errors reported before the capture step are forwarded unchanged to the wrapped callback.
     */
    public void onError(Exception exc) {
        this.callback.onError(exc);
    }
}
