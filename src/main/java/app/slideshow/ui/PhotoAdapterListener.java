package app.slideshow.ui;

import android.view.View;

import com.app.videomaker.photomusic.EditSelectedPhotoActivityEmpty;
import com.app.videomaker.photomusic.MyApplicationVideoSlideshow;
import com.app.videomaker.photomusic.R;

import java.util.Objects;

import c.d.a.c_2;
import c.d.a.f;
import c.d.a.g;

/**
 * PhotoAdapterListener – SelectionModel implementation bound to
 * {@link EditSelectedPhotoActivityEmpty}.
 */
public class PhotoAdapterListener implements SelectionModel {

    public final EditSelectedPhotoActivityEmpty activity;

    public PhotoAdapterListener(EditSelectedPhotoActivityEmpty activity) {
        this.activity = activity;
    }

    /**
     * Removes the photo at the given position and refreshes the list.
     */
    @Override
    public void onItemRemove(View v, int position) {
        // position must be a valid index into the static selectedPhotos list; remove(int) shifts
        // every later photo down by one.
        Objects.requireNonNull(activity.app);
        MyApplicationVideoSlideshow.selectedPhotos.remove(position);
        activity.photoAdapter.a_5.b();
    }

    /**
     * Selects the photo at the given position and loads it into the preview.
     */
    @Override
    public void onItemClick(View v, int position) {
        // selectedIndex is set before loading and the preview path is read through it, so both
        // always refer to the same photo.
        activity.selectedIndex = position;
        c.d.a.o.a_2<c.d.a.o.e_2> options = new c.d.a.o.e_2();
        options.b()
                .j(R.drawable.aa_slideshow_video_photo_music_002)
                .f(R.drawable.aa_slideshow_video_photo_music_001);
        g requestManager = c_2.h(activity.activity);
        Objects.requireNonNull(activity.app);
        f gb = requestManager.n(
                MyApplicationVideoSlideshow.selectedPhotos.get(activity.selectedIndex).path
        ).a(options);
        gb.E(0.1F);
        gb.B(activity.photoPreview);
    }
}
