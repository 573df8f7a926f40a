/*
 * Glide target that writes each loaded drawable straight into the activity's
 * singleThemePreviewImage. It keeps no reference to the drawable itself.
 */
package app.slideshow.ui;

import android.graphics.drawable.Drawable;

import com.app.videomaker.photomusic.PreviewActivityVideoSlideshow;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/** Shows a frame of the one-transition preview. */
public class SlideshowFrameCallback extends CustomTarget<Drawable> {
    public final PreviewActivityVideoSlideshow activity;

    public SlideshowFrameCallback(PreviewActivityVideoSlideshow activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        activity.singleThemePreviewImage.setImageDrawable(resource);
    }

    /**
     * Left empty, so the image view keeps whatever drawable was last set.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
