package app.slideshow.ui;

import android.content.DialogInterface;
import android.graphics.Typeface;

import com.app.videomaker.photomusic.AddLabelForVideoActivityVideoSlideshow;

public final class CancelOnClickListener implements DialogInterface.OnClickListener {
   /**
    * The listener holds no state, so one shared instance serves every dialog.
    */
   public static final CancelOnClickListener INSTANCE = new CancelOnClickListener();

   // Only reads the label typeface; the dialog itself is left untouched
   @Override
   public final void onClick(DialogInterface dialog, int which) {
      Typeface typeface = AddLabelForVideoActivityVideoSlideshow.customTypeface;
   }
}
