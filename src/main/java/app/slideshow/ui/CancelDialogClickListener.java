/*
 * Shows a confirm-cancel dialog when the editor activity's download is still below 100 percent,
 * and does nothing once it reaches 100. The dialog's three controls get their own listeners: the
 * cancel icon gets CloseDialogClickListener, yes gets CancelTaskClickListener with the activity,
 * and no gets KeepEditingClickListener. Each listener receives the same dialog instance.
 */
package app.slideshow.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.app.videomaker.photomusic.R;
import com.app.videomaker.photomusic.VideoEditorActivityVideoTemplate;

import java.util.Objects;

public final class CancelDialogClickListener implements View.OnClickListener {

    public final VideoEditorActivityVideoTemplate activity;

    public CancelDialogClickListener(VideoEditorActivityVideoTemplate videoTemplateEditorActivity) {
        this.activity = videoTemplateEditorActivity;
    }

    @Override
    public final void onClick(View view) {
        VideoEditorActivityVideoTemplate activity = this.activity;
        Objects.requireNonNull(activity);
        try {
            // A progress of exactly 100 or more skips the dialog entirely, so a click after the
            // download finishes has no effect.
            if (activity.downloadProgress.getProgress() < 100.0) {
                Dialog dialog = new Dialog(activity.context);
                dialog.setContentView(R.layout.aa_videomaker_videoslideshow_photomusic_019);
                dialog.getWindow().setBackgroundDrawable(
                        new ColorDrawable(Color.TRANSPARENT));
                // The back key and outside touches do not dismiss it, so only the three wired
                // controls act on it.
                dialog.setCancelable(false);

                ((ImageView) dialog.findViewById(R.id.cancel)).setOnClickListener(
                        new CloseDialogClickListener(dialog));
                ((Button) dialog.findViewById(R.id.yes)).setOnClickListener(
                        new CancelTaskClickListener(activity, dialog));
                ((Button) dialog.findViewById(R.id.no)).setOnClickListener(
                        new KeepEditingClickListener(dialog));
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        } catch (Exception e) {
            // Any failure is printed and swallowed, including a null window or a missing view id,
            // so no dialog appears.
            e.printStackTrace();
        }
    }
}
