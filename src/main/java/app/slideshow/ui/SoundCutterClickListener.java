/*
 * Click handler on the preview screen. It hides the loader, sizes the play seek bar to appState's
 * total length and stores a derived duration in Constantv2.durationVideo. It then opens
 * MainSongEditSoundCutter for the selected item's file with request code 101, so the result
 * returns to the activity's onActivityResult. Any exception along the way is shown as a toast with
 * the error text instead of propagating.
 */
package app.slideshow.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.app.videomaker.photomusic.Constantv2;
import com.app.videomaker.photomusic.MainSongEditSoundCutter;
import com.app.videomaker.photomusic.MyApplicationVideoSlideshow;
import com.app.videomaker.photomusic.PreviewActivityVideoSlideshow;
import com.app.videomaker.photomusic.R;

public final class SoundCutterClickListener implements View.OnClickListener {
    public final PreviewActivityVideoSlideshow activity;

    public SoundCutterClickListener(PreviewActivityVideoSlideshow activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        PreviewActivityVideoSlideshow activity = this.activity;
        activity.loaderView.setVisibility(View.GONE);
        try {
            int sample = activity.ratioIndexes[4];
            float duration = activity.appState.getTotalLength();
            int selectedIndex = MyApplicationVideoSlideshow.selectedIndex;
            // Truncated to int. For example, a total length of 4000 gives 100, and the next
            // statement rebuilds 100 as 1·60 + 40, so durationVideo is seconds × 1000, here
            // 100000.
            int seconds = (int) (duration / 40.0F);
            activity.playSeekBar.setMax((int) activity.appState.getTotalLength());
            Constantv2.durationVideo = (Integer.valueOf(seconds / 60).intValue() * 60 + Integer.valueOf(seconds % 60).intValue())
                    * 1000;
            Intent trimmer = new Intent(activity, MainSongEditSoundCutter.class);
            trimmer.putExtra("mp3file", MyApplicationVideoSlideshow.selectedVideoItem.filePath);
            trimmer.putExtra("class", "v1");
            trimmer.putExtra("FROM_ACTIVITY", 0);
            activity.startActivityForResult(trimmer, 101);
        } catch (Exception ex) {
            Toast.makeText(activity.getApplication(), activity.getString(R.string.toast_error) + ex, Toast.LENGTH_SHORT).show();
        }
    }
}
