/*
 * Click handler in the template editor that opens the song cutter screen for a result. Any failure
 * to start it becomes a short toast instead of a crash.
 */
package app.slideshow.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.app.videomaker.photomusic.MainSongEditSoundCutter;
import com.app.videomaker.photomusic.R;
import com.app.videomaker.photomusic.VideoEditorActivityVideoTemplate;

public final class TemplateChangeMusicClickListener implements View.OnClickListener {
   public final VideoEditorActivityVideoTemplate activity;

   public TemplateChangeMusicClickListener(VideoEditorActivityVideoTemplate activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      VideoEditorActivityVideoTemplate activity = this.activity;
      // Any exception while building or starting the intent, such as a missing activity, is caught
      // here.
      try {
         Intent intent = new Intent(activity, MainSongEditSoundCutter.class);
         // The cutter receives "v1" under the key "class".
         intent.putExtra("class", "v1");
         // Request code 101 is what onActivityResult receives for this launch, so the result
         // handling must use the same number.
         activity.startActivityForResult(intent, 101);
      } catch (Exception e) {
         // The exception text follows the error string.
         Toast.makeText(activity.getApplication(), activity.getString(R.string.toast_error) + e, Toast.LENGTH_SHORT).show();
      }
   }
}
