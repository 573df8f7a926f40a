/*
 * Exercises the photo editor, EditPhotoActivityPhotoEditor, opened the way the photo screens open
 * it: text and sticker items, dragging, undo and redo, the six-item cap and saving a JPEG. Items
 * are tracked in the static PhotoEditorManager.addedViews list. Undo and redo show up as an item's
 * view leaving or rejoining photoEditorView. The static helpers are shared: seedPack lays out the
 * data pack that stickers and fonts come from, openEditor starts the editor on a red photo, and
 * firstSticker and addText add items. ArrangePhotosTest and LabelsTest reuse them on their own
 * screens.
 */
package com.app.videomaker.photomusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.slideshow.ui.DataDownloader;
import app.slideshow.ui.AppFileUtils;
import app.slideshow.ui.ImageItem;
import app.slideshow.ui.PhotoEditorManager;
import app.slideshow.ui.QuotesEditDialog;
import app.slideshow.ui.StickerPage1Fragment;
import app.slideshow.ui.StickerTabFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class EditPhotoActivityPhotoEditorTest {

    /**
     * Writes a solid-colour PNG of the given size, creating the parent folders first.
     */
    static void png(File file, int width, int height, int color) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(color);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The unpacked data pack as DataDownloader leaves it: folders 0..15, fonts in folder 1. */
    static void seedPack(AppCompatActivity context) throws Exception {
        // Folder 1 gets only the font copied from the app's assets; each of the other fifteen
        // folders gets four 60×40 PNGs.
        File pack = new File(AppFileUtils.appDir, "datasource/datasource");
        for (int folder = 0; folder < 16; folder++) {
            if (folder == 1) {
                File font = new File(pack, "1/san_regular.ttf");
                font.getParentFile().mkdirs();
                try (InputStream in = context.getAssets().open("fonts/san_regular.ttf"); OutputStream out = new FileOutputStream(font)) {
                    byte[] buffer = new byte[8192];
                    // read returns -1 at the end of the stream; each chunk of up to 8192 bytes is
                    // written as soon as it is read.
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                }
                continue;
            }
            for (int i = 0; i < 4; i++) {
                // The hue is folder × 22 degrees, so folder 15 gets 330, and each folder has its
                // own colour.
                png(new File(pack, folder + "/" + i + ".png"), 60, 40, Color.HSVToColor(new float[]{folder * 22, 1, 1}));
            }
        }
    }

    /** A red photo, opened in the editor through DataDownloader as the photo screens do. */
    static EditPhotoActivityPhotoEditor openEditor() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        seedPack(host);
        File photo = new File(AppFileUtils.appDir, "photo.png");
        png(photo, 300, 200, Color.RED);
        MyApplicationVideoSlideshow.imageItems.clear();
        // The editor's photo comes from the shared imageItems list, which is cleared first so this
        // photo is its only item.
        MyApplicationVideoSlideshow.imageItems.add(new ImageItem("test", null, photo.getPath(), null));
        // With the pack already on disk, the editor intent is expected as the very next started
        // activity, with no wait.
        new DataDownloader(host).showDownloadDialog(0, "v3");
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(EditPhotoActivityPhotoEditor.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(EditPhotoActivityPhotoEditor.class, intent).setup().get();
    }

    /** The first sticker of the sticker tab's first strip. */
    static View firstSticker(AppCompatActivity editor) {
        // Stickers sit two fragment levels down: a StickerTabFragment in the activity, then a
        // StickerPage1Fragment inside that tab.
        for (Fragment tab : editor.getSupportFragmentManager().getFragments()) {
            if (tab instanceof StickerTabFragment) {
                for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                    if (page instanceof StickerPage1Fragment) {
                        return ((StickerPage1Fragment) page).stickerRecycler.getChildAt(0);
                    }
                }
            }
        }
        // This is reached only when no such fragment is attached, and it fails the calling test.
        throw new AssertionError("no sticker strip");
    }

    static QuotesEditDialog addText(AppCompatActivity editor, String text) {
        editor.findViewById(R.id.btnAddText_toolbar).performClick();
        // The toolbar button opens a QuotesEditDialog, which is taken as the newest dialog; Done
        // then adds the text item.
        QuotesEditDialog dialog = (QuotesEditDialog) ShadowDialog.getLatestDialog();
        dialog.input.setText(text);
        dialog.findViewById(R.id.btnDone).performClick();
        return dialog;
    }

    @Test
    public void addsTextAndStickerUndoesRedoesAndSaves() throws Exception {
        EditPhotoActivityPhotoEditor editor = openEditor();
        // Glide shows the photo (its decoder needs androidx.exifinterface on the class path).
        SoundCutterTest.waitFor(() -> editor.photoEditorView.getSource().getDrawable() != null);
        firstSticker(editor).performClick();
        // dragged up and left off the photo and let go there, the sticker slides back
        View sticker = PhotoEditorManager.addedViews.get(0);
        // The drag moves the finger from (5, 5) to (-995, -995), 1000 px up and left, and lifts it
        // there.
        sticker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        sticker.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, -995, -995, 0));
        sticker.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, -995, -995, 0));
        // The return is animated, so the looper is run one second forward before the translation
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, sticker.getTranslationX(), 0);
        assertEquals(0, sticker.getTranslationY(), 0);
        addText(editor, "Hello");
        // Index 0 is the sticker and index 1 is the text item just added.
        assertEquals(2, PhotoEditorManager.addedViews.size());
        assertEquals("Hello", editor.textView.getText().toString());
        // Adding text also fills the text tool's field and shows its layout.
        assertEquals(View.VISIBLE, editor.textToolLayout.getVisibility());

        View text = PhotoEditorManager.addedViews.get(1);
        editor.findViewById(R.id.btnUndo).performClick();
        assertEquals(1, PhotoEditorManager.addedViews.size());
        // Undo detaches the text view, and redo attaches the same view object again.
        assertEquals(null, text.getParent());
        editor.findViewById(R.id.btnRedo).performClick();
        assertSame(editor.photoEditorView, text.getParent());

        editor.findViewById(R.id.btnFinishPhoto).performClick();
        File folder = new File(AppFileUtils.appDir, "PhotoEditor");
        // Saving is asynchronous: the test waits for exactly one file in the folder, then for the
        // editor to finish.
        SoundCutterTest.waitFor(() -> folder.list() != null && folder.list().length == 1);
        SoundCutterTest.waitFor(editor::isFinishing);
        File saved = new File(folder, folder.list()[0]);
        // The name is MI_, eight digits, an underscore, six digits, then .jpg.
        assertTrue(saved.getName().matches("MI_\\d{8}_\\d{6}\\.jpg"));
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(editor.photoEditorView.getWidth(), picture.getWidth());
    }

    @Test
    public void sixItemCapFreesWhenAnItemIsClosed() throws Exception {
        EditPhotoActivityPhotoEditor editor = openEditor();
        // Of seven taps, the first six add items and the seventh is refused with the max_item
        // toast.
        for (int i = 0; i < 7; i++) {
            firstSticker(editor).performClick();
        }
        assertEquals(6, PhotoEditorManager.addedViews.size());
        assertEquals(editor.getString(R.string.max_item), ShadowToast.getTextOfLatestToast());
        // Closing one item frees a place, so the next tap is accepted again.
        PhotoEditorManager.addedViews.get(0).findViewById(R.id.imgPhotoEditorClose).performClick();
        assertEquals(5, PhotoEditorManager.addedViews.size());
        firstSticker(editor).performClick();
        assertEquals(6, PhotoEditorManager.addedViews.size());
    }

    @Test
    public void undoTakesBackTheNewestItemFirst() throws Exception {
        EditPhotoActivityPhotoEditor editor = openEditor();
        firstSticker(editor).performClick();
        View sticker = PhotoEditorManager.addedViews.get(0);
        addText(editor, "Later");
        View text = PhotoEditorManager.addedViews.get(1);
        // The first undo removes the newer text and leaves the sticker; the second removes the
        // sticker.
        editor.findViewById(R.id.btnUndo).performClick();
        assertEquals(null, text.getParent());
        assertSame(editor.photoEditorView, sticker.getParent());
        editor.findViewById(R.id.btnUndo).performClick();
        assertEquals(null, sticker.getParent());
        // Redo restores only the item undone last, the sticker, and the text stays off.
        editor.findViewById(R.id.btnRedo).performClick();
        assertSame(editor.photoEditorView, sticker.getParent());
        assertEquals(null, text.getParent());
    }
}
