/*
 * Lists the app's folders and sends a tap either to the video scan or to the image viewer. Three
 * parallel structures hold the folders: the File array, the boolean array of which ones hold
 * videos, and the name array from resources. They share one position index. ProjectNavigator
 * carries the result of either path to the next screen.
 */
package com.app.videomaker.photomusic;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import app.slideshow.ui.AdManager;
import app.slideshow.ui.GalleryScanTask;
import app.slideshow.ui.AppFileUtils;
import app.slideshow.ui.ProjectNavigator;

import java.io.File;

/**
 * The app's folders: made videos open in the video album screen, saved images in the photo viewer.
 */
public class ViewAllFolderActivity extends AppCompatActivity {
    public File[] folders;
    public boolean[] videoFolders;
    public ProjectNavigator navigator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_all_folder);
        this.navigator = new ProjectNavigator(this, new AdManager(this));
        // Four folders: the app directory, the changed-music directory, the crop directory and a
        // PhotoEditor subfolder of the app directory.
        this.folders = new File[]{AppFileUtils.appDir, AppFileUtils.changeMusicDir, AppFileUtils.cropImageDir, new File(AppFileUtils.appDir, "PhotoEditor")};
        // Same order as folders. The first two are scanned as video folders and the last two are
        // opened as images.
        this.videoFolders = new boolean[]{true, true, false, false};
        // The row labels come from resources and must stay in the same order as folders and hold
        // no more than four entries. A fifth name would give a position past the end of both
        // arrays.
        String[] names = getResources().getStringArray(R.array.folder_names);
        ListView listView = (ListView) findViewById(R.id.listFolder);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> openFolder(position));
        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
    }

    public void openFolder(int position) {
        // Chooses by position: positions 0 and 1 start the gallery scan, positions 2 and 3 go to
        // loadImages.
        if (this.videoFolders[position]) {
            // The scan task runs in the background and hands what it finds to the navigator.
            new GalleryScanTask(this.navigator, this.folders[position]).execute();
        } else {
            this.navigator.loadImages(this.folders[position]);
        }
    }
}
