/*
 * Click handler for one row of the song list in MainSongEditSoundCutter. It makes that row the
 * only checked entry and sets the cutter's playing index to -1. When the row differs from the
 * current selection, it loads the chosen song into the cutter. A loading failure in either branch
 * is logged and shown as a toast, but the selection, the musicChanged flag and the adapter refresh
 * are still applied afterwards.
 */
package app.slideshow.ui;

import android.view.View;
import android.widget.Toast;

import com.app.videomaker.photomusic.MainSongEditSoundCutter;
import com.app.videomaker.photomusic.MyApplicationVideoSlideshow;

import java.io.File;

import org.apache.commons.io.FileUtils;

public final class SongSelectClickListener implements View.OnClickListener {

    public final MainSongEditSoundCutter.SongAdapter owner;
    public final int position;

    public SongSelectClickListener(MainSongEditSoundCutter.SongAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        owner.checked.clear();
        owner.checked.put(this.position, true);
        owner.cutter.setPlayingIndex(-1);
        // Tapping the row that is already selected skips loading; the checked map, playing index
        // and flag are still updated.
        if (owner.selectedPosition != this.position) {
            owner.cutter.selectedSong = owner.cutter.songList.get(position);
            // Songs flagged selected are copied through the content resolver into tempAudioDir,
            // named by thumbnailPath. Other songs are loaded straight from filePath.
            if (owner.cutter.selectedSong.selected) {
                // copy the picked content into the app's audio folder first
                try {
                    owner.cutter.songName = owner.cutter.selectedSong.thumbnailPath;
                    File file = new File(AppFileUtils.tempAudioDir, owner.cutter.selectedSong.thumbnailPath);
                    // If the input stream cannot be opened or copied, the catch below runs with
                    // songName already changed and songPath still holding the previous song.
                    FileUtils.copyInputStreamToFile(owner.cutter.getContentResolver().openInputStream(owner.cutter.selectedSong.uri), file);
                    owner.cutter.songPath = file.getAbsolutePath();
                    owner.cutter.loadSong(owner.cutter.songPath);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(owner.cutter.context, "Can't Add this Mp3", Toast.LENGTH_SHORT).show();
                }
            } else {
                try {
                    owner.cutter.songName = owner.cutter.selectedSong.thumbnailPath;
                    owner.cutter.songPath = owner.cutter.selectedSong.filePath;
                    owner.cutter.loadSong(owner.cutter.songPath);
                } catch (Exception e2) {
                    e2.printStackTrace();
                    Toast.makeText(owner.cutter.context, "Can't Add this Mp3", Toast.LENGTH_SHORT).show();
                }
            }
        }
        // This is set even after a failed load, so tapping the same row again does not retry it.
        owner.selectedPosition = this.position;
        owner.cutter.musicChanged = true;
        owner.refresh();
    }
}
