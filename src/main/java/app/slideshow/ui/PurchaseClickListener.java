/*
 * Click handler that starts the in-app purchase flow by passing its stored activity to the static
 * startPurchase method of that activity's class.
 */
package app.slideshow.ui;

import android.view.View;

import com.app.videomaker.photomusic.PurchaseItemActivityInappbilling;

public class PurchaseClickListener implements View.OnClickListener {

    public final PurchaseItemActivityInappbilling activity;


    public PurchaseClickListener(PurchaseItemActivityInappbilling activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PurchaseItemActivityInappbilling.startPurchase(activity);
    }

}
