package app.slideshow.ui;

import android.content.DialogInterface;

import com.app.videomaker.photomusic.MainSongEditSoundCutter;

public final class SoundCutterCancelListener implements DialogInterface.OnCancelListener {
    public final MainSongEditSoundCutter cutter;

    @Override 
    public final void onCancel(DialogInterface dialogInterface) {
        // Cancelling the dialog, for example with back or an outside touch, resets the showing
        // flag and stops the load.
        this.cutter.isDialogShowing = false;
        this.cutter.keepLoading = false;
    }

    public SoundCutterCancelListener(MainSongEditSoundCutter mainSongEditSoundCutter) {
        this.cutter = mainSongEditSoundCutter;
    }
}
