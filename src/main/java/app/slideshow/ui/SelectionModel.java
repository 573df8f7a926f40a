/*
 * Callback contract whose two methods both receive the tapped view and the item's adapter
 * position.
 */
package app.slideshow.ui;

import android.view.View;

/**
 * Taps on the selected-photo strip: a row tap selects the photo, its close button removes it.
 */
public interface SelectionModel {
    void onItemClick(View v, int position);

    void onItemRemove(View v, int position);
}
