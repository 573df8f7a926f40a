/*
 * Gives draggable RecyclerView holders a saved position. Both PositionAware methods read or write
 * the value of the IntHolder created with each holder, so the position is 0 until it is set.
 */
package app.slideshow.ui;

import android.view.View;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;

public abstract class PositionViewHolder extends AbstractDraggableItemViewHolder implements PositionAware {
    public final IntHolder positionState = new IntHolder();

    @Override
    public int getSavedPosition() {
        return positionState.value;
    }

    @Override
    public void setSavedPosition(int position) {
        positionState.value = position;
    }

    public PositionViewHolder(View itemView) {
        super(itemView);
    }
}
