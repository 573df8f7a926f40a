/*
 * Handles a tap on a frame in FrameListAdapter and makes that frame the current one in the app
 * state. A tap does nothing while the row's checkbox is checked. Position 0 selects the blank
 * frame and deletes the saved frame image file. Other positions use a local copy of the frame if
 * one exists. Otherwise Glide downloads the frame's URL as a bitmap into SaveFrameTarget while a
 * cancellable progress dialog is shown. In the first two cases the adapter is notified so its rows
 * redraw.
 */
package app.slideshow.ui;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.view.View;

import com.app.videomaker.photomusic.MyApplicationVideoSlideshow;
import com.app.videomaker.photomusic.ObjectFrameApiData;

import java.io.File;

public final class FrameSelectListener implements View.OnClickListener {

    public final FrameListAdapter owner;
    public final FrameListAdapter.FrameViewHolder holder;
    public final int position;
    public final ObjectFrameApiData frame;
    public final File frameFile;

    @Override
    public final void onClick(View view) {
        {
            FrameListAdapter frameListAdapter = owner;
            FrameListAdapter.FrameViewHolder frameHolder = holder;
            int index = position;
            ObjectFrameApiData frameEntry = frame;
            File localFrameFile = frameFile;
            if (!frameHolder.checkBox.isChecked()) {
                if (index == 0) {
                    frameListAdapter.app.framePath = frameListAdapter.app.blankFramePath;
                    frameListAdapter.activity.setFrameImage(frameListAdapter.app.framePath);
                    frameListAdapter.app.frameName = frameEntry.name;
                    File file = AppFileUtils.frameImageFile;
                    if (file.exists())
                        file.delete();
                    frameListAdapter.notifyDataSetChanged();
                } else {
                    // A tap on an entry whose name is the one held in the activity's appState, or
                    // whose name is empty, changes nothing.
                    if (frameEntry.name == frameListAdapter.activity.appState.frameName
                            || frameEntry
                            .name.equalsIgnoreCase(""))
                        return;

                    if (localFrameFile.exists()) {
                        frameListAdapter.app.framePath = localFrameFile.getAbsolutePath();
                        frameListAdapter.activity.setFrameImage(frameListAdapter.app.framePath);
                        String path = frameListAdapter.app.framePath;
                        // The frame name is the part after the last slash; for example, a path
                        // ending in "/frames/gold.png" gives "gold.png".
                        frameListAdapter.app.frameName = path.substring(path.lastIndexOf("/") + 1);
                        frameListAdapter.notifyDataSetChanged();
                        return;
                    }
                    // framePath holds the remote URL at this point, and it is also the value Glide
                    // loads next.
                    frameListAdapter.app.framePath = frameEntry.url;
                    ProgressDialog progressDialog = ProgressDialog.show(frameListAdapter.activity, "Wait", "Downloading Frame");
                    progressDialog.setCancelable(true);
                    com.bumptech.glide.RequestBuilder<Bitmap> requestBuilder = com.bumptech.glide.Glide.with(frameListAdapter.activity).asBitmap();
                    requestBuilder.load(frameListAdapter.app.framePath);
                    // Glide delivers the bitmap to SaveFrameTarget asynchronously, and the
                    // progress dialog and holder are passed along with it. This method returns at
                    // once.
                    requestBuilder.into(new SaveFrameTarget(frameListAdapter, progressDialog, frameEntry, frameHolder));
                    return;
                }

            }
        }
    }

    public FrameSelectListener(FrameListAdapter owner, FrameListAdapter.FrameViewHolder holder, int position,
                               ObjectFrameApiData frame, File frameFile) {
        this.owner = owner;
        this.holder = holder;
        this.position = position;
        this.frame = frame;
        this.frameFile = frameFile;
    }

}
