/*
 * Receives a ThemeListFetchTask result for the template library screen. A non-null list is marked
 * for favorites, copied into the activity's videos and the shared Constantv2.videoviewModels, and
 * shown through the grid adapter. A null list shows the no-data layout instead. Both paths hide
 * the progress layout and clear the loading flag.
 */
package app.slideshow.ui;

import android.view.View;

import com.app.videomaker.photomusic.Constantv2;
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
            activity.markFavorites(themes);
            activity.noDataLayout.setVisibility(View.GONE);
            activity.progressLayout.setVisibility(View.GONE);
            activity.videoRecyclerView.setVisibility(View.VISIBLE);
            // The index advances by whatever copyItemAndSum returns when given both lists and i.
            // The add below runs once for each visited index, before that step.
            for (int i = 0; i < themes.size(); i = app.util.AppUtils.copyItemAndSum(themes, i, activity.videos, i, 1)) {
                // the preview screen pages through the same list
                Constantv2.videoviewModels.add(themes.get(i));
            }
            TemplateGridAdapter adapter = activity.videoAdapter;
            adapter.items = activity.videos;
            adapter.notifyDataSetChanged();
            activity.loading = false;
        } else {
            activity.noDataLayout.setVisibility(View.VISIBLE);
            activity.progressLayout.setVisibility(View.GONE);
            activity.loading = false;
        }
    }
}
