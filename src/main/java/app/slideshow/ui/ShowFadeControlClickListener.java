/*
 * Click listener for the template editor's fade button. It opens the fade controls only when music
 * has been chosen.
 */
package app.slideshow.ui;

import android.view.View;
import android.widget.Toast;

import com.app.videomaker.photomusic.VideoEditorActivityVideoTemplate;

public final class ShowFadeControlClickListener implements View.OnClickListener
{
    public final VideoEditorActivityVideoTemplate activity;

    public ShowFadeControlClickListener(VideoEditorActivityVideoTemplate activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // An empty musicPath means no music has been added, so a toast is shown instead. Playback
        // is paused before the fade controls become visible.
        if (this.activity.musicPath.equalsIgnoreCase("")) {
            // The toast uses activity.context. Returning here leaves playback and the fade
            // controls as they were.
            Toast.makeText(this.activity.context, "Please Add Music!", Toast.LENGTH_SHORT).show();
            return;
        }
        this.activity.pausePlayback();
        this.activity.fadeControlLayout.setVisibility(View.VISIBLE);
    }

}
