/*
 * Click handler that runs only when the host's context is a MainAdsFullScreenApi activity. It
 * finishes that activity, then opens the class stored in MainAdsFullScreenApi's static fields with
 * the stored extras.
 */
package app.slideshow.ui;

import android.app.Activity;
import android.view.View;

import com.app.videomaker.photomusic.LayoutListAppApi;
import com.app.videomaker.photomusic.MainAdsFullScreenApi;

public class FinishAdClickListener implements View.OnClickListener {
    public final LayoutListAppApi host;

    public FinishAdClickListener(LayoutListAppApi layoutListAppApi) {
        this.host = layoutListAppApi;
    }

    @Override
    public void onClick(View view) {
        Activity activity = (Activity) host.context;
        // The instanceof test also rejects null, so any other context makes the click do nothing.
        if (activity != null && activity instanceof MainAdsFullScreenApi) {
            MainAdsFullScreenApi mainAdsFullScreenApi = (MainAdsFullScreenApi) activity;
            mainAdsFullScreenApi.finish();
            mainAdsFullScreenApi.loadActivity(mainAdsFullScreenApi._activity, MainAdsFullScreenApi.fullScreenClass, MainAdsFullScreenApi.activityExtras);
        }
    }
}
