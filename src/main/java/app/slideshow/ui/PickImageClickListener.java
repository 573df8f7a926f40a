/*
 * Click handler for one slideshow row that opens the system image gallery with request code 9162,
 * after storing the row's position as the owning template's selectedIndex. If no app can handle
 * the pick intent, a toast reports the error.
 */
package app.slideshow.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.app.videomaker.photomusic.R;

public final class PickImageClickListener implements View.OnClickListener {

    public final SlideshowAdapter row;
    public final int position;


    public PickImageClickListener(SlideshowAdapter row, int position) {
        this.row = row;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // The pick goes ahead only when the download dialog exists and is not showing; a null
        // dialog also gets the wait toast.
        if (this.row.listener.template.downloadDialog == null || this.row.listener.template.downloadDialog.isShowing()) {
            Toast.makeText(this.row.listener.template.context, "Please Wait while Creating Video.", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        try {
            this.row.listener.template.selectedIndex = this.position;
            this.row.listener.template.startActivityForResult(intent, 9162);
        } catch (ActivityNotFoundException unused) {
            Toast.makeText(this.row.listener.template.context, R.string.crop__pick_error, Toast.LENGTH_SHORT).show();
        }

    }
}
