/*
 * Tests labels, which are items drawn over a range of frames, and timed text on a two-photo
 * slideshow opened in the preview. setUp fills the shared app state the preview reads: two photos,
 * a one-second sound, a small theme and the data pack. The label screen is opened from a row of
 * the preview's labels list, edited with the photo-editor helpers and finished into
 * app.slideFrames. ClipRangeListener then sets each label's frame range, and
 * SlideshowTest.makeFrames renders the frames again so their pixels can be compared with the
 * frames rendered before. Timed text goes through its own screen into frameRangeSettingsList and
 * is read back from the project database.
 */
package com.app.videomaker.photomusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.slideshow.ui.ClipRangeListener;
import app.slideshow.ui.AppFileUtils;
import app.slideshow.ui.FrameRangeSettings;
import app.slideshow.ui.ImageItem;
import app.slideshow.ui.LabelAdapter;
import app.slideshow.ui.PhotoEditorManager;
import app.slideshow.ui.ProjectDatabaseHelper;
import app.slideshow.ui.SlideFrame;
import app.slideshow.ui.ThemeGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;

/** Labels and timed text, from the preview of a two-photo slideshow. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LabelsTest {
    MyApplicationVideoSlideshow app;

    @Before
    public void setUp() throws Exception {
        // The application object holds slideFrames and pathList; these and the static lists are
        // cleared or replaced so that no label or text from another test carries over.
        app = (MyApplicationVideoSlideshow) RuntimeEnvironment.getApplication();
        File dir = new File(app.getCacheDir(), "input");
        MyApplicationVideoSlideshow.imageItems.clear();
        app.slideFrames.clear();
        MyApplicationVideoSlideshow.frameRangeSettingsList = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            File photo = new File(dir, "photo" + i + ".png");
            // Photo 0 is opaque blue and photo 1 opaque green, each 64×48.
            EditPhotoActivityPhotoEditorTest.png(photo, 64, 48, i == 0 ? 0xFF0000FF : 0xFF00FF00);
            ImageItem item = new ImageItem();
            item.path = photo.getAbsolutePath();
            item.duration = 8;
            MyApplicationVideoSlideshow.imageItems.add(item);
        }
        File sound = SoundCutterTest.makeSound(new File(dir, "sound.mp3"), 1);
        app.slideshow.ui.VideoItem audio = new app.slideshow.ui.VideoItem();
        audio.filePath = sound.getAbsolutePath();
        // The sound is made 1 s long, and its item says 1000 ms to match.
        audio.durationMs = 1000;
        audio.thumbnailPath = "temp";
        MyApplicationVideoSlideshow.selectedVideoItem = audio;
        SlideshowTest.smallTheme(app);
        // The pack supplies the label and text screens' stickers and fonts; a throwaway activity
        // provides the assets that seedPack copies the font from.
        EditPhotoActivityPhotoEditorTest.seedPack(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
    }

    /** The labels panel's last row (add) or a label's row opens the label screen through the data pack. */
    AddLabelForVideoActivityVideoSlideshow openLabelScreen(PreviewActivityVideoSlideshow preview, int row) {
        // The control panel is shown with index 10 before the labels list is looked up and tapped.
        preview.showControlPanel(10);
        RecyclerView list = preview.findViewById(R.id.rv_list_labels);
        // The last row is the add row and is tapped on its add button; any other row is an
        // existing label and is tapped on its root view. With no labels yet, row 0 is the add row.
        SlideshowTest.tap(list, row, row == list.getAdapter().getItemCount() - 1 ? R.id.btnAddLabel : R.id.rootViewData);
        Intent intent = shadowOf(preview).getNextStartedActivity();
        assertEquals(AddLabelForVideoActivityVideoSlideshow.class.getName(), intent.getComponent().getClassName());
        // visible() attaches the views to a window, which the window-location reads in the first
        // test rely on.
        return Robolectric.buildActivity(AddLabelForVideoActivityVideoSlideshow.class, intent).setup().visible().get();
    }

    void finish(AddLabelForVideoActivityVideoSlideshow screen, int labels) throws Exception {
        screen.findViewById(R.id.btnFinishPhoto).performClick();
        // Finishing is asynchronous, so the wait ends only when slideFrames holds the expected
        // number of labels and the screen is finishing.
        SoundCutterTest.waitFor(() -> app.slideFrames.size() == labels && screen.isFinishing());
    }

    /** On a phone's screen: a text label on frames 0-10 and a sticker label on 40-55 are drawn into those frames only, where the editor showed them. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void textAndStickerLabelsAreDrawnInTheirRanges() throws Exception {
        PreviewActivityVideoSlideshow preview = SlideshowTest.openPreview();
        SlideshowTest.makeFrames();
        int frames = app.pathList.size();
        // Frames 5, 45 and 25 are kept as rendered with no labels: 5 falls in the text's later
        // range, 45 in the sticker's, and 25 in neither.
        Bitmap[] plain = {BitmapFactory.decodeFile(app.pathList.get(5)), BitmapFactory.decodeFile(app.pathList.get(45)), BitmapFactory.decodeFile(app.pathList.get(25))};

        AddLabelForVideoActivityVideoSlideshow screen = openLabelScreen(preview, 0);
        EditPhotoActivityPhotoEditorTest.addText(screen, "Hello");
        finish(screen, 1);
        // With one label in the list, row 1 is the add row again.
        screen = openLabelScreen(preview, 1);
        EditPhotoActivityPhotoEditorTest.firstSticker(screen).performClick();
        SlideshowTest.idle();
        // where the editor shows the sticker's middle on the canvas, in output pixels
        int[] canvas = new int[2], sticker = new int[2];
        ((PhotoEditorViewPhotoEditor) screen.findViewById(R.id.imgPhotoEditor)).getSource().getLocationInWindow(canvas);
        android.view.View image = PhotoEditorManager.addedViews.get(0).findViewById(R.id.imgPhotoEditorImage);
        image.getLocationInWindow(sticker);
        // Window positions give the sticker image's centre relative to the canvas in screen
        // pixels, and zoomLevel scales that into output-frame pixels; for example, a centre 50 px
        // right of the canvas at zoom 0.5 lands at x 25.
        int x = Math.round((sticker[0] - canvas[0] + image.getWidth() / 2) * MyApplicationVideoSlideshow.zoomLevel);
        int y = Math.round((sticker[1] - canvas[1] + image.getHeight() / 2) * MyApplicationVideoSlideshow.zoomLevel);
        finish(screen, 2);
        for (SlideFrame label : app.slideFrames) {
            // Each label bitmap is 160×120, so label pixels and frame pixels share coordinates,
            // which the check on frame 45 relies on.
            assertEquals(160, label.bitmap.getWidth());
            assertEquals(120, label.bitmap.getHeight());
        }
        int stickerColor = app.slideFrames.get(1).bitmap.getPixel(x, y);
        // The label's pixel under the sticker's centre is fully opaque.
        assertEquals(255, Color.alpha(stickerColor));

        LabelAdapter labels = (LabelAdapter) ((RecyclerView) preview.findViewById(R.id.rv_list_labels)).getAdapter();
        // Label 0 is given frames 0 to 10 and label 1 frames 40 to 55, then the frames are
        // rendered again.
        new ClipRangeListener(labels, 0).onRangeChanged(null, 0, 10, "", "");
        new ClipRangeListener(labels, 1).onRangeChanged(null, 40, 55, "", "");
        SlideshowTest.makeFrames();
        // Labels do not change the number of frames.
        assertEquals(frames, app.pathList.size());
        assertFalse(plain[0].sameAs(BitmapFactory.decodeFile(app.pathList.get(5))));
        assertFalse(plain[1].sameAs(BitmapFactory.decodeFile(app.pathList.get(45))));
        // Frame 45 shows the sticker's colour at the same x and y, within the tolerance of near.
        assertTrue(SlideshowTest.near(SlideshowTest.pixel(app.pathList.get(45), x, y), stickerColor));
        // Frame 25 lies in neither range and renders exactly as before.
        assertTrue(plain[2].sameAs(BitmapFactory.decodeFile(app.pathList.get(25))));

        // a new slideshow from home has none of these labels
        PickPhotosTest.open();
        // Opening the pick screen from home starts a new slideshow, which leaves slideFrames
        // empty.
        assertEquals(0, app.slideFrames.size());
    }

    /** Re-editing a label from its row keeps the frame range that the row's range bar set. */
    @Test
    public void reEditingKeepsTheRange() throws Exception {
        PreviewActivityVideoSlideshow preview = SlideshowTest.openPreview();
        AddLabelForVideoActivityVideoSlideshow screen = openLabelScreen(preview, 0);
        EditPhotoActivityPhotoEditorTest.firstSticker(screen).performClick();
        finish(screen, 1);
        LabelAdapter labels = (LabelAdapter) ((RecyclerView) preview.findViewById(R.id.rv_list_labels)).getAdapter();
        // Row 0's range bar sets frames 5 to 30 on the only label.
        new ClipRangeListener(labels, 0).onRangeChanged(null, 5, 30, "", "");
        // Row 0 is now that label rather than the add row, so this re-edits it.
        screen = openLabelScreen(preview, 0);
        EditPhotoActivityPhotoEditorTest.firstSticker(screen).performClick();
        // Finishing the re-edit replaces the label instead of adding one, so the count stays at 1.
        finish(screen, 1);
        assertEquals(5, app.slideFrames.get(0).selectedIndex);
        // The range is held in selectedIndex as the start and offset as the end, and it survives
        // the re-edit.
        assertEquals(30, app.slideFrames.get(0).offset);
    }

    /**
     * On a fresh install: the preview's Text tool fetches the data pack and opens the timed-text screen; its text,
     * in a font of the pack, sized, shadowed and dragged in its row, is drawn so on frames 12-34 and comes back with the project.
     */
    @Test
    public void timedTextIsSavedWithTheProject() throws Exception {
        PreviewActivityVideoSlideshow preview = SlideshowTest.openPreview();
        SlideshowTest.makeFrames();
        Bitmap[] plain = {BitmapFactory.decodeFile(app.pathList.get(20)), BitmapFactory.decodeFile(app.pathList.get(40))};
        // Deleting the unpacked datasource folder stands for a fresh install, and the stub server
        // answers the pack download.
        org.apache.commons.io.FileUtils.deleteDirectory(new File(AppFileUtils.appDir, "datasource"));
        server.StubServer.start();
        SlideshowTest.tap(preview.buttonControlList, 10, R.id.clickableView);
        // The pack download is asynchronous, so the test polls for the started activity.
        SoundCutterTest.waitFor(() -> shadowOf(preview).peekNextStartedActivity() != null);
        Intent intent = shadowOf(preview).getNextStartedActivity();
        assertEquals(AddTextVideoActivityVideoSlideshow.class.getName(), intent.getComponent().getClassName());
        AddTextVideoActivityVideoSlideshow screen = Robolectric.buildActivity(AddTextVideoActivityVideoSlideshow.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.edtTextVideo)).setText("Happy");
        screen.findViewById(R.id.btnAddTextVideo).performClick();
        android.app.Dialog range = ShadowDialog.getLatestDialog();
        ((RangeBarVideoSlideshow) range.findViewById(R.id.rangebarText)).listener.onRangeChanged(null, 12, 34, "", "");
        // The range dialog's listener is called directly with 12 and 34, and Apply then adds one
        // text row.
        range.findViewById(R.id.btnApplyText).performClick();
        assertEquals(1, screen.adapter.getCount());
        // The colour is set directly on the shared settings object and must survive into the saved
        // project.
        MyApplicationVideoSlideshow.frameRangeSettingsList.get(0).color = 0xFF112233;
        // the row's font button: the pack's font becomes the text's font
        android.widget.ListView list = screen.findViewById(R.id.lvTextVideo);
        android.view.View row = screen.adapter.getView(0, null, list);
        row.findViewById(R.id.tvTextFont).performClick();
        android.widget.ListView fonts = ShadowDialog.getLatestDialog().findViewById(R.id.list_style);
        assertTrue(fonts.getAdapter().getCount() > 0);
        // Row 0 of the font dialog is chosen, and its name must start with
        // ContainsDataValue.categories.get(1), the pack folder where seedPack put the font.
        fonts.performItemClick(null, 0, 0);
        String font = MyApplicationVideoSlideshow.frameRangeSettingsList.get(0).fontName;
        assertTrue(font, font.startsWith(ContainsDataValue.categories.get(1)));
        // the row's size bar (+20), shadow bar (offset +30) and a finger dragging its text up and left
        ((SeekBar) row.findViewById(R.id.sbTextSize)).setProgress(20);
        ((SeekBar) row.findViewById(R.id.sbTextShadow)).setProgress(80);
        android.view.View drag = row.findViewById(R.id.tvTextLabel);
        drag.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        drag.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 40, 0));
        drag.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 40, 0));
        FrameRangeSettings moved = MyApplicationVideoSlideshow.frameRangeSettingsList.get(0);
        assertTrue(moved.posX < 40 && moved.posY < 50);
        // Rendering again uses the changed size, shadow and position.
        SlideshowTest.makeFrames();
        Bitmap frame = BitmapFactory.decodeFile(app.pathList.get(20));
        assertFalse(plain[0].sameAs(frame));
        // the text (dark) where it was dragged, 40 px high; its white shadow 35 px right and down of it
        int[] glyphs = box(frame, plain[0], c -> Color.red(c) < 0x60 && Color.green(c) < 0x60 && Color.blue(c) < 0x60);
        int[] shadow = box(frame, plain[0], c -> Color.red(c) > 0x90);
        // The text's left edge must lie within 8 px of posX and its height must exceed 27 px; the
        // shadow box must start more than 25 px right of and below the text box.
        assertTrue(Math.abs(glyphs[0] - moved.posX) < 8);
        assertTrue(glyphs[3] - glyphs[1] > 27);
        assertTrue(shadow[0] - glyphs[0] > 25 && shadow[1] - glyphs[1] > 25);
        // Frame 40 is past the text's end frame, 34, and stays unchanged.
        assertTrue(plain[1].sameAs(BitmapFactory.decodeFile(app.pathList.get(40))));

        new File(AppFileUtils.tempAudioDir, "temp.mp3").getParentFile().mkdirs();
        // A copy of the selected sound is put as temp.mp3 in the temp audio folder before Finish.
        java.nio.file.Files.copy(new File(MyApplicationVideoSlideshow.selectedVideoItem.filePath).toPath(),
                new File(AppFileUtils.tempAudioDir, "temp.mp3").toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        preview.findViewById(R.id.btnFinish).performClick();
        // Finish saves a project; the test reads the last project listed, whose first item is the
        // text.
        ArrayList<ThemeGroup> projects = new ProjectDatabaseHelper(app, "dataProjects.sqlite").getProjects();
        FrameRangeSettings text = projects.get(projects.size() - 1).items.get(0);
        assertEquals("Happy", text.text);
        assertEquals(12, text.startFrame);
        assertEquals(34, text.endFrame);
        assertEquals(0xFF112233, text.color);
        assertEquals(font, text.fontName);
        // with its size, shadow and position from the row
        assertEquals(moved.textSize + 20, text.textSize);
        // The saved size and shadow offset are compared with the in-memory settings plus the bar
        // amounts, 20 and 30.
        assertEquals(moved.shadowDx + 30, text.shadowDx, 0.01f);
        assertEquals(moved.posX, text.posX, 0.01f);

        // a new slideshow from home has no texts of this one
        PickPhotosTest.open();
        assertEquals(0, MyApplicationVideoSlideshow.frameRangeSettingsList.size());
    }

    /** The bounding box (left, top, right, bottom) of the pixels that pass test in frame and not in plain. */
    static int[] box(Bitmap frame, Bitmap plain, java.util.function.IntPredicate test) {
        // The box starts inverted, with left at the width, top at the height and right and bottom
        // at -1, so each hit can only widen it; if no pixel qualifies, right stays below left.
        int[] box = {frame.getWidth(), frame.getHeight(), -1, -1};
        for (int y = 0; y < frame.getHeight(); y++) {
            for (int x = 0; x < frame.getWidth(); x++) {
                // A pixel counts only if it passes the test in frame and fails it in plain; for
                // example, hits at (3, 5) and (7, 2) give {3, 2, 7, 5}.
                if (test.test(frame.getPixel(x, y)) && !test.test(plain.getPixel(x, y))) {
                    // Each hit builds a new array holding the running minima and maxima.
                    box = new int[]{Math.min(box[0], x), Math.min(box[1], y), Math.max(box[2], x), Math.max(box[3], y)};
                }
            }
        }
        return box;
    }
}
