/*
 * Reacts to a frame range bar. Each move shows the new start and end frames in two labels and
 * stores them in the shared frameRangeSettingsList entry at itemIndex.
 */
package app.slideshow.ui;

import android.widget.TextView;

import com.app.videomaker.photomusic.MyApplicationVideoSlideshow;
import com.app.videomaker.photomusic.R;
import com.app.videomaker.photomusic.RangeBarVideoSlideshow;

public class FrameRangeListener implements RangeBarVideoSlideshow.RangeChangeListener {

    public final FrameFragment host;
    public final TextView startText;
    public final TextView endText;
    public final int itemIndex;

    public FrameRangeListener(FrameFragment host, TextView startText, TextView endText, int itemIndex) {
        this.host = host;
        this.startText = startText;
        this.endText = endText;
        this.itemIndex = itemIndex;
    }

    /**
     * Each number is turned into a String before formatting, because the format resources take a
     * string argument. For start 3 and end 10, the start label gets the start-frame text filled
     * with "3" and the end label gets "10". itemIndex must be inside the list, or get() throws.
     */
    @Override
    public void onRangeChanged(RangeBarVideoSlideshow rangeBar, int start, int end, String lowerLabel, String upperLabel) {
        startText.setText(String.format(host.activity.getString(R.string.str_title_start_frame), start + ""));
        endText.setText(String.format(host.activity.getString(R.string.str_title_end_frame), end + ""));
        MyApplicationVideoSlideshow.frameRangeSettingsList.get(itemIndex).startFrame = start;
        MyApplicationVideoSlideshow.frameRangeSettingsList.get(itemIndex).endFrame = end;
    }
}
