/*
 * Multi-choice dialog callback: on each selection it passes the activity's sourceBitmap, its
 * selectedImageView and the chosen position to SharedHelpers.showTinted. The dialog and the
 * selected array are not read.
 */
package app.slideshow.ui;

import android.content.DialogInterface;

import com.app.videomaker.photomusic.AddLabelForVideoActivityVideoSlideshow;

public final class ItemSelectListener implements MultiChoiceCallback {
    public final AddLabelForVideoActivityVideoSlideshow activity;

    public ItemSelectListener(AddLabelForVideoActivityVideoSlideshow activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelect(DialogInterface dialog, int position, Integer[] selected) {
        AddLabelForVideoActivityVideoSlideshow activity = this.activity;
        app.util.SharedHelpers.showTinted(activity.sourceBitmap, activity.selectedImageView, position);
    }
}
