/*
 * Submit handler for a five-star rating dialog: it saves the host's current star count to
 * preferences, then branches on it. Four or more stars open the app's store page and close the
 * dialog. Zero stars play an animation on the rating row and keep the dialog open. Any other count
 * shows a thanks toast, closes the dialog and finishes the host activity.
 */
package app.slideshow.ui;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.Toast;

public final class RatingClickListener implements View.OnClickListener {

    public final RatingDialog host;
    public final Dialog dialog;
    public final LinearLayout layout;
    public final Animation animation;

    @Override
    public final void onClick(View v) {
        // The count is committed before branching, so even a zero rating is stored under
        // "numberRating".
        SharedPreferences.Editor editor = host.activity.getSharedPreferences("DialogRating5Star", 0).edit();
        editor.putInt("numberRating", host.ratingCount);
        editor.commit();
        int rating = host.ratingCount;
        if (rating >= 4) {
            String packageName = host.activity.getPackageName();
            // The market: URI needs an installed store app; if nothing handles it, the catch opens
            // the same details page in a browser over https.
            try {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("market://details?id=" + packageName));
                host.activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                host.activity.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
            dialog.dismiss();
        } else if (rating == 0) {
            // No stars chosen yet: draw attention to the rating bar
            layout.startAnimation(animation);
        } else {
            Toast.makeText(host.activity, "Thanks to Review!", Toast.LENGTH_SHORT).show();
            dialog.dismiss();
            host.activity.finish();
        }
    }

    public RatingClickListener(RatingDialog host, Dialog dialog, LinearLayout layout, Animation animation) {
        this.host = host;
        this.dialog = dialog;
        this.layout = layout;
        this.animation = animation;
    }

}
