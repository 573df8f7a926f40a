/*
 * Click listener that dismisses the dialog it was constructed with; the clicked view itself is
 * ignored.
 */
package app.slideshow.ui;

import android.app.Dialog;
import android.view.View;

import com.app.videomaker.photomusic.VideoEditorActivityVideoTemplate;

public final class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        String templateName = VideoEditorActivityVideoTemplate.templateName;
        dialog.dismiss();
    }

    public DismissDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

}
