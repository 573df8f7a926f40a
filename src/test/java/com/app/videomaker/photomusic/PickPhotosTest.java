/*
 * Drives the photo pick screen over three fixture photos in two albums. It covers listing,
 * switching albums by row and by menu, selecting, removing from the selection strip, and going on
 * to the arrange screen, plus the two-photo and 300-photo limits. The @Before gives the MediaStore
 * rows and the file times different orders, so each assertion can tell which order a list uses.
 * The selection lives in the application's shared imageItems list, so the tests read it there.
 */
package com.app.videomaker.photomusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.slideshow.ui.ImageItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PickPhotosTest {
    /**
     * Kept as fields so the tests can compare listed paths with the real files.
     */
    File trip1, trip2, family1;

    @Before
    public void photos() throws Exception {
        // Background loading and copying run inline, leaving only main-looper posts for the idles
        // to deliver.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // With read permission granted, the picker loads straight away instead of asking for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        PhotoFixtures.MediaProvider store = PhotoFixtures.installMediaStore();
        trip1 = PhotoFixtures.addPhoto(store, "Trip", "t1.jpg", 1600, 1200);
        trip2 = PhotoFixtures.addPhoto(store, "Trip", "t2.jpg", 300, 200);
        family1 = PhotoFixtures.addPhoto(store, "Family", "f1.jpg", 400, 500);
        // By file time, t1 is newest (3,000,000), then f1 (2,000,000), then t2 (1,000,000), so the
        // grid reads t1, f1, t2. By MediaStore order descending it is f1, t2, t1, which puts the
        // Family album before Trip.
        trip1.setLastModified(3_000_000L);
        trip2.setLastModified(1_000_000L);
        family1.setLastModified(2_000_000L);
    }

    /** Opens the picker as home's btnStartSlideshow does: extra class = v1. */
    static PickImageForSlideshowActivityEmpty open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PickImageForSlideshowActivityEmpty.class).putExtra("class", "v1");
        ActivityController<PickImageForSlideshowActivityEmpty> c = Robolectric.buildActivity(PickImageForSlideshowActivityEmpty.class, intent).setup();
        // Delivers the loaded albums and thumbnails, which reach the activity through main-thread
        // posts.
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    static void add(PickImageForSlideshowActivityEmpty pick, int position) {
        // A null convertView builds a fresh row view for that position, and clicking it picks the
        // photo. The idle lets the copy's result post back.
        pick.thumbnailAdapter.getView(position, null, pick.gridViewThumbnail).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }


    @Test
    public void picksPhotosFromAlbumsAndOpensTheArrangeScreen() {
        PickImageForSlideshowActivityEmpty pick = open();
        // "All Photos" first, then one album per folder, newest MediaStore row first.
        assertEquals(3, pick.albums.size());
        assertEquals("AllPhotos", pick.albums.get(0).folderPath);
        assertEquals(family1.getParent(), pick.albums.get(1).folderPath);
        assertEquals(trip1.getParent(), pick.albums.get(2).folderPath);
        // The grid holds every photo, newest file first.
        assertEquals(3, pick.listThumbnails.size());
        assertEquals(trip1.getAbsolutePath(), pick.listThumbnails.get(0).path);
        assertEquals(family1.getAbsolutePath(), pick.listThumbnails.get(1).path);

        // An album row shows that folder only.
        pick.albumAdapter.getView(2, null, pick.gridViewAlbum).performClick();
        // Until the album's photos reach the UI thread, the grid's rows stay as they were.
        assertEquals(3, pick.gridViewThumbnail.getAdapter().getCount());
        shadowOf(Looper.getMainLooper()).idle();
        // Album index 2 is Trip, which holds two photos.
        assertEquals(2, pick.listThumbnails.size());
        assertEquals("Trip", pick.getSupportActionBar().getTitle());

        // The album menu switches too.
        pick.onOptionsItemSelected(new RoboMenuItem(R.id.btnSort));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Dialog item 1 is Family, the same order as the album list, where index 0 is all photos.
        shadowOf(dialog).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pick.listThumbnails.size());
        assertEquals(family1.getAbsolutePath(), pick.listThumbnails.get(0).path);
        assertTrue(!dialog.isShowing());

        // Back to all photos; pick the oldest, then the newest.
        pick.onOptionsItemSelected(new RoboMenuItem(R.id.btnSort));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        // The items are captured before picking. Picking positions 2, 1, 0 then adds the oldest,
        // the middle and the newest, in that order.
        ImageItem oldest = pick.listThumbnails.get(2), newest = pick.listThumbnails.get(0), middle = pick.listThumbnails.get(1);
        add(pick, 2);
        add(pick, 1);
        add(pick, 0);
        ArrayList<ImageItem> selected = MyApplicationVideoSlideshow.imageItems;
        assertEquals(3, selected.size());
        // assertSame shows that the selection holds the grid's own objects, not copies of them.
        assertSame(oldest, selected.get(0));
        assertSame(middle, selected.get(1));
        assertSame(newest, selected.get(2));
        assertEquals("Images (3/300)", pick.txtTotalImage.getText().toString());
        // Each pick is copied into the temp folder and fitted to 720 px.
        for (ImageItem item : selected) {
            File copy = new File(item.path);
            // Because the items are the grid's objects, their path fields now point at the copies
            // in tempDirectory.
            assertEquals(MyApplicationVideoSlideshow.tempDirectory, copy.getParentFile());
            assertTrue(copy.length() > 0);
        }

        // The strip's close button removes that photo.
        RecyclerView strip = pick.recyclerView;
        // A RecyclerView creates its child views only after measure and layout, and 1080 px is
        // wide enough for all three.
        strip.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 1080, 200);
        assertEquals(3, strip.getChildCount());
        // Closing the middle child leaves the oldest and the newest, in their order.
        strip.getChildAt(1).findViewById(R.id.item_photo_close_container).performClick();
        assertEquals(2, selected.size());
        assertSame(oldest, selected.get(0));
        assertSame(newest, selected.get(1));
        assertEquals("Images (2/300)", pick.txtTotalImage.getText().toString());

        // Done opens the arrange screen once the copies are there.
        pick.findViewById(R.id.btnDone).performClick();
        // Lets delayed posts of up to 100 ms run, which Done needs before it starts the next
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(pick).getNextStartedActivity();
        assertEquals(EditSelectedPhotoActivityEmpty.class.getName(), next.getComponent().getClassName());
        assertEquals("v1", next.getStringExtra("class"));

        pick.onBackPressed();
        assertTrue(pick.isFinishing());
    }

    @Test
    public void doneNeedsTwoPhotosAndTheSelectionStopsAt300() {
        PickImageForSlideshowActivityEmpty pick = open();
        // With one photo picked, Done must refuse with a toast and start nothing.
        add(pick, 0);
        pick.findViewById(R.id.btnDone).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("Please select at lease 2 images", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(pick).getNextStartedActivity());

        while (MyApplicationVideoSlideshow.imageItems.size() < 300) MyApplicationVideoSlideshow.imageItems.add(new ImageItem());
        add(pick, 1);
        assertEquals("Limit 300 images", ShadowToast.getTextOfLatestToast());
        assertEquals(300, MyApplicationVideoSlideshow.imageItems.size());
        // Only the first pick's copy is in the temp folder, which shows that the refused pick
        // wrote no file.
        assertEquals(1, MyApplicationVideoSlideshow.tempDirectory.list().length);
    }
}
