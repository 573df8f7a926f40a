/*
 * Receives a frame bitmap loaded by Glide, saves it as a PNG in the adapter's base folder and
 * makes it the app's current frame. On failure it shows a toast and points the app at the blank
 * frame path with an empty name; the progress dialog is dismissed in both cases.
 */
package app.slideshow.ui;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import com.app.videomaker.photomusic.MyApplicationVideoSlideshow;
import com.app.videomaker.photomusic.ObjectFrameApiData;

import java.io.File;
import java.io.FileOutputStream;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class SaveFrameTarget extends SimpleTarget {
    public final ObjectFrameApiData frameData;
    public final FrameListAdapter.FrameViewHolder holder;
    public final FrameListAdapter owner;
    public final ProgressDialog progressDialog;

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        this.progressDialog.dismiss();
        owner.notifyDataSetChanged();
        Toast.makeText(owner.activity, "Can't load this Frame!", Toast.LENGTH_SHORT).show();
        owner.app.framePath = owner.app.blankFramePath;
        owner.app.frameName = "";
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        String bitmapPath;
        Bitmap b = (Bitmap) resource;
        int i = b.getHeight();
        this.progressDialog.dismiss();
        try {
            File myDir = new File(owner.basePath);
            if (!myDir.exists()) {
                myDir.mkdirs();
            }
            File file = new File(owner.basePath, frameData.name);
            FileOutputStream out = new FileOutputStream(file);
            try {
                // Quality 100 has no effect for PNG, which is lossless.
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            } finally {
                // The finally block closes the stream even when compress or flush throws.
                out.close();
            }
            System.gc();

            owner.app.framePath = file.getAbsolutePath();
            bitmapPath = owner.app.framePath;
            owner.activity.setFrameImage(bitmapPath);
            // frameName holds only the file name, not the full path.
            owner.app.frameName = file.getName();
            if (AppFileUtils.frameImageFile.exists()) {
                AppFileUtils.frameImageFile.delete();
            }
            // Hides this row's name label before the list redraws.
            holder.nameView.setVisibility(View.GONE);
            owner.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public SaveFrameTarget(FrameListAdapter ownerAdapter, ProgressDialog progressDialog, ObjectFrameApiData frameEntry, FrameListAdapter.FrameViewHolder frameHolder) {
        super();
        owner = ownerAdapter;
        this.progressDialog = progressDialog;
        frameData = frameEntry;
        holder = frameHolder;
    }
}
