package app.slideshow.ui;

import android.view.View;

import com.app.videomaker.photomusic.EditSelectedPhotoActivityEmpty;
import com.app.videomaker.photomusic.MyApplicationVideoSlideshow;
import com.app.videomaker.photomusic.R;

import java.util.Objects;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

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
        // position must be a valid index into the static imageItems list; remove(int) shifts
        // every later photo down by one.
        Objects.requireNonNull(activity.app);
        MyApplicationVideoSlideshow.imageItems.remove(position);
        // Keeps the preview's index inside the shortened list.
        if (activity.selectedIndex >= MyApplicationVideoSlideshow.imageItems.size()) {
            activity.selectedIndex = MyApplicationVideoSlideshow.imageItems.size() - 1;
        }
        activity.photoAdapter.notifyDataSetChanged();
    }

    /**
     * Selects the photo at the given position and loads it into the preview.
     */
    @Override
    public void onItemClick(View v, int position) {
        // selectedIndex is set before loading and the preview path is read through it, so both
        // always refer to the same photo.
        activity.selectedIndex = position;
        com.bumptech.glide.request.BaseRequestOptions<com.bumptech.glide.request.RequestOptions> options = new com.bumptech.glide.request.RequestOptions();
        options.centerCrop()
                .placeholder(R.drawable.aa_slideshow_video_photo_music_002)
                .error(R.drawable.aa_slideshow_video_photo_music_001);
        RequestManager requestManager = Glide.with(activity.activity);
        Objects.requireNonNull(activity.app);
        RequestBuilder previewRequest = requestManager.load(
                MyApplicationVideoSlideshow.imageItems.get(activity.selectedIndex).path
        ).apply(options);
        previewRequest.thumbnail(0.1F);
        previewRequest.into(activity.photoPreview);
    }
}
