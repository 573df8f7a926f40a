/*
 * Handles clicks on the volume control. When the activity's musicPath is non-empty, it pauses
 * playback and shows the volume panel, with its label and seek bar set to the stored volumeLevel.
 * Otherwise it shows a short toast instead. musicPath must not be null, because equalsIgnoreCase
 * is called on it.
 */
package app.slideshow.ui;

import android.view.View;
import android.widget.Toast;

import com.app.videomaker.photomusic.VideoChangeMusicActivity;

public final class ChangeMusicClickListener implements View.OnClickListener {
    public final VideoChangeMusicActivity activity;

    public ChangeMusicClickListener(VideoChangeMusicActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VideoChangeMusicActivity activity = this.activity;
        if (!activity.musicPath.equalsIgnoreCase("")) {
            activity.pausePlayback();
            activity.volumeControlView.setVisibility(View.VISIBLE);
            activity.seekbarVolumeText.setText("" + activity.volumeLevel);
            activity.volumeSeekBar.setProgress(activity.volumeLevel);
            return;
        }
        Toast.makeText(activity.activity, "Please Add Music!", Toast.LENGTH_SHORT).show();
    }
}
