/*
 * Loads saved projects in the background and then opens the project screen. doInBackground reads
 * the "dataProjects.sqlite" database into the shared MyApplicationVideoSlideshow.themeGroups list.
 * onPostExecute, on the UI thread, checks that list: if it has entries it asks the ad manager to
 * show an interstitial and then open MainProjectVideos, otherwise it shows a "not found" toast.
 */
package app.slideshow.ui;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.app.videomaker.photomusic.MainProjectVideos;
import com.app.videomaker.photomusic.MyApplicationVideoSlideshow;
import com.app.videomaker.photomusic.R;

import java.util.ArrayList;

public class ProjectLoadTask extends AsyncTask {

    public final ProjectNavigator host;

    public ProjectLoadTask(ProjectNavigator host) {
        this.host = host;
    }

    @Override
    public Object doInBackground(Object[] object) {
        Void[] arr = (Void[]) object;
        try {
            // prepareDatabase is called before getProjects, so the database is ready before it is
            // queried.
            ProjectDatabaseHelper db = new ProjectDatabaseHelper(host.activity, "dataProjects.sqlite");
            db.prepareDatabase();
            // The result goes into the static themeGroups field, which is how onPostExecute sees
            // it. If an exception is caught, themeGroups keeps its earlier value.
            ArrayList projects = MyApplicationVideoSlideshow.themeGroups = db.getProjects();
            projects.size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onPostExecute(Object object) {
        Void result = (Void) object;
        super.onPostExecute(result);
        if (MyApplicationVideoSlideshow.themeGroups.size() > 0) {
            MyApplicationVideoSlideshow.themeGroups.size();
            ArrayList<IntentExtra> extras = new ArrayList<>();
            extras.add(new IntentExtra());
            // The list passed to the ad manager holds one default IntentExtra.
            host.adManager.showInterstitial(host.activity, MainProjectVideos.class, extras);
        } else {
            Activity activity = host.activity;
            Toast.makeText(activity, activity.getString(R.string.toast_not_found_item), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }
}
