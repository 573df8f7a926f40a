/*
 * Shows the saved projects as a one-column list with a banner ad, a title and a back button.
 * onCreate builds the list through ProjectListAdapter, loads the banner into rootAdsView through
 * AdManager, styles the title and attaches ProjectsBackClickListener to the back button. The later
 * lifecycle callbacks pass pause, resume and destroy on to the same AdManager, so the banner
 * follows the activity's lifecycle.
 */
package com.app.videomaker.photomusic;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.slideshow.ui.AdManager;
import app.slideshow.ui.ProjectsBackClickListener;
import app.slideshow.ui.ProjectListAdapter;
import app.slideshow.ui.ResponsiveTextHelper;

public class MainProjectVideos extends AppCompatActivity implements View.OnClickListener {
    public RecyclerView allProjectList;
    public Activity activity=this;
    public ProjectListAdapter adapter;
    public AdManager adsManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aa_videomaker_videoslideshow_photomusic_007);

        allProjectList = (RecyclerView) findViewById(R.id.rvAllProject);
        // A GridLayoutManager with a span count of 1 places one item per row, which gives a plain
        // vertical list.
        allProjectList.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
        allProjectList.setItemAnimator(new DefaultItemAnimator());
        adapter = new ProjectListAdapter(this);
        allProjectList.setAdapter(adapter);

        adsManager = new AdManager(activity);
        LinearLayout adContainer = findViewById(R.id.rootAdsView);
        // The banner is loaded once here; the lifecycle methods below act on this same adsManager
        // instance.
        adsManager.loadBanner(adContainer);


        TextView tvTitle = (TextView) findViewById(R.id.titleBar);
        tvTitle.setText(getString(R.string.all_project));
        ResponsiveTextHelper.applyResponsiveTextStyle(this, 1.4f, tvTitle);

        findViewById(R.id.btnBack).setOnClickListener(new ProjectsBackClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // adsManager is assigned only in onCreate, so each lifecycle method tests it for null
        // before calling it.
        if (adsManager!= null) {
            adsManager.destroyBanner();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        if (adsManager != null) {
            adsManager.pauseBanner();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adsManager != null) {
            adsManager.resumeBanner();
        }
    }

    @Override
    public void onClick(View view) {

    }

}
