/*
 * Immutable inclusive range of positions from mStart to mEnd, with a membership test and a
 * readable string form.
 */
package app.slideshow.ui;

import app.util.AppUtils;

public class DraggableRange {
    public final int mStart;
    public final int mEnd;

    public DraggableRange(int start, int end) {
        // Equal bounds are allowed and give a one-position range; only a start greater than the
        // end is rejected.
        if (start > end) {
            throw new IllegalArgumentException(
                    "end position (= " + end + ") is smaller than start position (=" + start + ")");
        }

        mStart = start;
        mEnd = end;
    }

    public boolean contains(int position) {
        // Both ends count: the range (2, 5) contains 2 and 5 but not 6.
        return (position >= mStart) && (position <= mEnd);
    }

    @Override
    public String toString() {
        return AppUtils.newBuilderWithTwo("ItemDraggableRange", "{mStart=").append(mStart).append(", mEnd=").append(mEnd)
                .append('}').toString();
    }
}
