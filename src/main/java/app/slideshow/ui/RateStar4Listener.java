/*
 * Handles a tap on the fourth star of the rating dialog. It sets stars one to four to one drawable
 * and star five to another, then records a rating of 4 on the dialog.
 */
package app.slideshow.ui;

import android.view.View;
import android.widget.ImageView;

import com.app.videomaker.photomusic.R;

public final class RateStar4Listener implements View.OnClickListener {
    public final RatingDialog owner;
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;

    public RateStar4Listener(RatingDialog owner, ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5) {
        this.owner = owner;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
    }

    @Override
    public final void onClick(View view) {
        // All five images are set on every tap, so the result does not depend on which stars
        // earlier taps changed.
        this.star1.setImageResource(R.drawable.id_slideshow_video_photo_music_087);
        this.star2.setImageResource(R.drawable.id_slideshow_video_photo_music_087);
        this.star3.setImageResource(R.drawable.id_slideshow_video_photo_music_087);
        this.star4.setImageResource(R.drawable.id_slideshow_video_photo_music_087);
        this.star5.setImageResource(R.drawable.id_slideshow_video_photo_music_086);
        // Overwrites the dialog's stored rating rather than adding to it, so the latest tap
        // decides the value.
        this.owner.ratingCount = 4;
    }
}
