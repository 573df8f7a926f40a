/*
 * Screen that shows slideshow templates in a two-column staggered grid. onCreate binds the views,
 * puts the grid and the refresh layout into static fields, copies a placeholder image into the
 * cache directory and, when a network is available, starts a category task and calls loadVideos
 * for the current category and page. loadVideos and loadFavoriteVideos each rebuild the list, the
 * adapter and the layout manager from scratch and load a banner. markFavorites flags fetched items
 * that are in the favourites database before the adapter receives them. NextPageTask fetches a
 * further page on a worker thread and reaches the views through the static fields.
 */
package com.app.videomaker.photomusic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.slideshow.ui.AdManager;
import app.slideshow.ui.EffectItem;
import app.slideshow.ui.FavoriteDbHelper;
import app.slideshow.ui.LibraryLoadCallback;
import app.slideshow.ui.LibraryRefreshListener;
import app.slideshow.ui.LibraryTemplateCallback;
import app.slideshow.ui.MessageHelper;
import app.slideshow.ui.TemplateLoadTask;
import app.slideshow.ui.TemplateScrollListener;
import app.slideshow.ui.ThemeListFetchTask;
import app.slideshow.ui.TemplateGridAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class LibraryActivityVideoTemplate extends AppCompatActivity {
    public Activity activity;
    public ArrayList<EffectItem> videos = new ArrayList();
    public RecyclerView videoRecyclerView = null;
    public RecyclerView categoryRecyclerView = null;
    public LinearLayout progressLayout;
    public LinearLayout backLayout;
    public LinearLayout noDataLayout = null;
    public StaggeredGridLayoutManager layoutManager;
    public TemplateGridAdapter videoAdapter;
    public String category = "Latest";
    public int firstVisibleItem, visibleItemCount, totalItemCount;
    public SwipeRefreshLayout swipeRefreshLayout;
    public int page = 1;
    public TextView animationView;
    public boolean loading = false;
    public AdManager adManager;
    /**
     * Starts true; NextPageTask sets it to false once a fetched page comes back null or empty, and
     * nothing in this class sets it back.
     */
    public static boolean isDataAvailable = true;
    public static int pageValueTemplate = 1;
    public static RecyclerView rvTemplate;
    public static SwipeRefreshLayout swipeRefreshTemplate;

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aa_videomaker_videoslideshow_photomusic_017);

        activity = this;

        progressLayout = findViewById(R.id.ll_progressbar);
        swipeRefreshLayout = findViewById(R.id.swiperefreshLayout);
        animationView = findViewById(R.id.animationView);
        noDataLayout = findViewById(R.id.ll_no_data_available);
        videoRecyclerView = findViewById(R.id.rv_all_videos);
        categoryRecyclerView = findViewById(R.id.rv_all_category);
        backLayout = findViewById(R.id.ll_back);
        // Static copies let the static NextPageTask stop the refresh spinner without holding its
        // own view references.
        rvTemplate = videoRecyclerView;
        swipeRefreshTemplate = swipeRefreshLayout;


        // A builder with nothing enabled builds a policy that detects nothing, so this replaces
        // any stricter VM policy that was active before.
        StrictMode.VmPolicy.Builder b = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(b.build());

        // Copy the placeholder image from the assets into the cache directory
        try {
            AssetManager assetManager = getAssets();
            InputStream in = null;
            OutputStream out = null;
            in = assetManager.open("blankimage.jpg");
            String destDir = String.valueOf(getCacheDir());
            File outFile = new File(destDir + "/blankimage.jpg");
            out = new FileOutputStream(outFile);
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            in = null;
            out.flush();
            out.close();
            out = null;
        } catch (Exception e) {
            String msg = e.getMessage();
        }


        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new LibraryRefreshListener(this));

        // Two columns stacked vertically; loadVideos and loadFavoriteVideos later replace this
        // manager with an identical new one.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        videoRecyclerView.setLayoutManager(layoutManager);
        videoRecyclerView.setHasFixedSize(true);

        videoRecyclerView.addOnScrollListener(new TemplateScrollListener(this));

        // Offline, nothing is fetched and only the animation view is shown; online, that view is
        // hidden and both the category task and the first page load start.
        if (MessageHelper.isNetworkAvailable(activity)) {

            animationView.setVisibility(View.GONE);
            TemplateLoadTask categoryTask = new TemplateLoadTask(new LibraryTemplateCallback(this), getPackageName());
            // The task is started with no arguments; the package name it needs was already passed
            // to its constructor.
            categoryTask.execute(new String[0]);
            loadVideos(category);
        } else {
            animationView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The parameter shadows the field, so it chooses the category for this fetch only, while
     * NextPageTask reads the field; the page number comes from the page field.
     */
    public void loadVideos(String category) {

        ThemeListFetchTask t = new ThemeListFetchTask(new ThemeListFetchTask.ThemeListCallback() {
            @Override
            public void onThemesLoaded(ArrayList<EffectItem> themes) {


                // Only a null result goes to the no-data branch; an empty list still takes this
                // branch and shows an empty grid.
                if (themes != null) {
                    // Favourites must be marked before the adapter is built so that the first bind
                    // already shows them.
                    markFavorites(themes);

                    // Each successful load creates a new AdManager and banner; the lifecycle
                    // methods below act on the most recent one.
                    adManager = new AdManager(LibraryActivityVideoTemplate.this);
                    LinearLayout rl = (LinearLayout)findViewById(R.id.rootAdsView);
                    adManager.loadBanner(rl);

                    themes.size();
                    noDataLayout.setVisibility(View.GONE);

                    progressLayout.setVisibility(View.GONE);
                    videoRecyclerView.setVisibility(View.VISIBLE);
                    // The items are copied into a new list, so the adapter holds the videos list
                    // rather than the list the task returned.
                    videos = new ArrayList<EffectItem>();

                    for (int i = 0; i < themes.size(); i++) {
                        videos.add(themes.get(i));
                    }

                    videoAdapter = new TemplateGridAdapter(activity, videos);
                    // A fresh layout manager plus a new adapter resets the grid to its first item
                    // instead of appending to it.
                    layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                    videoRecyclerView.setLayoutManager(layoutManager);
                    videoRecyclerView.setAdapter(videoAdapter);


                } else {

                    progressLayout.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                    videoRecyclerView.setVisibility(View.GONE);
                }

            }
        }, category, page + "", getPackageName());
        t.execute();
    }

    /**
     * Marks the listed templates that the favourites table holds, so that a tap on one removes it.
     */
    public void markFavorites(ArrayList<EffectItem> themes) {
        // Checks every favourite against every fetched theme. With favourite id "7" and theme ids
        // "3" and "7", only the second theme is flagged. The |= keeps a flag that is already true,
        // so the loop only ever sets flags and never clears them. If anything throws, the error is
        // printed and the flags set up to that point stay as they are.
        FavoriteDbHelper databaseAccess = new FavoriteDbHelper(this.getApplication(), "db_favorite_videos.sqlite");
        try {
            databaseAccess.createIfMissing();
            for (EffectItem favorite : databaseAccess.getFavorites()) {
                for (EffectItem theme : themes) {
                    theme.isFavorite |= theme.id.equals(favorite.id);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the grid from the favourites database instead of the network, using the same adapter
     * rebuild as loadVideos.
     */
    public void loadFavoriteVideos() {


        ArrayList<EffectItem> themes = new ArrayList<EffectItem>();
        themes.clear();
        FavoriteDbHelper databaseAccess = new FavoriteDbHelper(this.getApplication(), "db_favorite_videos.sqlite");

        try {

            databaseAccess.createIfMissing();
            // If opening or reading the database fails, themes stays the empty list created above,
            // so the grid shows nothing.
            themes = databaseAccess.getFavorites();


        } catch (Exception e) {

            e.printStackTrace();
        }

        adManager = new AdManager(LibraryActivityVideoTemplate.this);
        LinearLayout rl = (LinearLayout)findViewById(R.id.rootAdsView);
        adManager.loadBanner(rl);

        themes.size();
        // There is no no-data branch here: an empty favourites list shows an empty grid and hides
        // the no-data layout.
        noDataLayout.setVisibility(View.GONE);

        progressLayout.setVisibility(View.GONE);
        videoRecyclerView.setVisibility(View.VISIBLE);
        videos = new ArrayList<EffectItem>();

        for (int i = 0; i < themes.size(); i++) {
            videos.add(themes.get(i));
        }

        videoAdapter = new TemplateGridAdapter(activity, videos);
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        videoRecyclerView.setLayoutManager(layoutManager);
        videoRecyclerView.setAdapter(videoAdapter);
    }

    /**
     * Pull to refresh: fetches the given page of the current category, appends it to the grid and
     * stops the spinner; an empty page ends the refreshing.
     */
    public static class NextPageTask extends AsyncTask<Integer, Void, ArrayList<EffectItem>> {
        /**
         * Gives the task the category, the package name and the callback target.
         */
        public final LibraryActivityVideoTemplate activity;

        public NextPageTask(LibraryActivityVideoTemplate activity) {
            this.activity = activity;
        }

        @Override
        public ArrayList<EffectItem> doInBackground(Integer... pages) {
            // Calls the fetch task's doInBackground directly on this worker thread, with a null
            // callback, so that task's callback never runs. Only the first page argument is used,
            // and the category is read from the activity field.
            return (ArrayList<EffectItem>) new ThemeListFetchTask(null, activity.category, pages[0] + "", activity.getPackageName()).doInBackground(null);
        }

        @Override
        public void onPostExecute(ArrayList<EffectItem> themes) {
            // The spinner stops whatever the result, before the result is checked.
            swipeRefreshTemplate.setRefreshing(false);
            if (themes == null || themes.isEmpty()) {
                isDataAvailable = false;
            }
            // The result goes to the callback unchanged, even when it is null or empty.
            new LibraryLoadCallback(activity).onThemesLoaded(themes);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // adManager stays null until the first load, so these lifecycle calls do nothing before a
        // banner exists.
        if (adManager != null) adManager.resumeBanner();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adManager != null) adManager.pauseBanner();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adManager != null) adManager.destroyBanner();
    }
}
