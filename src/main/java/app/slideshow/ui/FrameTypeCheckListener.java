/*
 * Maps the frame-type radio buttons of the preview screen to a frame orientation. The landscape,
 * portrait and square buttons each call setupFrames on the activity with the matching TypeFrame.
 */
package app.slideshow.ui;

import android.widget.RadioGroup;

import com.app.videomaker.photomusic.ObjectFrameApiData;
import com.app.videomaker.photomusic.PreviewActivityVideoSlideshow;
import com.app.videomaker.photomusic.R;

public final class FrameTypeCheckListener implements RadioGroup.OnCheckedChangeListener {
   public final PreviewActivityVideoSlideshow activity;

   public FrameTypeCheckListener(PreviewActivityVideoSlideshow activity) {
      this.activity = activity;
   }

   @Override
   public final void onCheckedChanged(RadioGroup group, int checkedId) {
      PreviewActivityVideoSlideshow activity = this.activity;
      // Any other id does nothing. This includes -1, which RadioGroup passes when the selection is
      // cleared.
      if (checkedId != R.id.rd1Lanspace) {
         if (checkedId != R.id.rd1portrait) {
            if (checkedId == R.id.rdSquare) {
               activity.setupFrames(ObjectFrameApiData.TypeFrame.SQUARE);
            }
         } else {
            activity.setupFrames(ObjectFrameApiData.TypeFrame.PORTRAIT);
         }
      } else {
         activity.setupFrames(ObjectFrameApiData.TypeFrame.LANDSCAPE);
      }
   }
}
