/*
 * Follows a gallery pick through cropping to the viewer. MainHomeApplication receives the pick
 * under request code 300 and starts CropImageActivity for result 203. It then turns the crop
 * result into a ViewPhotoActivity intent whose data extra is the saved crop. Each activity is
 * built separately, and the crop screen's result code and intent are handed back to home by hand.
 * The viewer then shows that file alone.
 */
package com.app.videomaker.photomusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import app.slideshow.ui.AppFileUtils;

import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CropPhotoTest {

    @Test
    public void cropsAPickedPhotoAndShowsTheCroppedFile() throws Exception {
        PhotoFixtures.MediaProvider store = PhotoFixtures.installMediaStore();
        PhotoFixtures.addPhoto(store, "Camera", "c1.jpg", 640, 480);
        // Id 1 refers to the only photo added to the fixture store.
        android.net.Uri picked = android.content.ContentUris.withAppendedId(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1);

        // Home gets the gallery's answer to its crop request (300) and opens the crop screen.
        MainHomeApplication home = Robolectric.buildActivity(MainHomeApplication.class).setup().get();
        home.onActivityResult(300, Activity.RESULT_OK, new Intent().setData(picked));
        ShadowActivity.IntentForResult cropRequest = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), cropRequest.intent.getComponent().getClassName());
        assertEquals(203, cropRequest.requestCode);

        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropRequest.intent).setup().get();
        // The crop screen finishes during setup with no input, leaving a result code and intent to
        // pass back.
        assertTrue(crop.isFinishing());
        home.onActivityResult(203, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        // The crop is saved in the crop folder and the viewer opens on it.
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(ViewPhotoActivity.class.getName(), view.getComponent().getClassName());
        assertEquals("v1", view.getStringExtra("class"));
        File saved = new File(view.getStringExtra("data"));
        assertEquals(AppFileUtils.cropImageDir, saved.getParentFile());
        // The name starts with image_crop_ and the file is not empty.
        assertTrue(saved.getName().startsWith("image_crop_") && saved.length() > 0);

        ViewPhotoActivity viewer = Robolectric.buildActivity(ViewPhotoActivity.class, view).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) viewer.findViewById(R.id.imageViewPhoto)).getDrawable()).getBitmap();
        // The shown bitmap keeps the source's 640×480, so the crop spans the whole photo.
        assertEquals(640, shown.getWidth());
        assertEquals(480, shown.getHeight());
        // A crop is shown alone: there is no next image.
        assertEquals(View.GONE, viewer.findViewById(R.id.btnNext).getVisibility());
        viewer.findViewById(R.id.btnBack).performClick();
        assertTrue(viewer.isFinishing());
    }
}
