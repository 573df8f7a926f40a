/*
 * Collects the .mp3 files in the cropped-audio folder on a background thread and hands them to a
 * MainSongEditSoundCutter on the main thread. doInBackground builds one VideoItem per matching
 * file. onPostExecute loads the first item into the cutter, stores the list in reverse order in
 * songList and shows it. With no files, it shows a toast and recolours the two tabs instead.
 */
package app.slideshow.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import com.app.videomaker.photomusic.MainSongEditSoundCutter;
import com.app.videomaker.photomusic.R;

import java.io.File;
import java.util.ArrayList;

public class SoundLoadTask extends AsyncTask<Void, Void, ArrayList<VideoItem>> {
    public final MainSongEditSoundCutter cutter;

    public SoundLoadTask(MainSongEditSoundCutter editSoundCutter) {
        this.cutter = editSoundCutter;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    public ArrayList<VideoItem> doInBackground(Void... params) {
        ArrayList<VideoItem> mediaList = new ArrayList<>();
        String dirPath = AppFileUtils.cropAudioDir.getAbsolutePath();
        // The folder is created if it is missing. If listFiles still returns null, the loop throws
        // NullPointerException, which the catch turns into an empty result.
        File test = new File(dirPath);
        if (!test.exists()) {
            test.mkdir();
        }

        try {
            for (File f : test.listFiles()) {
                VideoItem songItem = new VideoItem();
                songItem.filePath = f.getAbsolutePath();
                songItem.title = f.getName();
                songItem.thumbnailPath = f.getName();

                songItem.selected = false;
                // endsWith is case-sensitive, so a name ending in ".MP3" is left out.
                if (songItem.filePath != null && songItem.filePath.endsWith(".mp3")) {
                    mediaList.add(songItem);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mediaList;
    }

    @Override
    public void onPostExecute(ArrayList<VideoItem> list) {
        super.onPostExecute(list);
        if (list.size() > 0) {
            // The loaded song is the list's first entry, which becomes the last entry of songList
            // after the reversal below.
            cutter.loadSong(list.get(0).filePath);
            cutter.songList = new ArrayList<>();
            cutter.songList.clear();
            // Newest files are listed first
            for (int i = list.size() - 1; i >= 0; --i) {
                cutter.songList.add(list.get(i));
            }
            MainSongEditSoundCutter.showSongList(cutter, cutter.songList);

        } else {
            Toast.makeText(cutter.context, "Empty!", Toast.LENGTH_SHORT).show();
            // With no songs, the cropped tab is dimmed and the songs tab is highlighted.
            cutter.croppedTab.setTextColor(androidx.core.content.ContextCompat.getColor(cutter.context, R.color.light_black_AA));
            cutter.songsTab.setTextColor(androidx.core.content.ContextCompat.getColor(cutter.context, R.color.colorPrimary));
        }
    }
}
