/*
 * Opens a dialog for choosing the slide duration. The spinner is filled with eighteen labels from
 * 0.1s to 15.0s, and the entry matching the current appState.slideSeconds is preselected. The Done
 * button hands the spinner, the target text view and the dialog to DurationApplyListener.
 */
package app.slideshow.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.videomaker.photomusic.MyApplicationVideoSlideshow;
import com.app.videomaker.photomusic.PreviewActivityVideoSlideshow;
import com.app.videomaker.photomusic.R;

import java.util.ArrayList;

import app.util.AppUtils;

public final class DurationPickClickListener implements View.OnClickListener {
    public final PreviewActivityVideoSlideshow activity;
    public final TextView textView;

    public DurationPickClickListener(PreviewActivityVideoSlideshow previewScreen, TextView textView) {
        this.activity = previewScreen;
        this.textView = textView;
    }

    @Override
    public final void onClick(View view) {
        final PreviewActivityVideoSlideshow activity = this.activity;
        final TextView textView = this.textView;
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.aa_videomaker_videoslideshow_photomusic_025);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("\t0.1s");
        int i = 0;
        AppUtils.addAllStrings(arrayList, "\t0.5s", "\t1.0s", "\t1.5s", "\t2.0s");
        AppUtils.addAllStrings(arrayList, "\t3.0s", "\t4.0s", "\t5.0s", "\t6.0s");
        AppUtils.addAllStrings(arrayList, "\t7.0s", "\t8.0s", "\t9.0s", "\t10.0s");
        AppUtils.addAllStrings(arrayList, "\t11.0s", "\t12.0s", "\t13.0s", "\t14.0s");
        arrayList.add("\t15.0s");
        Spinner spinner = (Spinner) dialog.findViewById(R.id.spinnder);
        spinner.setAdapter(new ArrayAdapter(activity, android.R.layout.simple_spinner_dropdown_item, arrayList));
        // Truncates slideSeconds down to a multiple of 0.025, then rounds to one decimal. For
        // example, 2.04 times 40 is 81.6, truncated to 81, giving 2.025; Math.round(20.25) is 20,
        // so the result is 2.0.
        float stepDuration = ((int) (activity.appState.slideSeconds * 40.0f)) / 40.0f;
        int selectedIndex = MyApplicationVideoSlideshow.selectedIndex;
        float round = (float) (Math.round(stepDuration * 10.0f) / 10.0);
        while (i < arrayList.size()) {
            // Each label loses its tab and its trailing s before parsing, so "\t2.0s" becomes 2.0
            // and matches index 4. If two labels matched, the later one would win. If none equals
            // the rounded value, as with 2.5, setSelection is never called.
            if (Float.parseFloat(arrayList.get(i).replaceAll("\\s+", "").replace("s", "")) == round) {
                spinner.setSelection(i);
            }
            i++;
        }
        ((TextView) dialog.findViewById(R.id.tvDone)).setOnClickListener(new DurationApplyListener(activity, spinner, textView, dialog));
        dialog.show();
    }
}
