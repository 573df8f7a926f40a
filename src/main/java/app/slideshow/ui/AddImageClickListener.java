/*
 * Adds a photo from the picker to the shared slideshow selection when its thumbnail is clicked. It
 * points the item at a new cache file in the temp directory and appends it to the global list. It
 * then refreshes the pick screen and starts a CopyFileTask to fill that file. The selection is
 * capped at 300 items, and the loading overlay is hidden again on success and on failure.
 */
package app.slideshow.ui;

import android.view.View;
import android.widget.Toast;

import com.app.videomaker.photomusic.MyApplicationVideoSlideshow;
import com.app.videomaker.photomusic.PickImageForSlideshowActivityEmpty;

import java.io.File;

public final class AddImageClickListener implements View.OnClickListener {

    public final ImageItem item;
    public final ThumbnailAdapter holder;
    public final int index;

    public AddImageClickListener(ThumbnailAdapter holder, int index, ImageItem item) {
        this.holder = holder;
        this.index = index;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Only acts when a listener is set. The listener is cast to the pick activity, so any
        // other ThumbnailClickHost would throw here.
        ThumbnailClickHost clickHost = holder.touchListener;
        if(clickHost!=null){
            PickImageForSlideshowActivityEmpty pickImageActivity = (PickImageForSlideshowActivityEmpty) clickHost;
            // The size is checked before adding, so items can be added up to a count of 300; with
            // 300 already selected the limit toast shows instead.
            if(MyApplicationVideoSlideshow.imageItems.size()<300) {
                pickImageActivity.rootLoading.setVisibility(View.VISIBLE);
                try {
                    // The millisecond timestamp gives each copy its own file name, so repeated
                    // picks don't overwrite each other's cache file.
                    File cacheFile = new File(MyApplicationVideoSlideshow.tempDirectory, "temp_selected_" + System.currentTimeMillis() + ".jpg");
                    item.path = cacheFile.getAbsolutePath();
                    item.originalPath = item.originalPath;
                    // The list size before the add is the new item's index: with 4 items selected
                    // it gets position 4.
                    item.position = MyApplicationVideoSlideshow.imageItems.size();
                    // The strips use stable ids, so each selected photo needs its own.
                    item.id = System.nanoTime();
                    MyApplicationVideoSlideshow.imageItems.add(item);
                    pickImageActivity.updateImageCount();
                    pickImageActivity.adapter.notifyDataSetChanged();
                    pickImageActivity.rootLoading.setVisibility(View.GONE);
                    // The copy starts after the item is listed and shown, so its path names a file
                    // that CopyFileTask has yet to fill.
                    new CopyFileTask(pickImageActivity,cacheFile,item).execute();

                } catch (Exception exc) {
                    exc.printStackTrace();
                    Toast.makeText(pickImageActivity.activity,"Can't Add this Pic",Toast.LENGTH_SHORT).show();
                    pickImageActivity.rootLoading.setVisibility(View.GONE);
                }
            } else {
                Toast.makeText(pickImageActivity,"Limit 300 images",Toast.LENGTH_SHORT).show();
            }
        }
    }


}
