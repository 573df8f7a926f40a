/*
 * Shows the made videos in a vertical list, with a back button that behaves like the system back
 * key. The list comes from the application's static field at the moment the screen is created.
 */
package com.app.videomaker.photomusic;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.slideshow.ui.GalleryVideoAdapter;

/**
 * Lists the made videos that GalleryScanTask put into galleryVideoList; each row plays, shares or
 * deletes its video.
 */
public class VideoAlbumActivityGalleryvideo extends AppCompatActivity {
    public RecyclerView videoList;
    public GalleryVideoAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_video_album);
        videoList = findViewById(R.id.rv_all_videos);
        // LinearLayoutManager defaults to vertical, so the videos are stacked one per row.
        videoList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the static field's list as it stands in onCreate; the scan that fills
        // it runs before this screen opens.
        adapter = new GalleryVideoAdapter(this, MyApplicationVideoSlideshow.galleryVideoList);
        videoList.setAdapter(adapter);
        findViewById(R.id.btnBack).setOnClickListener(view -> onBackPressed());
    }
}
