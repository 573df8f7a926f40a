/*
 * Part of RatingDialog's five-image rating row, where each star listener repaints all images and
 * stores the matching count in ratingCount. This one gives the first image the 087 drawable and
 * the other four 086, then records 1. Because every image is set on each tap, the row ends in the
 * one-star state whatever was chosen before, e.g. after five stars, images two to five go back
 * from 087 to 086 and ratingCount drops from 5 to 1.
 */
package app.slideshow.ui;

import android.view.View;
import android.widget.ImageView;

import com.app.videomaker.photomusic.R;

/**
 * Click handler for the first of five rating images.
 */
public final class RateStar1Listener implements View.OnClickListener
{
    /**
     * Dialog whose ratingCount is written; the five images must arrive in on-screen order, since
     * the first is the one marked.
     */
    public final RatingDialog state;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final ImageView thirdImage;
    public final ImageView fourthImage;
    public final ImageView fifthImage;

    public RateStar1Listener(RatingDialog state, ImageView firstImage, ImageView secondImage, ImageView thirdImage, ImageView fourthImage, ImageView fifthImage)
    {
        this.state = state;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.fifthImage = fifthImage;
    }

    @Override
    public final void onClick(View v)
    {
        RatingDialog state = this.state;
        ImageView firstImage = this.firstImage;
        ImageView secondImage = this.secondImage;
        ImageView thirdImage = this.thirdImage;
        ImageView fourthImage = this.fourthImage;
        ImageView fifthImage = this.fifthImage;
        // All five images are reset on each click, so a higher earlier choice is cleared. Only the
        // first image shows the selected drawable.
        firstImage.setImageResource(R.drawable.id_slideshow_video_photo_music_087);
        // Images two to five get 086, the drawable the other star listeners also give to images
        // above their count.
        secondImage.setImageResource(R.drawable.id_slideshow_video_photo_music_086);
        thirdImage.setImageResource(R.drawable.id_slideshow_video_photo_music_086);
        fourthImage.setImageResource(R.drawable.id_slideshow_video_photo_music_086);
        fifthImage.setImageResource(R.drawable.id_slideshow_video_photo_music_086);
        // Matches the single selected image.
        state.ratingCount = 1;
    }
}
