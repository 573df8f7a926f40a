/*
 * Handles a cancel tap while VideoChangeMusicActivity is saving, shown as downloadProgressBar. It
 * builds a new confirmation dialog on every accepted tap and gives its three controls their
 * listeners. The cancel icon and No each receive only the dialog, while YesClickListener also
 * receives the activity.
 */
package app.slideshow.ui;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.app.videomaker.photomusic.R;
import com.app.videomaker.photomusic.VideoChangeMusicActivity;

public final class CancelSavingClickListener implements View.OnClickListener {

    public final VideoChangeMusicActivity activity;

    public CancelSavingClickListener(VideoChangeMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        VideoChangeMusicActivity musicActivity = activity;
        // Any exception while building the dialog, such as a view id not found in the layout, is
        // only logged.
        try {
            // The confirmation dialog appears only while progress is below 100; at 100 or more the
            // click does nothing.
            if (musicActivity.downloadProgressBar.getProgress() < 100) {
                // The dialog uses the activity's own activity field as its context.
                final Dialog dialog = new Dialog(musicActivity.activity);
                dialog.setContentView(R.layout.aa_videomaker_videoslideshow_photomusic_019);
                // A transparent window background drops the default dialog panel, so only the
                // layout's own drawing shows.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                // Not cancelable, so the dialog closes only through its cancel, yes or no buttons.
                dialog.setCancelable(false);
                ((ImageView) dialog.findViewById(R.id.cancel)).setOnClickListener(new CancelIconClickListener(dialog));
                ((Button) dialog.findViewById(R.id.yes)).setOnClickListener(new YesClickListener(activity, dialog));
                ((Button) dialog.findViewById(R.id.no)).setOnClickListener(new NoClickListener(dialog));
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
