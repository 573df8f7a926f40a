/*
 * Shows the library activity's no-data and progress layouts, then starts a ThemeListFetchTask. The
 * task gets the activity's category, its current page as a string and its package name. A
 * LibraryLoadCallback bound to that activity takes the results.
 */
package app.slideshow.ui;

import android.view.View;

import com.app.videomaker.photomusic.LibraryActivityVideoTemplate;

public final class ShowLoadingRunnable implements Runnable {

    public final TemplateScrollListener host;

    public ShowLoadingRunnable(TemplateScrollListener listener) {
        this.host = listener;
    }

    @Override
    public final void run() {
        final TemplateScrollListener host = this.host;
        LibraryActivityVideoTemplate activity = host.activity;
        String str = activity.category;

        activity.noDataLayout.setVisibility(View.VISIBLE);
        activity.progressLayout.setVisibility(View.VISIBLE);
        // The page is read at run time, so the task fetches whatever page the activity holds when
        // this runs.
        new ThemeListFetchTask(
                new LibraryLoadCallback(activity), str,
                activity.page + "",
                activity.getPackageName()
        ).execute(new String[0]);
    }
}
