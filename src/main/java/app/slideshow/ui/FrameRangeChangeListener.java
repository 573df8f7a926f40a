/*
 * Keeps two frame labels and a FrameRangeSettings object in step with a range bar. Each range
 * change writes the new start and end into both labels, through format strings, and into the
 * settings object given at construction. Whoever holds that object therefore sees the latest
 * range.
 */
package app.slideshow.ui;

import android.widget.TextView;

import com.app.videomaker.photomusic.AddTextVideoActivityVideoSlideshow;
import com.app.videomaker.photomusic.R;
import com.app.videomaker.photomusic.RangeBarVideoSlideshow;

public class FrameRangeChangeListener implements RangeBarVideoSlideshow.RangeChangeListener {
    
    public final AddTextVideoActivityVideoSlideshow activity;
    public final TextView startLabel;
    public final TextView endLabel;
    public final FrameRangeSettings frameRange;

    public FrameRangeChangeListener(AddTextVideoActivityVideoSlideshow activity, TextView startLabel, TextView endLabel, FrameRangeSettings frameRange) {
        this.activity = activity;
        this.startLabel = startLabel;
        this.endLabel = endLabel;
        this.frameRange = frameRange;
    }

    @Override
    public void onRangeChanged(RangeBarVideoSlideshow rangeBar, int start, int end, String startStr, String endStr) {
        // The ints are passed as strings, built by joining them to an empty string; the bar's own
        // startStr and endStr are never read.
        this.startLabel.setText(String.format(activity.context.getString(R.string.str_title_start_frame), "" + start));
        this.endLabel.setText(String.format(activity.context.getString(R.string.str_title_end_frame), "" + end));
        // Both bounds are written on every change, so the settings always hold the pair last
        // reported by the bar.
        this.frameRange.startFrame = start;
        this.frameRange.endFrame = end;
    }
}
