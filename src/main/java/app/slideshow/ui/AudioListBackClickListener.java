/*
 * Holds the ViewAllAudioCutterActivitySoundCutter it was built with and, on any click of the view
 * it is attached to, leaves all back handling to that activity.
 */
package app.slideshow.ui;

import android.view.View;

import com.app.videomaker.photomusic.ViewAllAudioCutterActivitySoundCutter;

public final class AudioListBackClickListener implements View.OnClickListener {
   public final ViewAllAudioCutterActivitySoundCutter activity;

   public AudioListBackClickListener(ViewAllAudioCutterActivitySoundCutter activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // Routes the click through onBackPressed, so it takes the same path as the system back key.
      this.activity.onBackPressed();
   }
}
