/*
 * Five-star handler of RatingDialog's rating row: all five images get 087, the drawable the lower
 * star listeners give only up to their count, and ratingCount becomes 5.
 */
package app.slideshow.ui;

import android.view.View;
import android.widget.ImageView;

import com.app.videomaker.photomusic.R;

public final class RateStar5Listener implements View.OnClickListener {
    public final RatingDialog owner;
    public final ImageView image1;
    public final ImageView image2;
    public final ImageView image3;
    public final ImageView image4;
    public final ImageView image5;

    /**
     * No image gets 086 here, so every 086 left by a lower rating is replaced.
     */
    public final void onClick(View it) {
        RatingDialog ratingDialog = this.owner;
        ImageView image1 = this.image1;
        ImageView image2 = this.image2;
        ImageView image3 = this.image3;
        ImageView image4 = this.image4;
        ImageView image5 = this.image5;
        image1.setImageResource(R.drawable.id_slideshow_video_photo_music_087);
        image2.setImageResource(R.drawable.id_slideshow_video_photo_music_087);
        image3.setImageResource(R.drawable.id_slideshow_video_photo_music_087);
        image4.setImageResource(R.drawable.id_slideshow_video_photo_music_087);
        image5.setImageResource(R.drawable.id_slideshow_video_photo_music_087);
        // There is no null check before this, so a null owner throws only after the images have
        // changed.
        ratingDialog.ratingCount = 5;
    }

    /**
     * Images are taken in on-screen order, first to fifth, as in the other star listeners.
     */
    public RateStar5Listener(RatingDialog owner, ImageView image1, ImageView image2, ImageView image3, ImageView image4, ImageView image5) {
        this.owner = owner;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.image4 = image4;
        this.image5 = image5;
    }
}
