/*
 * Applies the seconds chosen in a spinner as the duration of every slide in the preview activity's
 * image list. If all slides already share one duration, the change is applied at once: the label
 * is updated, the preview is rebuilt and the dialog is closed. Otherwise a confirmation alert
 * appears. Its apply button hands the value to DurationConfirmListener, and its cancel button goes
 * to CancelDialogListener; both receive the same dialog.
 */
package app.slideshow.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.videomaker.photomusic.MyApplicationVideoSlideshow;
import com.app.videomaker.photomusic.PreviewActivityVideoSlideshow;
import com.app.videomaker.photomusic.R;

public final class DurationApplyListener implements View.OnClickListener {
    public final PreviewActivityVideoSlideshow activity;
    public final Spinner spinner;
    public final TextView durationText;
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        {
            PreviewActivityVideoSlideshow previewScreen = activity;
            Spinner secondsSpinner = spinner;
            TextView durationLabel = durationText;
            Dialog bottomSheet = dialog;
            final int[] hasDifferentSecond = {0};
            // imageItems must hold at least one item, since index 0 is read without a check. Any
            // later item whose duration differs from the first marks the list as mixed.
            int firstSecond = previewScreen.appState.imageItems.get(0).duration;
            for (int i = 1; i < previewScreen.appState.imageItems.size(); i++) {
                if (firstSecond != previewScreen.appState.imageItems.get(i).duration) {
                    hasDifferentSecond[0] = 1;
                }
            }
            // All whitespace and every "s" are stripped before parsing, so an entry such as "2.5
            // s" becomes 2.5. A non-numeric entry throws NumberFormatException.
            float selected = Float.parseFloat(secondsSpinner.getSelectedItem().toString().replaceAll("\\s+", "").replace("s", ""));
            if (hasDifferentSecond[0] == 0) {
                // The chosen seconds are kept in appState.slideSeconds and shown with an "s" suffix.
                previewScreen.appState.slideSeconds = selected;
                durationLabel.setText(previewScreen.appState.slideSeconds + "s");
                int position = MyApplicationVideoSlideshow.selectedIndex;
                // Seconds are scaled by 40, truncated toward zero and raised to at least 8. For
                // example, 2.5 gives 100, while 0.1 gives 4 and is lifted to 8.
                int p = (int) (selected * 40.0F);
                if (p < 8) {
                    p = 8;
                }
                for (int i = 0; i < previewScreen.appState.imageItems.size(); i++) {
                    previewScreen.appState.imageItems.get(i).duration = p;
                }
                // The control panel and the rebuilt preview pick up the new durations before the
                // dialog closes.
                previewScreen.showControlPanel(9);
                previewScreen.rebuildPreview();
                bottomSheet.dismiss();
            } else {
                AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(previewScreen);
                // The chosen value is inserted into the localized prompt in its float text form,
                // such as "2.5".
                alertDialog.setMessage(String.format(previewScreen.getString(R.string.change_all_second_selected), "" + selected));
                alertDialog.setCancelable(true).setPositiveButton(previewScreen.getString(R.string.str_apply), new DurationConfirmListener(previewScreen, selected, durationLabel, bottomSheet));
                alertDialog.setNegativeButton(previewScreen.getString(R.string.cancel), new CancelDialogListener(previewScreen, bottomSheet));
                alertDialog.create().show();
            }
        }
    }

    public DurationApplyListener(PreviewActivityVideoSlideshow activity, Spinner spinner, TextView durationText, Dialog dialog) {
        this.activity = activity;
        this.spinner = spinner;
        this.durationText = durationText;
        this.dialog = dialog;
    }

}
