/*
 * Scans the crop-audio directory for .mp3 files and collects them into launcher.app.videoItems.
 * onPreExecute clears the list on the main thread, and doInBackground refills it on a worker
 * thread. onPostExecute then opens the audio cutter list screen if anything was found, or shows a
 * not-found toast otherwise.
 */
package app.slideshow.ui;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.app.videomaker.photomusic.R;
import com.app.videomaker.photomusic.ViewAllAudioCutterActivitySoundCutter;

import java.io.File;

public class ScanAudioFilesTask extends AsyncTask<Void, Void, Void> {
        public final ProjectNavigator launcher;

        public ScanAudioFilesTask(ProjectNavigator launcher) {
            this.launcher = launcher;
        }

        @Override
        public Void doInBackground(Void... voids) {
            String audioSdPath = AppFileUtils.cropAudioDir.getAbsolutePath();
            File audioDirectory = new File(audioSdPath);
            // mkdir creates only the last directory level. If it fails, listFiles returns null and
            // the scan is skipped.
            if (!audioDirectory.exists()) {
                audioDirectory.mkdir();
            }
            if (audioDirectory.listFiles() != null) {
                // The count is taken once, and the loop walks from the last index down to 0, so
                // three files are visited at indices 2, 1, 0. listFiles is called again on each
                // pass.
                int audioFilesCount = audioDirectory.listFiles().length;
                while (true) {
                    audioFilesCount--;
                    if (audioFilesCount < 0) {
                        break;
                    }
                    File file = audioDirectory.listFiles()[audioFilesCount];
                    VideoItem videoItem = new VideoItem();
                    String filePath = file.getAbsolutePath();
                    videoItem.filePath = filePath;
                    videoItem.title = file.getName();
                    // The match is case-sensitive, so names ending in .MP3 are left out.
                    if (filePath != null && filePath.endsWith(".mp3")) {
                        // Appends to videoItems, which onPreExecute cleared.
                        launcher.app.videoItems.add(videoItem);
                    }
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs on the main thread after doInBackground, so the list is complete here.
            if (launcher.app.videoItems.size() > 0) {
                launcher.app.videoItems.size();
                ProjectNavigator.launchSpeedActivity(launcher, ViewAllAudioCutterActivitySoundCutter.class);
            } else {
                Activity activity = launcher.activity;
                Toast.makeText(activity, activity.getString(R.string.toast_not_found_item), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            launcher.app.videoItems.clear();
        }
    }
