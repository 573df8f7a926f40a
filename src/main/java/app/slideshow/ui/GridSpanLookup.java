/*
 * An EdgeEffectDecoration whose computeEdgeSize gives 0 for index 0 and 2 for index 1.
 */
package app.slideshow.ui;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpanLookup extends EdgeEffectDecoration {
    public GridSpanLookup(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public int computeEdgeSize(int index) {
        if (index != 0) {
            if (index == 1) {
                return 2;
            } else {
                // Any other index throws, so callers may only pass 0 or 1.
                throw new IllegalArgumentException();
            }
        } else {
            return 0;
        }
    }
}
