/*
 * Adds a white placeholder text label to the sticker editor when the default tab is selected or
 * tapped again. When the activity already counts six or more items, it shows a limit toast
 * instead. Both callbacks run the same check against the activity's defaultTabIndex and itemCount.
 */
package app.slideshow.ui;

import android.annotation.SuppressLint;
import android.widget.Toast;

import com.app.videomaker.photomusic.AddLabelForVideoActivityVideoSlideshow;
import com.app.videomaker.photomusic.R;
import com.google.android.material.tabs.TabLayout;

public class TabSelectListener implements TabLayout.OnTabSelectedListener {

    public final AddLabelForVideoActivityVideoSlideshow activity;

    public TabSelectListener(AddLabelForVideoActivityVideoSlideshow activity) {
        this.activity = activity;
    }

    @SuppressLint("ResourceType")
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Reselecting lets the user add another label without switching tabs away and back.
        if (tab.getPosition() == activity.defaultTabIndex) {
            // Below 6 the label is added: with 5 items a sixth is allowed, and at 6 the toast
            // appears.
            if (activity.itemCount < 6) {
                activity.stickerEditor.addColoredText(activity.getString(R.string.doubletap), activity.getResources().getColor(android.R.color.white));
            } else {
                Toast.makeText(activity, R.string.maxtext, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @SuppressLint("ResourceType")
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Only this callback records the selected index before comparing. onTabReselected compares
        // tab.getPosition() directly and stores nothing.
        activity.selectedTabIndex = tab.getPosition();
        if (activity.selectedTabIndex == activity.defaultTabIndex) {
            if (activity.itemCount < 6) {
                activity.stickerEditor.addColoredText(activity.getString(R.string.doubletap), activity.getResources().getColor(android.R.color.white));
            } else {
                Toast.makeText(activity, R.string.maxtext, Toast.LENGTH_SHORT).show();
            }
        }
    }
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }
}
