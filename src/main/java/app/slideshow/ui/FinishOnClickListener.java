/*
 * Dialog button listener that finishes the given MainSongEditSoundCutter activity whichever button
 * was pressed, since the button index is ignored.
 */
package app.slideshow.ui;

import android.content.DialogInterface;

import com.app.videomaker.photomusic.MainSongEditSoundCutter;

public class FinishOnClickListener implements DialogInterface.OnClickListener {
    public final MainSongEditSoundCutter activity;

    public FinishOnClickListener(MainSongEditSoundCutter mainSongEdit) {
        this.activity = mainSongEdit;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.activity.finish();
    }
}
