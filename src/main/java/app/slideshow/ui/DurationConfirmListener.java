/*
 * Button handler for the speed dialog. The speed fixed when the handler was built becomes
 * appState.slideSeconds and, once converted to a duration, the duration of every image item. The
 * control panel and preview then refresh and both dialogs close.
 */
package app.slideshow.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.app.videomaker.photomusic.MyApplicationVideoSlideshow;
import com.app.videomaker.photomusic.PreviewActivityVideoSlideshow;

/**
 * Applies the chosen value to every slide, updates the label and rebuilds the preview.
 */
public class DurationConfirmListener implements DialogInterface.OnClickListener {

    /**
     * Scale from seconds to item duration: the duration is speed times 40, truncated to an int.
     */
    static final int SPEED_MS_PER_STEP = 40;
    /**
     * Lower limit on the duration, so a tiny, zero or negative speed never gives a duration under
     * 8.
     */
    static final int SPEED_MIN_MS = 8;

    public final PreviewActivityVideoSlideshow slideshow;
    public final float speed;
    public final TextView speedLabel;
    public final Dialog dialog;

    public DurationConfirmListener(PreviewActivityVideoSlideshow slideshow, float speed, TextView speedLabel, Dialog dialog) {
        this.slideshow = slideshow;
        this.speed = speed;
        this.speedLabel = speedLabel;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        slideshow.appState.slideSeconds = speed;
        TextView textView = speedLabel;
        StringBuilder sb = new StringBuilder();
        // The label reads the value just stored and formats the float as Java does, so a speed of
        // 1.5 shows as "1.5s" and 2 shows as "2.0s".
        sb.append(slideshow.appState.slideSeconds);
        sb.append("s");
        textView.setText(sb.toString());
        float f = speed;
        int selectedIndex = MyApplicationVideoSlideshow.selectedIndex;
        // Speed 1.5 gives 60. The cast truncates, so any speed below 0.2 ends under 8 and is
        // raised to 8.
        int duration = (int) (f * SPEED_MS_PER_STEP);
        if (duration < SPEED_MIN_MS) {
            duration = SPEED_MIN_MS;
        }
        // Every item gets the same duration, replacing any per-item value.
        for (int index = 0; index < slideshow.appState.imageItems.size(); index++) {
            slideshow.appState.imageItems.get(index).duration = duration;
        }
        // Runs only after every item carries the new duration.
        slideshow.showControlPanel(9);
        slideshow.rebuildPreview();
        // Closes both the dialog that raised the click and the dialog passed in.
        dialogInterface.cancel();
        dialog.dismiss();
    }
}
