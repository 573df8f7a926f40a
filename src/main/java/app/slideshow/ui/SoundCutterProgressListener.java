/*
 * Progress callback for the sound cutter's media reading. It scales the reported fraction onto the
 * cutter's progress dialog and returns the cutter's keepLoading flag as its result.
 */
package app.slideshow.ui;

import android.app.ProgressDialog;

import com.app.videomaker.photomusic.MainSongEditSoundCutter;

import java.util.Objects;

public final class SoundCutterProgressListener implements MediaReader.ProgressCallback {
    public final MainSongEditSoundCutter soundCutter;

    public SoundCutterProgressListener(MainSongEditSoundCutter mainSongEditSoundCutter) {
        this.soundCutter = mainSongEditSoundCutter;
    }

    @Override
    public final boolean onProgress(double d) {
        MainSongEditSoundCutter mainSongEditSoundCutter = this.soundCutter;
        Objects.requireNonNull(mainSongEditSoundCutter);
        long currentTimeMillis = System.currentTimeMillis();
        // update the dialog at most every 100 ms
        if (currentTimeMillis - mainSongEditSoundCutter.lastUpdateTime > 100) {
            ProgressDialog progressDialog = mainSongEditSoundCutter.progressDialog;
            // d is a fraction of the dialog's maximum. With a max of 100 and d of 0.427, the bar
            // is set to 42, because the int cast drops the remainder.
            progressDialog.setProgress((int) (progressDialog.getMax() * d));
            mainSongEditSoundCutter.lastUpdateTime = currentTimeMillis;
        }
        return mainSongEditSoundCutter.keepLoading;
    }
}
