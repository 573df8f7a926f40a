package app.slideshow.ui;

import com.app.videomaker.photomusic.RangeBarVideoSlideshow;

/**
 * Copies a range bar's min and max into slideFrames entry index. The label strings are unused, and
 * index must stay within the list.
 */
public class ClipRangeListener implements RangeBarVideoSlideshow.RangeChangeListener {
    public final LabelAdapter owner;
    public final int index;

    public ClipRangeListener(LabelAdapter labelsAdapter, int labelRow) {
        owner = labelsAdapter;
        index = labelRow;
    }

    @Override
    public void onRangeChanged(RangeBarVideoSlideshow rangeBar, int min, int max, String minLabel, String maxLabel) {
        owner.app.slideFrames.get(index).selectedIndex = min;
        owner.app.slideFrames.get(index).offset = max;
    }
}
