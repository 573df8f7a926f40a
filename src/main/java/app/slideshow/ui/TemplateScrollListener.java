/*
 * Drives paging for the template library list on every scroll of a category other than "favorite",
 * compared without case. It refreshes the activity's visible, total and first-visible counts from
 * its StaggeredGridLayoutManager. When the end is reached and no load is pending, it marks
 * loading, increments the page, shows the progress layout and posts a ShowLoadingRunnable to the
 * main looper after 100 ms. Scrolls in "favorite" leave all of this state untouched.
 */
package app.slideshow.ui;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.app.videomaker.photomusic.LibraryActivityVideoTemplate;

public class TemplateScrollListener extends RecyclerView.OnScrollListener {
    public final LibraryActivityVideoTemplate activity;

    public TemplateScrollListener(LibraryActivityVideoTemplate activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!this.activity.category.equalsIgnoreCase("favorite")) {
            this.activity.visibleItemCount = this.activity.layoutManager.getChildCount();
            this.activity.totalItemCount = this.activity.layoutManager.getItemCount();
            StaggeredGridLayoutManager staggeredGridLayoutManager = this.activity.layoutManager;
            // Passing null lets the layout manager allocate an array with one entry per span. Only
            // the first span's position is used, and an empty array leaves firstVisibleItem at its
            // previous value.
            int[] positions = staggeredGridLayoutManager.findFirstVisibleItemPositions(null);
            if (positions.length > 0) {
                this.activity.firstVisibleItem = positions[0];
            }
            LibraryActivityVideoTemplate library = this.activity;
            // loading blocks further pages until it is cleared. Example: visibleItemCount 10 plus
            // firstVisibleItem 45 reaches totalItemCount 55, so the next page is requested.
            if (!library.loading && library.visibleItemCount + library.firstVisibleItem >= library.totalItemCount) {
                library.loading = true;
                library.page++;
                library.progressLayout.setVisibility(View.VISIBLE);
                new Handler(this.activity.getMainLooper()).postDelayed(new ShowLoadingRunnable(this), 100);
                return;
            }
            return;
        }
        String str = this.activity.category;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int state) {
    }
}
