/*
 * Handles taps on timeline cells. Image cells open a dialog whose spinner lists durations from 0.1
 * to 15 seconds and preselects the entry matching the image's stored frame count; saving is left
 * to SlideDurationApplyListener on the done button. Theme cells make the tapped item the app's
 * currentImage, show the activity's single-theme panel and halt playback, the slideshow timer and
 * the music, so the theme listeners then act on that item.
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
import com.app.videomaker.photomusic.ObjectImageForVideoVideoSlideshow;
import com.app.videomaker.photomusic.PreviewActivityVideoSlideshow;
import com.app.videomaker.photomusic.R;

import java.util.ArrayList;
import java.util.List;

public final class TimelineItemClickListener implements View.OnClickListener
{
    public final TimelineAdapter controller;
    /**
     * The bound timeline entry. Its itemType picks the action, and for theme cells it becomes
     * app.currentImage.
     */
    public final ObjectImageForVideoVideoSlideshow imageItem;
    /**
     * Index into controller.items at bind time. The duration branch reads the item at this index
     * rather than imageItem.
     */
    public final int position;

    public TimelineItemClickListener(TimelineAdapter controller, ObjectImageForVideoVideoSlideshow imageItem, int position)
    {
        this.controller = controller;
        this.imageItem = imageItem;
        this.position = position;
    }

    @Override
    public final void onClick(View v)
    {
        final TimelineAdapter controller = this.controller;
        final ObjectImageForVideoVideoSlideshow imageItem = this.imageItem;
        final int position = this.position;
        // Ordinal 0 opens the duration picker. Ordinal 1 opens the single-theme view and halts
        // playback. Other values do nothing.
        switch (imageItem.itemType.ordinal())
        {
            case 0:
                Dialog durationDialog = new Dialog(controller.activity);
                // setContentView must come before findViewById, otherwise the spinner and the done
                // button are not found.
                durationDialog.setContentView(R.layout.aa_videomaker_videoslideshow_photomusic_025);
                // A transparent window background leaves only the layout's own drawing visible.
                durationDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                durationDialog.setCancelable(true);
                List<String> text = new ArrayList<>();
                // Entries must keep the "\tN.Ns" form, because the loop below strips whitespace
                // and "s" and parses the rest as a float.
                text.add("\t0.1s");
                text.add("\t0.5s");
                text.add("\t1.0s");
                text.add("\t1.5s");
                text.add("\t2.0s");
                text.add("\t3.0s");
                text.add("\t4.0s");
                text.add("\t5.0s");
                text.add("\t6.0s");
                text.add("\t7.0s");
                text.add("\t8.0s");
                text.add("\t9.0s");
                text.add("\t10.0s");
                text.add("\t11.0s");
                text.add("\t12.0s");
                text.add("\t13.0s");
                text.add("\t14.0s");
                text.add("\t15.0s");
                Spinner durationSpinner = durationDialog.findViewById(R.id.spinnder);
                ArrayAdapter arrayAdapter = new ArrayAdapter(controller.activity, android.R.layout.simple_spinner_dropdown_item, text);
                // The spinner shows the raw strings, including the leading tab.
                durationSpinner.setAdapter(arrayAdapter);

                // durations are stored in frames at 40 frames per second
                float seconds = ((float) controller.items.get(position).mediaItem.duration) / 40.0f;
                // Rounded to one decimal so it can match a list entry. 60 frames gives 1.5 s and
                // selects "1.5s". 100 frames gives 2.5 s, which has no entry, so the spinner keeps
                // its first item.
                float durationVal = (float) (Math.round(seconds * 10) / 10.0);
                int currentPosition = MyApplicationVideoSlideshow.selectedIndex;

                // The loop does not stop at a match; because the entries are unique, at most one
                // index is selected anyway.
                for (int x = 0; x < text.size(); x++)
                {
                    // For an entry of a tab followed by 1.5s, removing whitespace gives 1.5s,
                    // removing s gives 1.5, and that is parsed as 1.5.
                    if (Float.parseFloat(text.get(x).replaceAll("\\s+", "").replace("s", "")) == durationVal)
                    {
                        durationSpinner.setSelection(x);
                    }
                }

                int itemOrder = controller.items.get(position).index;
                TextView doneButton = durationDialog.findViewById(R.id.tvDone);
                // The done handler reads the spinner's choice and applies it to the item at
                // position.
                doneButton.setOnClickListener(new SlideDurationApplyListener(controller, durationSpinner, position, durationDialog));
                durationDialog.show();
                return;
            case 1:
                // currentImage is set before the panel shows, so theme taps in that panel already
                // have an item to apply to.
                controller.app.currentImage = imageItem;
                controller.activity.singleThemeView.setVisibility(View.VISIBLE);
                // Playback, the timer and the music are all halted, so the preview stays still
                // while a theme is chosen.
                controller.activity.playback.pausePlayback();
                // The timer may not exist yet. When it does, it is flagged to stop.
                PreviewActivityVideoSlideshow.SlideshowTimer slideshowTimer = controller.activity.slideshowTimer;
                if (slideshowTimer != null)
                {
                    slideshowTimer.stopped = true;
                }
                controller.activity.pauseMusic();
                return;
            default:
                return;
        }
    }
}
