/*
 * Click handler for removing the chosen music in the video editor. If a music path is set, it
 * builds a cancelable confirmation dialog from a layout and wires its close icon, yes and no
 * buttons to separate listeners, passing the activity only to the yes handler. With no music path
 * it only shows a toast that the original audio is in use.
 */
package app.slideshow.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.videomaker.photomusic.R;
import com.app.videomaker.photomusic.VideoEditorActivityVideoTemplate;

public final class RemoveMusicClickListener implements View.OnClickListener {

    public final VideoEditorActivityVideoTemplate activity;

    @Override
    public final void onClick(View v) {
        // An empty path, in any case, takes the toast branch; musicPath itself must be non-null or
        // this call throws NullPointerException.
        if (!activity.musicPath.equalsIgnoreCase("")) {
            final Dialog dialog = new Dialog(activity.context);
            dialog.setContentView(R.layout.aa_videomaker_videoslideshow_photomusic_019);
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(true);
            ((TextView) dialog.findViewById(R.id.lee)).setText("Remove your music!");
            ((ImageView) dialog.findViewById(R.id.cancel)).setOnClickListener(new CloseDialogClickListener(dialog));
            ((Button) dialog.findViewById(R.id.yes)).setOnClickListener(new RemoveMusicConfirmClickListener(activity, dialog));
            ((Button) dialog.findViewById(R.id.no)).setOnClickListener(new TemplateDismissClickListener(dialog));
            dialog.show();
        } else {
            Toast.makeText(activity.context, "Using original audio!", Toast.LENGTH_SHORT).show();
        }
    }

    public RemoveMusicClickListener(VideoEditorActivityVideoTemplate activity) {
        this.activity = activity;
    }
}
