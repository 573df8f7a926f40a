/*
 * Reacts to the billing client's connection state for the purchase screen. On a successful setup
 * it reads the in-app purchases, hands them to the activity and refreshes its purchase state;
 * otherwise it shows the response code in a toast.
 */
package app.slideshow.ui;

import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.app.videomaker.photomusic.PurchaseItemActivityInappbilling;

import java.util.List;

import app.util.AppUtils;

public class PurchaseListener implements com.android.billingclient.api.BillingClientStateListener {


    public final PurchaseItemActivityInappbilling activity;


    public PurchaseListener(PurchaseItemActivityInappbilling activity) {
        this.activity = activity;
    }

    @Override
    public void onBillingSetupFinished(com.android.billingclient.api.BillingResult billingResult) {
        // Response code 0 is BillingResponseCode.OK in the Play Billing library.
        if (billingResult.getResponseCode() == 0) {
            List<Purchase> purchasesList = this.activity.billingClient.queryPurchases("inapp").getPurchasesList();
            this.activity.handlePurchases(purchasesList);
            PurchaseItemActivityInappbilling.refreshPurchaseState(this.activity);
        } else {
            Toast.makeText(this.activity, AppUtils.newBuilderWith("Error Code: ").append(billingResult.getResponseCode()).toString(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Only a toast is shown; no reconnect is tried here.
        Toast.makeText(this.activity, "You are disconnect from Billing Service", Toast.LENGTH_SHORT).show();
    }
}
