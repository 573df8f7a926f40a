/*
 * Passes a click to the photo editing activity's startPreview, holding only that activity and
 * ignoring which view was clicked.
 */
package app.slideshow.ui;

import android.view.View;

import com.app.videomaker.photomusic.EditSelectedPhotoActivityEmpty;

public final class EditPhotoClickListener implements View.OnClickListener{

    public final EditSelectedPhotoActivityEmpty activity;

    public EditPhotoClickListener(EditSelectedPhotoActivityEmpty activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startPreview();
    }
}
