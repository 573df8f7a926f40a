/*
 * Navigation helper bound to one activity and its ad manager. launchSpeedActivity opens a given
 * activity behind an interstitial with a single "value" extra. loadImages clears the shared image
 * list, collects .png and .jpg files from a folder on a background thread, and then opens
 * ViewPhotoActivity with the first path and the full path list, or shows a not-found toast when
 * nothing matched.
 */
package app.slideshow.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.app.videomaker.photomusic.MyApplicationVideoSlideshow;
import com.app.videomaker.photomusic.R;
import com.app.videomaker.photomusic.ViewPhotoActivity;

import java.io.File;
import java.util.ArrayList;

public class ProjectNavigator {
    public Activity activity;
    public AdManager adManager;
    public MyApplicationVideoSlideshow app;

    public ProjectNavigator(Activity activity, AdManager adManager) {
        this.activity = activity;
        this.adManager = adManager;
        // The shared application instance is read once at construction, so it must already be set.
        this.app = MyApplicationVideoSlideshow.instance;
    }

    public static void launchSpeedActivity(ProjectNavigator navigator, Class<?> speedVideoActivityClass) {
        // Create a new ArrayList of IntentExtra
        ArrayList<IntentExtra> projectEntries = new ArrayList<>();

        // Create a new IntentExtra and add it to the ArrayList
        IntentExtra projectEntry = new IntentExtra();
        // The target activity receives the extra "value" with "speedVideo".
        projectEntry.key = "value";
        projectEntry.value = "speedVideo";
        projectEntries.add(projectEntry);

        navigator.adManager.showInterstitial(navigator.activity, speedVideoActivityClass, projectEntries);
    }

    public void loadImages(final File folder) {
        folder.getAbsolutePath();
        // Cleared on the calling thread before the task starts, so the viewer sees only this
        // folder's files.
        app.imageItems.clear();
        new AsyncTask<Void, Void, Void>() {
            @Override
            public Void doInBackground(Void... voids) {
                String path = folder.getAbsolutePath();
                File imagesFolder = new File(path);
                if (!imagesFolder.exists()) {
                    // A missing folder is created (one level only) and then lists as empty, which
                    // leads to the toast.
                    imagesFolder.mkdir();
                }

                if (imagesFolder.listFiles() != null) {
                    // Walks the listing from the last index down to 0, so files are added in the
                    // reverse of listFiles order.
                    for (int i = imagesFolder.listFiles().length - 1; i >= 0; i--) {
                        File file = imagesFolder.listFiles()[i];
                        ImageItem imageItem = new ImageItem();

                        String filePath = file.getAbsolutePath();
                        imageItem.path = filePath;
                        // The suffix check is case-sensitive, so names ending in ".JPG" or ".PNG"
                        // are skipped.
                        if (filePath != null && filePath.endsWith(".png") || filePath.endsWith(".jpg")) {
                            app.imageItems.add(imageItem);
                        }

                    }
                }

                return null;
            }

            @Override
            public void onPostExecute(Void param) {
                super.onPostExecute(param);
                // Runs on the UI thread after the scan; with images found, "data" carries the
                // first path and "paths" the full list.
                if (app.imageItems.size() > 0) {
                    Intent intent = new Intent(activity, ViewPhotoActivity.class);
                    intent.putExtra("class", "v1");
                    intent.putExtra("data", app.imageItems.get(0).path);
                    // The viewer goes through every image collected here.
                    ArrayList<String> paths = new ArrayList<>();
                    for (ImageItem item : app.imageItems) paths.add(item.path);
                    intent.putStringArrayListExtra("paths", paths);
                    activity.startActivity(intent);
                } else {
                    Toast.makeText(activity, activity.getString(R.string.toast_not_found_item), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
            }
        }.execute(new Void[0]);
    }
}
