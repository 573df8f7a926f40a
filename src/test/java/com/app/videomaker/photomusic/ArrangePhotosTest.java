/*
 * Drives the arrange screen, EditSelectedPhotoActivityEmpty, through one long scenario: tap to
 * preview, drag to reorder, close to remove, edit a slide in the photo editor, then finish with
 * the bundled song and check that the rendered frames show the edit. The screen works on the
 * static MyApplicationVideoSlideshow.imageItems list, which setup fills and the assertions read
 * back. Each step therefore starts from the list the previous step left, so their order matters.
 * Helpers open the screen, force the strip's layout and send raw touches.
 */
package com.app.videomaker.photomusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.slideshow.ui.AppFileUtils;
import app.slideshow.ui.ImageItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ArrangePhotosTest {
    ImageItem a, b, c;

    /** Three picked photos, as the pick screen leaves them: copies in the temp folder, own ids. */
    @Before
    public void selection() throws Exception {
        // The list is static and outlives a test, so it is cleared before the three items go in;
        // a, b and c are kept to check the order by identity.
        ArrayList<ImageItem> selected = MyApplicationVideoSlideshow.imageItems;
        selected.clear();
        // After the drag and the removal below, c sits at index 1 and is the slide that gets
        // edited.
        a = item(1, 400, 300);
        b = item(2, 300, 400);
        c = item(3, 200, 200);
        selected.add(a);
        selected.add(b);
        selected.add(c);
    }

    static ImageItem item(long id, int w, int h) throws Exception {
        ImageItem item = new ImageItem();
        // The fixture's name carries the id, so id 2 gives temp_selected_2.jpg in tempDirectory.
        item.path = PhotoFixtures.image(new File(MyApplicationVideoSlideshow.tempDirectory, "temp_selected_" + id + ".jpg"), w, h).getAbsolutePath();
        item.id = id;
        return item;
    }

    /** Opens the arrange screen as the pick screen does: extra class = v1. */
    static EditSelectedPhotoActivityEmpty open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditSelectedPhotoActivityEmpty.class).putExtra("class", "v1");
        EditSelectedPhotoActivityEmpty es = Robolectric.buildActivity(EditSelectedPhotoActivityEmpty.class, intent).setup().get();
        // Idling the main looper runs work the activity posted during setup before anything is
        // asserted.
        shadowOf(Looper.getMainLooper()).idle();
        return es;
    }

    static RecyclerView strip(EditSelectedPhotoActivityEmpty es) {
        RecyclerView strip = es.findViewById(R.id.recyclerPhoto);
        // RecyclerView creates its children only during layout, so the strip is measured and laid
        // out by hand at 1080×200 px; the drag below uses these child positions.
        strip.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 1080, 200);
        return strip;
    }

    static void touch(RecyclerView rv, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same; the event is recycled after dispatch because
        // obtain takes it from a pool.
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        rv.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void reordersRemovesPreviewsAndFinishesWithTheDefaultMusic() throws Exception {
        EditSelectedPhotoActivityEmpty es = open();
        RecyclerView strip = strip(es);
        assertEquals(3, strip.getChildCount());

        // A tap previews that photo.
        strip.getChildAt(2).performClick();
        // selectedIndex is the previewed position: 2 for the third child.
        assertEquals(2, es.selectedIndex);

        // Dragging the first photo past the third moves it to the end.
        View first = strip.getChildAt(0), third = strip.getChildAt(2);
        // Touches stay on the first item's vertical middle and move right in 10 px steps until 20
        // px past the third item's right edge.
        float y = first.getTop() + first.getHeight() / 2f;
        touch(strip, MotionEvent.ACTION_DOWN, first.getLeft() + 10, y);
        for (int x = first.getLeft() + 10; x <= third.getRight() + 20; x += 10) {
            touch(strip, MotionEvent.ACTION_MOVE, x, y);
        }
        touch(strip, MotionEvent.ACTION_UP, third.getRight() + 20, y);
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<ImageItem> selected = MyApplicationVideoSlideshow.imageItems;
        // The dragged item a ends up last, and b and c each move up one place.
        assertSame(b, selected.get(0));
        assertSame(c, selected.get(1));
        assertSame(a, selected.get(2));

        // The close button removes; the previewed index stays inside the list.
        strip(es).getChildAt(2).findViewById(R.id.item_photo_close_container).performClick();
        assertEquals(2, selected.size());
        // Removing the item at index 2, the previewed last one, leaves two items, and
        // selectedIndex drops to 1, the new last index.
        assertEquals(1, es.selectedIndex);

        // Edit photo: the editor's save becomes that slide's photo.
        EditPhotoActivityPhotoEditorTest.seedPack(es);
        // The editor reads its stickers from the data pack, which is seeded just before this
        // button starts the editor.
        es.findViewById(R.id.btnEditPhoto).performClick();
        EditPhotoActivityPhotoEditor editor = Robolectric.buildActivity(EditPhotoActivityPhotoEditor.class, shadowOf(es).getNextStartedActivity()).setup().get();
        SoundCutterTest.waitFor(() -> editor.photoEditorView.getSource().getDrawable() != null);
        EditPhotoActivityPhotoEditorTest.firstSticker(editor).performClick();
        editor.findViewById(R.id.btnFinishPhoto).performClick();
        SoundCutterTest.waitFor(editor::isFinishing);
        // Slide 1 is the previewed one, c, and its path now points into the .PhotoEditorForVideo
        // folder under appDir.
        assertEquals(new File(AppFileUtils.appDir, ".PhotoEditorForVideo"), new File(selected.get(1).path).getParentFile());

        // Finish: the bundled song becomes the slideshow's music and the preview opens.
        File song = new File(AppFileUtils.tempAudioDir, "temp.mp3");
        // The shadow retriever is given a 2900 ms duration for the song's path before Finish, and
        // that value then appears in selectedVideoItem.
        ShadowMediaMetadataRetriever.addMetadata(song.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "2900");
        es.findViewById(R.id.btnFinish).performClick();
        // A non-empty temp.mp3 shows that the bundled song was written to the temp audio folder.
        assertTrue(song.length() > 0);
        assertEquals(song.getAbsolutePath(), MyApplicationVideoSlideshow.selectedVideoItem.filePath);
        assertEquals(2900L, MyApplicationVideoSlideshow.selectedVideoItem.durationMs);
        Intent next = shadowOf(es).getNextStartedActivity();
        assertEquals(PreviewActivityVideoSlideshow.class.getName(), next.getComponent().getClassName());
        // The preview's frames show the edit: the blue sticker on the last slide (the photo is black there).
        SlideshowTest.smallTheme(MyApplicationVideoSlideshow.instance);
        SlideshowTest.openPreview();
        SlideshowTest.makeFrames();
        ArrayList<String> frames = MyApplicationVideoSlideshow.instance.pathList;
        // Pixel (25, 18) of the last frame must be close to opaque blue.
        assertTrue(SlideshowTest.near(SlideshowTest.pixel(frames.get(frames.size() - 1), 25, 18), 0xFF0000FF));

        // Add more goes back to the pick screen.
        es.findViewById(R.id.photo_add_float).performClick();
        // Add more only finishes this screen.
        assertTrue(es.isFinishing());
    }
}
