/*
 * Extra-menu entry that opens the sound cutter screen from the app's host activity and then closes
 * the menu.
 */
package app.slideshow.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.app.videomaker.photomusic.MainHomeApplication;
import com.app.videomaker.photomusic.MainSongEditSoundCutter;

public class ExtraSoundCutterClickListener implements View.OnClickListener {
    /**
     * Provides hostActivity as the Intent's context and startActivity to launch the screen.
     */
    public final MainHomeApplication app;
    public final Dialog dialog;

    public ExtraSoundCutterClickListener(MainHomeApplication app, Dialog dialog) {
        this.app = app;
        this.dialog = dialog;
    }

    /**
     * The cutter screen receives the extra "class" set to "v3". The dialog is dismissed only after
     * startActivity returns.
     */
    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Intent intent = new Intent(this.app.hostActivity, MainSongEditSoundCutter.class);
        intent.putExtra("class", "v3");
        this.app.startActivity(intent);
        // Unlike ExtraVideoClickListener, this handler has no null check, so the dialog must be
        // set.
        this.dialog.dismiss();
    }
}
