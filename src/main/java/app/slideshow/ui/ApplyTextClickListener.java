/*
 * On click, this listener commits a prepared FrameRangeSettings. It closes the dialog, appends the
 * item to the static list in MyApplicationVideoSlideshow, and then has the activity's adapter
 * refresh.
 */
package app.slideshow.ui;

import android.app.Dialog;
import android.view.View;

import com.app.videomaker.photomusic.AddTextVideoActivityVideoSlideshow;
import com.app.videomaker.photomusic.MyApplicationVideoSlideshow;

/**
 * ApplyTextClickListener – dismisses the dialog, adds the item to
 * {@link MyApplicationVideoSlideshow#frameRangeSettingsList} and refreshes
 * the adapter of {@link AddTextVideoActivityVideoSlideshow}.
 */
public class ApplyTextClickListener implements View.OnClickListener {

    public final AddTextVideoActivityVideoSlideshow activity;
    public final Dialog                             dialog;
    public final FrameRangeSettings                 item;

    public ApplyTextClickListener(AddTextVideoActivityVideoSlideshow activity,
                           Dialog dialog,
                           FrameRangeSettings item) {
        this.activity = activity;
        this.dialog   = dialog;
        this.item     = item;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // The list is static, so every screen that reads
        // MyApplicationVideoSlideshow.frameRangeSettingsList sees the item.
        MyApplicationVideoSlideshow.frameRangeSettingsList.add(item);
        // The refresh runs after add, so the adapter reads a list that already holds the new item.
        activity.adapter.refresh();
    }
}
