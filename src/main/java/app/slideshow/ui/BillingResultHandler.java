/*
 * Hides the subscription screen's loading view once Google Play Billing reports that a purchase
 * acknowledgement succeeded.
 */
package app.slideshow.ui;

import com.app.videomaker.photomusic.SubscribeActivityInappbilling;

public class BillingResultHandler implements com.android.billingclient.api.AcknowledgePurchaseResponseListener {
    public final SubscribeActivityInappbilling activity;

    public BillingResultHandler(SubscribeActivityInappbilling subscribeActivity) {
        this.activity = subscribeActivity;
    }

    public void onAcknowledgePurchaseResponse(com.android.billingclient.api.BillingResult result) {
        // Code 0 is the billing library's OK response; on any other code the loading view stays as
        // it is.
        if (result.getResponseCode() == 0) {
            this.activity.loadingView.setVisibility(8);
        }
    }
}
