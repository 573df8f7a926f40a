/*
 * Click listener that opens the template editor's music volume panel and syncs its label and seek
 * bar to the activity's stored musicVolume.
 */
package app.slideshow.ui;

import android.view.View;
import android.widget.Toast;

import com.app.videomaker.photomusic.VideoEditorActivityVideoTemplate;

public final class ShowVolumeControlClickListener implements View.OnClickListener {
    public final VideoEditorActivityVideoTemplate activity;

    public ShowVolumeControlClickListener(VideoEditorActivityVideoTemplate videoEditorActivityVideoTemplate) {
        this.activity = videoEditorActivityVideoTemplate;
    }

    @Override
    public final void onClick(View view) {
        VideoEditorActivityVideoTemplate activity = this.activity;


        // Only an empty musicPath shows the toast. Any other path pauses playback and opens the
        // volume controls at musicVolume. A null musicPath throws.
        if (!activity.musicPath.equalsIgnoreCase("")) {
            activity.pausePlayback();
            activity.volumeControlLayout.setVisibility(View.VISIBLE);
            // Concatenating with an empty string turns the int into its decimal text, for example
            // 80 becomes "80".
            activity.volumeLabel.setText("" + activity.musicVolume);
            // setProgress clamps to the seek bar's range, so a musicVolume above the maximum shows
            // at the maximum.
            activity.volumeSeekBar.setProgress(activity.musicVolume);
        }
        else {
            Toast.makeText(activity.context, "Please Add Music!", Toast.LENGTH_SHORT).show();
        }
    }
}
