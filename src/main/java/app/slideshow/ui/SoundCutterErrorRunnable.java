/*
 * Passes an IOException from a LoadSoundThread to the showError method of the
 * MainSongEditSoundCutter that owns that thread. It is a Runnable, so the report can be posted to
 * run later.
 */
package app.slideshow.ui;

import com.app.videomaker.photomusic.MainSongEditSoundCutter;
import com.app.videomaker.photomusic.R;

import java.io.IOException;

public final class SoundCutterErrorRunnable implements Runnable
{
    public final MainSongEditSoundCutter.LoadSoundThread task;
    public final IOException error;

    public SoundCutterErrorRunnable(MainSongEditSoundCutter.LoadSoundThread task, IOException error)
    {
        this.task = task;
        this.error = error;
    }

    @Override
    public final void run()
    {
        MainSongEditSoundCutter.LoadSoundThread task = this.task;
        IOException error = this.error;

        // outer is the cutter instance that the loading thread belongs to.
        MainSongEditSoundCutter cutter = task.outer;
        cutter.getResources().getText(R.string.read_error);
        cutter.showError(error);
    }
}
