/*
 * Background task that copies the image behind an ImageItem's content URI into destFile, then
 * resizes that copy through PickImageForSlideshowActivityEmpty.resizeBitmapFile. Any exception is
 * printed and the task still ends with null, so the result cannot tell success from failure.
 */
package app.slideshow.ui;

import android.os.AsyncTask;

import com.app.videomaker.photomusic.PickImageForSlideshowActivityEmpty;

import java.io.File;

import org.apache.commons.io.FileUtils;

public class CopyFileTask extends AsyncTask<Void, Void, Void> {
    public final PickImageForSlideshowActivityEmpty activity;
    public final File destFile;
    public final ImageItem params;

    public CopyFileTask(PickImageForSlideshowActivityEmpty activity, File destFile, ImageItem imageItem) {
        this.activity = activity;
        this.destFile = destFile;
        this.params = imageItem;
    }

    @Override
    public Void doInBackground(Void... voids) {
        try {
            this.destFile.getAbsolutePath();
            FileUtils.copyInputStreamToFile(this.activity.getContentResolver().openInputStream(this.params.uri), this.destFile);
            PickImageForSlideshowActivityEmpty.resizeBitmapFile(this.destFile, 720, true);
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
