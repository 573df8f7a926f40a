/*
 * Three-star handler for RatingDialog's five rating thumbnails. Every tap repaints all five, not
 * just the changed ones, so the result never depends on the earlier tap. For example, after
 * RateStar5Listener has set all five to 087, this tap returns thumbnails four and five to 086 and
 * lowers ratingCount from 5 to 3. Going the other way, after one star, thumbnails two and three
 * change from 086 to 087.
 */
package app.slideshow.ui;

import android.view.View;
import android.widget.ImageView;

import com.app.videomaker.photomusic.R;

/**
 * Resets the five rating thumbnails to a three-of-five state and records that count.
 */
public final class RateStar3Listener implements View.OnClickListener {
            /**
             * Dialog whose ratingCount is written; there is no null check, so a null state throws
             * only after the thumbnails have changed.
             */
            public final RatingDialog state;
            public final ImageView thumbOne;
            public final ImageView thumbTwo;
            public final ImageView thumbThree;
            public final ImageView thumbFour;
            public final ImageView thumbFive;

            /**
             * The argument order fixes which thumbnail counts as first through fifth, so the
             * caller must pass them in on-screen order.
             */
            public RateStar3Listener(RatingDialog state, ImageView thumbOne, ImageView thumbTwo, ImageView thumbThree, ImageView thumbFour, ImageView thumbFive) {
                this.state = state;
                this.thumbOne = thumbOne;
                this.thumbTwo = thumbTwo;
                this.thumbThree = thumbThree;
                this.thumbFour = thumbFour;
                this.thumbFive = thumbFive;
            }

            @Override
            public final void onClick(View view) {
                RatingDialog state = this.state;
                ImageView thumbOne = this.thumbOne;
                ImageView thumbTwo = this.thumbTwo;
                ImageView thumbThree = this.thumbThree;
                ImageView thumbFour = this.thumbFour;
                ImageView thumbFive = this.thumbFive;
                // The first three thumbnails get one drawable and the last two another, matching
                // the ratingCount of 3 set below. Keep the drawable split and the count in step if
                // either changes.
                thumbOne.setImageResource(R.drawable.id_slideshow_video_photo_music_087);
                thumbTwo.setImageResource(R.drawable.id_slideshow_video_photo_music_087);
                thumbThree.setImageResource(R.drawable.id_slideshow_video_photo_music_087);
                thumbFour.setImageResource(R.drawable.id_slideshow_video_photo_music_086);
                thumbFive.setImageResource(R.drawable.id_slideshow_video_photo_music_086);
                state.ratingCount = 3;
            }
        }
