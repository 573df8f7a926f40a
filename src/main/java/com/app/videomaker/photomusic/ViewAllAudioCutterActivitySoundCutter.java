/*
 * Shows the titles of the cut audio files in a plain list and opens a MusicController dialog for
 * the tapped entry. Titles and file paths both come from the application instance's videoItems
 * list. A row's position indexes back into that list.
 */
package com.app.videomaker.photomusic;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.slideshow.ui.AudioListBackClickListener;
import app.slideshow.ui.MusicController;
import app.slideshow.ui.VideoItem;

/**
 * Lists the cut MP3s that ScanAudioFilesTask collected into videoItems; a tap plays one in the
 * MusicController dialog.
 */
public class ViewAllAudioCutterActivitySoundCutter extends AppCompatActivity {
    public ListView audioList;
    public MusicController musicController;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.aa_videomaker_videoslideshow_photomusic_cut_list);
        findViewById(R.id.back).setOnClickListener(new AudioListBackClickListener(this));
        // Kept as the same list reference so the click handler can look up the file path of a
        // tapped row.
        final ArrayList<VideoItem> items = MyApplicationVideoSlideshow.instance.videoItems;
        // Built in the same order as items, so list position n is item n.
        ArrayList<String> titles = new ArrayList<>();
        for (VideoItem item : items) {
            titles.add(item.title);
        }
        audioList = findViewById(R.id.lv_audio);
        audioList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        audioList.setOnItemClickListener((parent, view, position, id) -> {
            // Each tap builds a new controller for that item's file and stores it in the field,
            // replacing any earlier one.
            musicController = new MusicController(this, items.get(position).filePath);
            musicController.show();
        });
    }
}
