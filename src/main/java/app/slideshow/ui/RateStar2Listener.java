/*
 * Two-star handler of RatingDialog's rating row; like the other star listeners, it sets all five
 * images and ratingCount on every tap, so the latest tap decides both.
 */
package app.slideshow.ui;

import android.view.View;
import android.widget.ImageView;

import com.app.videomaker.photomusic.R;

import java.util.Objects;

/**
 * Sets the five images to show a rating of two. The first two get one drawable, the last three get
 * the other, and ratingCount becomes 2.
 */
public final class RateStar2Listener implements View.OnClickListener {
    /**
     * Receives ratingCount; it is checked for null before any image changes.
     */
    public final RatingDialog host;
    public final ImageView imageView1;
    public final ImageView imageView2;
    public final ImageView imageView3;
    public final ImageView imageView4;
    public final ImageView imageView5;

    /**
     * The argument order fixes which image counts as first through fifth.
     */
    public RateStar2Listener(RatingDialog host, ImageView imageView1, ImageView imageView2, ImageView imageView3, ImageView image4, ImageView image5) {
        this.host = host;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = image4;
        this.imageView5 = image5;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RatingDialog host = this.host;
        ImageView img1 = this.imageView1;
        ImageView img2 = this.imageView2;
        ImageView img3 = this.imageView3;
        ImageView img4 = this.imageView4;
        ImageView img5 = this.imageView5;
        // Fails here if host is null, before any image changes.
        Objects.requireNonNull(host);
        // Images one and two get 087 and the rest 086, so a tap after, say, a four-star choice
        // turns images three and four back to 086.
        img1.setImageResource(R.drawable.id_slideshow_video_photo_music_087);
        img2.setImageResource(R.drawable.id_slideshow_video_photo_music_087);
        img3.setImageResource(R.drawable.id_slideshow_video_photo_music_086);
        img4.setImageResource(R.drawable.id_slideshow_video_photo_music_086);
        img5.setImageResource(R.drawable.id_slideshow_video_photo_music_086);
        // Written after all five images are set, so the count matches what is shown.
        host.ratingCount = 2;
    }
}
