/*
 * Reopens a saved project when its row is clicked. It rebuilds the shared image list from the
 * project's photo paths, reads the duration of the media file at themeGroup.label, copies that
 * file to temp.mp3, restores the project's frame settings and starts the preview activity. If any
 * photo or that media file is missing, it shows a toast listing what is missing instead.
 * imageItems is cleared and refilled before that check, so it changes even when the preview does
 * not open.
 */
package app.slideshow.ui;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.view.View;

import com.app.videomaker.photomusic.CreateVideoServiceVideoSlideshow;
import com.app.videomaker.photomusic.MyApplicationVideoSlideshow;
import com.app.videomaker.photomusic.PreviewActivityVideoSlideshow;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.commons.io.FileUtils;

public class ProjectClickListener implements View.OnClickListener {
    public final ProjectListAdapter adapter;
    public final ThemeGroup themeGroup;

    public ProjectClickListener(ProjectListAdapter projectListAdapter, ThemeGroup themeGroup) {
        this.adapter = projectListAdapter;
        this.themeGroup = themeGroup;
    }

    @Override
    public void onClick(View view) {
        System.gc();
        // Cleared first so photos from an earlier slideshow do not mix with this project's photos.
        MyApplicationVideoSlideshow.imageItems.clear();
        ArrayList<String> photoList = new ArrayList<>();
        for (int i = 0; i < this.themeGroup.tags.size(); i++) {
            if (new File(this.themeGroup.tags.get(i)).exists()) {
                ImageItem photoItem = new ImageItem();
                photoItem.path = this.themeGroup.tags.get(i);
                // position is the index in tags, not in imageItems. It stays dense only when no
                // file is missing, which is the only case that reaches the preview.
                photoItem.position = i;
                photoItem.path = this.themeGroup.tags.get(i);
                MyApplicationVideoSlideshow.imageItems.add(photoItem);
                // Each restored photo is counted as selected once.
                photoItem.selectionCount++;
            } else {
                // Missing photo paths are collected for the toast instead of being added.
                photoList.add(this.themeGroup.tags.get(i));
            }
        }
        // The preview opens only when every photo exists; otherwise the collected paths are shown
        // below.
        if (photoList.size() == 0) {
            File file = new File(this.themeGroup.label);
            VideoItem videoItem;
            if (file.exists()) {
                videoItem = new VideoItem();
                videoItem.filePath = file.getAbsolutePath();
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                mediaMetadataRetriever.setDataSource(file.getAbsolutePath());
                // extractMetadata returns the duration in milliseconds as a string, for example
                // "12500" becomes 12500L.
                videoItem.durationMs = Long.parseLong(
                        mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                try {
                    mediaMetadataRetriever.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                videoItem.thumbnailPath = "temp";
                MyApplicationVideoSlideshow.selectedVideoItem = videoItem;
                // The project's music is the slideshow's music again: temp.mp3, which Finish saves.
                try {
                    FileUtils.copyFile(file, new File(AppFileUtils.tempAudioDir, "temp.mp3"));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The project's own list becomes the shared list (same reference), so later edits
                // to frameRangeSettingsList also change this ThemeGroup's items.
                MyApplicationVideoSlideshow.frameRangeSettingsList = this.themeGroup.items;
                // labels are not saved with a project: none of another slideshow's go with it
                MyApplicationVideoSlideshow.instance.slideFrames.clear();
                // These flags tell the preview that it was opened from a project, not from the
                // gallery or camera, and that no conversion is running.
                CreateVideoServiceVideoSlideshow.isConverting = false;
                MyApplicationVideoSlideshow.isFromProject = true;
                MyApplicationVideoSlideshow.isFromGallery = false;
                MyApplicationVideoSlideshow.isFromCamera = false;
                Intent intent = new Intent(this.adapter.activity, PreviewActivityVideoSlideshow.class);
                intent.putExtra("EXTRA_SESSION_ID", "1");
                this.adapter.activity.startActivity(intent);
                return;
            }
            // All photos exist but the media file does not, so the list is reused to report only
            // that file's absolute path.
            photoList.clear();
            photoList.add(file.getAbsolutePath());
            ProjectListAdapter.showMissingFilesToast(this.adapter, photoList);
            return;
        }
        // Reached when one or more photos are missing; the toast lists their paths.
        ProjectListAdapter.showMissingFilesToast(this.adapter, photoList);
    }
}
