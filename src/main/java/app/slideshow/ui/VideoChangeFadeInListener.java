/*
 * Click handler for the fade-in switch of the change-music screen; it only writes a static flag
 * and leaves reading it to other code.
 */
package app.slideshow.ui;

import android.view.View;

import com.app.videomaker.photomusic.Constantv2;
import com.app.videomaker.photomusic.VideoChangeMusicActivity;

public final class VideoChangeFadeInListener implements View.OnClickListener {
   /**
    * Read on every click for fadeInSwitch, which must already be inflated.
    */
   public final VideoChangeMusicActivity activity;

   public VideoChangeFadeInListener(VideoChangeMusicActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // The switch state is copied into the shared static flag on every click, so all readers of
      // Constantv2.isFadeIn see the latest toggle.
      if (this.activity.fadeInSwitch.isChecked()) {
         Constantv2.isFadeIn = true;
      } else {
         Constantv2.isFadeIn = false;
      }
   }
}
