/*
 * Handles item events from the image picker list: a click does nothing, while a removal deletes
 * the item at pos from the application's imageItems, refreshes the adapter and updates the shown
 * count.
 */
package app.slideshow.ui;

import android.annotation.SuppressLint;
import android.view.View;

import com.app.videomaker.photomusic.PickImageForSlideshowActivityEmpty;

public class RemoveImageListener implements SelectionModel {
    public final PickImageForSlideshowActivityEmpty activity;

    public RemoveImageListener(PickImageForSlideshowActivityEmpty activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("CheckResult")
    public void onItemClick(View v, int pos) {
    }

    @Override
    public void onItemRemove(View v, int pos) {
        activity.application.imageItems.remove(pos);
        activity.adapter.notifyDataSetChanged();
        activity.updateImageCount();
    }
}
