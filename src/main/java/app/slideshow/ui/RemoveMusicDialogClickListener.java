/*
 * Remove-music button of the change-music screen. When musicPath has no characters, the original
 * audio is already in use, so only a toast is shown. Otherwise a new cancellable dialog asks for
 * confirmation: its cancel image gets DialogCloseClickListener, its no button NoClickListener,
 * which dismisses it, and its yes button OriginalAudioClickListener, which gets the activity and
 * the dialog.
 */
package app.slideshow.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.videomaker.photomusic.R;
import com.app.videomaker.photomusic.VideoChangeMusicActivity;

public final class RemoveMusicDialogClickListener implements View.OnClickListener {
    public final VideoChangeMusicActivity activity;

    public final void onClick(View it) {
        VideoChangeMusicActivity videoChangeMusicActivity = this.activity;

        // musicPath must not be null here, or equalsIgnoreCase throws before any dialog appears.
        if (videoChangeMusicActivity.musicPath.equalsIgnoreCase("")) {
                Toast.makeText(videoChangeMusicActivity.activity, "Using original audio!", Toast.LENGTH_SHORT).show();
            } else {
                  // A fresh dialog is built on every tap; the lookups below expect the layout to
                  // hold the lee, cancel, yes and no views, since findViewById returns null
                  // otherwise.
                  Dialog dialog = new Dialog(videoChangeMusicActivity.activity);
                dialog.setContentView(R.layout.aa_videomaker_videoslideshow_photomusic_019);
                Window window = dialog.getWindow();
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Cancelable means back dismisses it without either button running.
                dialog.setCancelable(true);
                  TextView lbl = (TextView) dialog.findViewById(R.id.lee);
                 lbl.setText("Remove your music!");
                 ImageView cancel = (ImageView) dialog.findViewById(R.id.cancel);
                 cancel.setOnClickListener(new DialogCloseClickListener(dialog));
                Button yes = (Button) dialog.findViewById(R.id.yes);
                yes.setOnClickListener(new OriginalAudioClickListener(videoChangeMusicActivity, dialog));
        Button no = (Button) dialog.findViewById(R.id.no);
        no.setOnClickListener(new NoClickListener(dialog));
        dialog.show();
        }
        }

public RemoveMusicDialogClickListener(VideoChangeMusicActivity $activity) {
        this.activity = $activity;
        }
}
