/*
 * Links TemplateAdapter's category rows to LibraryActivityVideoTemplate. The adapter's listener is
 * unwrapped to an AdapterClickListener. Its host gives the activity, and its adapter is the list
 * refreshed after loading. The activity's page and category fields are always written before the
 * load call on either branch.
 */
package app.slideshow.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.videomaker.photomusic.LibraryActivityVideoTemplate;

import java.util.ArrayList;

/**
 * Handles a tap on one category row. It records the selection, loads that category's content, then
 * refreshes listAdapter.
 */
public final class CategoryClickListener implements View.OnClickListener {

    /**
     * Fixed when the listener is created, so it indexes items as they were at bind time.
     */
    public final int position;
    public final TemplateAdapter adapter;

    public CategoryClickListener(TemplateAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        final int position = this.position;

        final TemplateAdapter adapter = this.adapter;

        // Set before the refresh below so the redraw reflects the tap.
        adapter.selectedPosition = position;

        TemplateAdapter.TemplateListener listener = adapter.listener;
        ArrayList<ThemeItem> items = adapter.items;

        // adapter.listener must be an AdapterClickListener, otherwise this cast throws.
        AdapterClickListener clickListener = (AdapterClickListener) listener;
        final LibraryTemplateCallback libraryHost = clickListener.host;
        RecyclerView.Adapter listAdapter = clickListener.adapter;
        LibraryActivityVideoTemplate activity;

        // Position 2 loads favorites with page -1. Every other position resets page to 1 and loads
        // videos by category name.
        if (position == 2) {
            activity = libraryHost.activity;
            // Favorites still store the row's category. Example: a tap on row 2 sets page -1 and
            // calls loadFavoriteVideos, while a tap on row 0 sets page 1 and calls loadVideos with
            // item 0's category.
            activity.category = items.get(position).category;
            activity.page = -1;
            activity.loadFavoriteVideos();
            listAdapter.notifyDataSetChanged();
            return;
        }

        activity = libraryHost.activity;
        activity.page = 1;
        activity.category = items.get(position).category;
        final LibraryActivityVideoTemplate libraryActivity =
                libraryHost.activity;
        // The category argument is read back from the field set just above.
        libraryActivity.loadVideos(libraryActivity.category);
        listAdapter.notifyDataSetChanged();
    }
}
