/*
 * On click, starts MainSongEditSoundCutter for a result from VideoChangeMusicActivity, with the
 * extra "class" set to "v1". Any exception thrown while starting it is shown as a short toast
 * after the app's error text.
 */
package app.slideshow.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.app.videomaker.photomusic.MainSongEditSoundCutter;
import com.app.videomaker.photomusic.R;
import com.app.videomaker.photomusic.VideoChangeMusicActivity;

public final class OpenSoundCutterClickListener implements View.OnClickListener {
    public final VideoChangeMusicActivity activity;

    @Override
    public final void onClick(View v) {
        VideoChangeMusicActivity activity = this.activity;

        try {
            Intent in = new Intent(activity, MainSongEditSoundCutter.class);
            in.putExtra("class", "v1");
            // Request code 101 marks this reply when the activity's onActivityResult runs after
            // the started screen returns.
            activity.startActivityForResult(in, 101);
        } catch (Exception e) {
            Toast.makeText(activity.getApplication(), activity.getString(R.string.toast_error) + e, Toast.LENGTH_SHORT).show();
        }
    }

    public OpenSoundCutterClickListener(VideoChangeMusicActivity activity) {
        this.activity = activity;
    }
}
