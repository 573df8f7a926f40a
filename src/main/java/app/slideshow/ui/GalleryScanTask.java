/*
 * Scans a folder in the background for .mp4 files and collects them in the shared galleryVideoList
 * held by owner.app, then either opens the video album screen or shows a not-found toast.
 * onPreExecute runs on the main thread and empties the list. doInBackground then fills it from the
 * folder, and onPostExecute checks whether anything was found.
 */
package app.slideshow.ui;

import android.os.AsyncTask;
import android.text.format.Formatter;
import android.widget.Toast;

import com.app.videomaker.photomusic.R;
import com.app.videomaker.photomusic.VideoAlbumActivityGalleryvideo;
import com.app.videomaker.photomusic.VideoDataGalleryvideo;

import java.io.File;

public class GalleryScanTask extends AsyncTask<Void, Void, Void> {
        public final ProjectNavigator owner;

        public final File folder;

        public GalleryScanTask(ProjectNavigator owner, File folder) {
            this.owner = owner;
            this.folder = folder;
        }

        @Override
        protected Void doInBackground(Void... params) {
            String folderName = folder.getAbsolutePath();
            File direct = new File(folderName);

            // A missing folder is created. mkdir makes only the last level, so if a parent is
            // missing, listFiles returns null and the scan ends with an empty list.
            if (!direct.exists()) {
                direct.mkdir();
            }

            if (direct.listFiles() == null) {
                return null;
            }

            // Entries are visited from the last array index down to 0, so they are added in the
            // reverse of the order listFiles returns.
            int index = direct.listFiles().length;

            do {
                if (--index < 0)
                    break;
                File newFile = direct.listFiles()[index];
                VideoDataGalleryvideo videoData = new VideoDataGalleryvideo();
                String videoFullPath = newFile.getAbsolutePath();
                videoData.videoFullPath = videoFullPath;
                videoData.videoName = newFile.getName();
                videoData.dateTaken = newFile.lastModified();
                // formatShortFileSize turns the byte length into a short readable size string for
                // the activity's locale.
                videoData.setVideoSize(Formatter.formatShortFileSize(owner.activity, newFile.length()));

                // Only names ending exactly in lower-case ".mp4" are kept; the details built above
                // for any other file are dropped.
                if (videoFullPath != null && videoFullPath.endsWith(".mp4")) {
                    owner.app.galleryVideoList.add(videoData);

                }

            } while (true);

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // This runs on the main thread after the scan, which is why it can launch an activity
            // or show a toast here.
            if (owner.app.galleryVideoList.size() > 0) {
                ProjectNavigator.launchSpeedActivity(owner, VideoAlbumActivityGalleryvideo.class);

                return;
            }

            Toast.makeText(owner.activity, owner.activity.getString(R.string.toast_not_found_item), Toast.LENGTH_SHORT).show();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Emptied first, so that a second scan does not list the same videos twice.
            owner.app.galleryVideoList.clear();
        }

    }
