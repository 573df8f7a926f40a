/*
 * Calls finish on the activity stored at construction each time the attached view is clicked.
 */
package app.slideshow.ui;

import android.view.View;

import com.app.videomaker.photomusic.PurchaseItemActivityInappbilling;

public class FinishClickListener implements View.OnClickListener {
    public final PurchaseItemActivityInappbilling activity;

    public FinishClickListener(PurchaseItemActivityInappbilling activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
