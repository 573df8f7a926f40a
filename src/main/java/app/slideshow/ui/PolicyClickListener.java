/*
 * Opens the privacy-policy address, stored as a string resource, with whichever app handles
 * ACTION_VIEW for it.
 */
package app.slideshow.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.app.videomaker.photomusic.R;
import com.app.videomaker.photomusic.SettingsMain;

public final class PolicyClickListener implements View.OnClickListener {
   public final SettingsMain settingsActivity;

   public PolicyClickListener(SettingsMain settingsActivity) {
      this.settingsActivity = settingsActivity;
   }

   @Override
   public final void onClick(View view) {
      Activity activity = this.settingsActivity;
      try {
         activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(activity.getString(R.string.policy_url))));
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
