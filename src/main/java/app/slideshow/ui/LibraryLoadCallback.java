package app.slideshow.ui;

import android.view.View;

import com.app.videomaker.photomusic.LibraryActivityVideoTemplate;

import java.util.ArrayList;

public class LibraryLoadCallback implements ThemeListFetchTask.ThemeListCallback {
    public final LibraryActivityVideoTemplate activity;

    public LibraryLoadCallback(LibraryActivityVideoTemplate template) {
        this.activity = template;
    }

    @Override
    public void onThemesLoaded(ArrayList<EffectItem> themes) {
        if (themes != null) {
            activity.noDataLayout.setVisibility(View.GONE);
            activity.progressLayout.setVisibility(View.GONE);
            activity.videoRecyclerView.setVisibility(View.VISIBLE);
            for (int i = 0; i < themes.size(); i = c.a.b.a.a_2.F(themes, i, activity.videos, i, 1)) {
                // every fifth slot, starting at index 2, is left empty
                if (i % 5 == 2) {
                    activity.videos.add(null);
                }
            }
            VideoListAdapter3 adapter = activity.videoAdapter;
            adapter.items = activity.videos;
            adapter.observable.b();
            activity.videoAdapter.observable.b();
            activity.loading = false;
        } else {
            activity.noDataLayout.setVisibility(View.GONE);
            activity.progressLayout.setVisibility(View.GONE);
        }
    }
}
