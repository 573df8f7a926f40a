/*
 * Shows a five-star rating dialog over an Activity. The constructor loads a stored count from
 * private preferences. showDialog builds the dialog, wires each star to its own listener that
 * holds all five star views, and animates the main layout. It also connects discard, which
 * dismisses the dialog and finishes the activity, and keep, which goes to RatingClickListener.
 */
package app.slideshow.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.videomaker.photomusic.R;

import app.util.AppUtils;

public class RatingDialog {

    public Activity activity;
    /**
     * Read from the "numberRating" key of the "DialogRating5Star" preferences, and 0 when the key
     * is missing; nothing in this class writes it back.
     */
    public int ratingCount = 0;

    public RatingDialog(Activity activity) {
        this.activity = activity;
        ratingCount = activity.getSharedPreferences("DialogRating5Star", Context.MODE_PRIVATE).getInt("numberRating", 0);
    }


    public void showDialog() {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.aa_videomaker_videoslideshow_photomusic_024);
        // The view returned for R.id.viewstar is cast to LinearLayout, so that layout element must
        // be a LinearLayout or the cast throws.
        LinearLayout mainLayout = (LinearLayout) AppUtils.setupDialogView(0, dialog.getWindow(), dialog, true, R.id.viewstar);
        final ImageView star1 = dialog.findViewById(R.id.iconRate1Star);
        final ImageView star2 = dialog.findViewById(R.id.iconRate2Star);
        final ImageView star3 = dialog.findViewById(R.id.iconRate3Star);
        final ImageView star4 = dialog.findViewById(R.id.iconRate4Star);
        final ImageView star5 = dialog.findViewById(R.id.iconRate5Star);
        // Each star listener receives this RatingDialog plus all five star views, so a handler has
        // access to every star, not just the one that was clicked.
        star1.setOnClickListener(new RateStar1Listener(this, star1, star2, star3, star4, star5));
        star2.setOnClickListener(new RateStar2Listener(this, star1, star2, star3, star4, star5));
        star3.setOnClickListener(new RateStar3Listener(this, star1, star2, star3, star4, star5));
        star4.setOnClickListener(new RateStar4Listener(this, star1, star2, star3, star4, star5));
        star5.setOnClickListener(new RateStar5Listener(this, star1, star2, star3, star4, star5));
        // The same Animation object starts on mainLayout now and is also passed to the keep-button
        // listener below.
        Animation myAnim = AnimationUtils.loadAnimation(activity, R.anim.amin_01);
        mainLayout.startAnimation(myAnim);
        ((TextView) dialog.findViewById(R.id.tv_discard)).setOnClickListener(new DismissAndFinishClickListener(this, dialog));
        ((TextView) dialog.findViewById(R.id.tv_keep)).setOnClickListener(new RatingClickListener(this, dialog, mainLayout, myAnim));
        dialog.show();
    }
}
