/*
 * On click, opens the library template screen through the app's ad helper, only while the host
 * activity is online. One extra is sent with it, which sets the key value to speedVideo.
 */
package app.slideshow.ui;

import android.view.View;
import android.widget.Toast;

import com.app.videomaker.photomusic.LibraryActivityVideoTemplate;
import com.app.videomaker.photomusic.MainHomeApplication;
import com.app.videomaker.photomusic.R;

import java.util.ArrayList;

import app.util.SharedHelpers;

public final class LibraryOpenClickListener implements View.OnClickListener {
    
    public final MainHomeApplication app;

    public LibraryOpenClickListener(MainHomeApplication app) {
        this.app = app;
    }

    @Override
    public final void onClick(View view) {
        MainHomeApplication app = this.app;
        // When SharedHelpers.isOnline returns false for the host activity, a no_internet toast is shown instead.
        if (SharedHelpers.isOnline(app.hostActivity)) {
            // The list holds a single extra. showInterstitial receives the target class and this
            // list together, and the host activity serves as the context for both the check and
            // the launch.
            ArrayList<IntentExtra> arrayList = new ArrayList<>();
            IntentExtra intentExtra = new IntentExtra();
            intentExtra.key = "value";
            intentExtra.value = "speedVideo";
            arrayList.add(intentExtra);
            app.adHelper.showInterstitial(app.hostActivity, LibraryActivityVideoTemplate.class, arrayList);
        } else {
            Toast.makeText(app.hostActivity, app.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
