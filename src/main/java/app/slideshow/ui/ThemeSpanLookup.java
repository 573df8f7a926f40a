/*
 * Supplies a size to EdgeEffectDecoration for the two accepted inputs.
 */
package app.slideshow.ui;

import androidx.recyclerview.widget.RecyclerView;

public class ThemeSpanLookup extends EdgeEffectDecoration {
    public ThemeSpanLookup(RecyclerView recyclerView)
    {
        super(recyclerView);
    }

    @Override
    public int computeEdgeSize(int i)
    {
        // Input 0 returns 1 and input 1 returns 3. Any other input throws
        // IllegalArgumentException.
        switch (i)
        {
            case 0:
                break;
            case 1:
                return 3;
            default:
                throw new IllegalArgumentException();
        }
        return 1;
    }
}
