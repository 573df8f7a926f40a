/*
 * Opens the system content picker, limited to images, on the home activity.
 */
package app.slideshow.ui;

import android.content.Intent;
import android.view.View;

import com.app.videomaker.photomusic.MainHomeApplication;

/**
 * Home's photo editor button: picks one image, which comes back to home's onActivityResult as
 * request 200 and opens the photo editor.
 */
public final class PhotoEditorClickListener implements View.OnClickListener {
    public final MainHomeApplication app;

    public PhotoEditorClickListener(MainHomeApplication app) {
        this.app = app;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // 200 must match the request code that home's onActivityResult tests for this result.
        this.app.startActivityForResult(intent, 200);
    }
}
