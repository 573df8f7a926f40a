/*
 * Starts a content picker for any image through the app object passed in, then closes the menu
 * dialog that held the entry.
 */
package app.slideshow.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.app.videomaker.photomusic.MainHomeApplication;

/**
 * The crop entry of home's extra menu: picks an image, which comes back to home's
 * onActivityResult as request 300 and goes to the cropper, then the menu closes.
 */
public final class CropClickListener implements View.OnClickListener {
    public final MainHomeApplication app;
    public final Dialog dialog;

    public CropClickListener(MainHomeApplication app, Dialog dialog) {
        this.app = app;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // 300 is the code matched in onActivityResult; changing it here alone would lose the
        // result.
        this.app.startActivityForResult(intent, 300);
        // Dismissed right after launching, so the menu is gone when the picker returns.
        this.dialog.dismiss();
    }
}
