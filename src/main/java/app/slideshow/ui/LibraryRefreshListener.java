/*
 * Loads the next page of library templates on swipe to refresh. The page number, the more-data
 * flag, the list and the refresh layout are static on LibraryActivityVideoTemplate, so every
 * instance shares them.
 */
package app.slideshow.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.videomaker.photomusic.LibraryActivityVideoTemplate;

import java.util.Objects;

public final class LibraryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final LibraryActivityVideoTemplate activity;

    @Override 
    public final void onRefresh() {
        LibraryActivityVideoTemplate.NextPageTask nextPageTask = new LibraryActivityVideoTemplate.NextPageTask(this.activity);
        if (LibraryActivityVideoTemplate.isDataAvailable) {
            // The page number is raised before the task runs, so the task gets the page after the
            // last one: from 1 it requests 2.
            LibraryActivityVideoTemplate.pageValueTemplate++;
            Objects.toString(LibraryActivityVideoTemplate.rvTemplate.getAdapter());
            nextPageTask.execute(LibraryActivityVideoTemplate.pageValueTemplate);
            return;
        }
        // No more pages: the spinner is stopped here, since no task will run.
        LibraryActivityVideoTemplate.swipeRefreshTemplate.setRefreshing(false);
    }

    public LibraryRefreshListener(LibraryActivityVideoTemplate libraryActivity) {
        this.activity = libraryActivity;
    }
}
