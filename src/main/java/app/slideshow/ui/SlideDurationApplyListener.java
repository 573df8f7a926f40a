/*
 * Apply button of a slide-duration dialog. It reads the selected spinner text as seconds and
 * converts it to a frame count with a floor. It stores that count as the duration of the image
 * behind one timeline entry, then rebuilds the adapter's items, refreshes the list, closes the
 * dialog and rebuilds the activity's preview.
 */
package app.slideshow.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.Spinner;

import com.app.videomaker.photomusic.MyApplicationVideoSlideshow;

import java.util.Objects;

public final class SlideDurationApplyListener implements View.OnClickListener {
    /**
     * Position in owner.items, fixed when the dialog's listener is built.
     */
    public final int clipIndex;
    public final TimelineAdapter owner;
    public final Spinner durationSpinner;
    public final Dialog dialog;

    public SlideDurationApplyListener(TimelineAdapter owner, Spinner spinner, int i, Dialog dialog) {
        this.owner = owner;
        this.durationSpinner = spinner;
        this.clipIndex = i;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TimelineAdapter owner = this.owner;
        Spinner durationSpinner = this.durationSpinner;
        int clipIndex = this.clipIndex;
        Dialog dialog = this.dialog;
        Objects.requireNonNull(owner);
        // the spinner shows values like "2.5 s"
        float chosenSeconds = Float.parseFloat(durationSpinner.getSelectedItem().toString().replaceAll("\\s+", "").replace("s", ""));
        int i = MyApplicationVideoSlideshow.frameRate;
        // For example, "2.5 s" becomes "2.5", and 2.5 × 40 = 100. The cast truncates, so 2.51 also
        // gives 100. Every "s" is stripped, and any other text throws NumberFormatException.
        int frames = (int) (chosenSeconds * 40.0f);
        // The floor is 8, which is 0.2 s at 40 per second.
        if (frames < 8) {
            frames = 8;
        }
        Objects.requireNonNull(owner.app);
        // clipIndex indexes the timeline items, and that item's index picks the entry in
        // imageItems.
        MyApplicationVideoSlideshow.imageItems.get(owner.items.get(clipIndex).index).duration = frames;
        // Items are rebuilt before the refresh so the list shows the new duration. The preview is
        // rebuilt last, after the dialog has closed.
        owner.buildItems();
        owner.notifyDataSetChanged();
        dialog.dismiss();
        owner.activity.rebuildPreview();
    }
}
