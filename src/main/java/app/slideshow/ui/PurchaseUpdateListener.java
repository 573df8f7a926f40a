/*
 * Routes Play Billing purchase results. A successful result with a purchase list goes to
 * PurchaseHandler.handlePurchases, a cancel shows a toast, and anything else shows the numeric
 * response code.
 */
package app.slideshow.ui;

import android.widget.Toast;

import com.android.billingclient.api.Purchase;

import java.util.List;

public class PurchaseUpdateListener implements com.android.billingclient.api.PurchasesUpdatedListener {
    public final PurchaseHandler handler;

    public PurchaseUpdateListener(PurchaseHandler purchaseHandler) {
        this.handler = purchaseHandler;
    }

    @Override
    public void onPurchasesUpdated(com.android.billingclient.api.BillingResult billingResult, List<Purchase> list) {
        // In the Play Billing library, 0 is OK and 1 is USER_CANCELED; an OK result with a null
        // list falls through to the last branch and shows "Error : 0".
        if (billingResult.getResponseCode() == 0 && list != null) {
            PurchaseHandler.handlePurchases(this.handler, list);
        } else if (billingResult.getResponseCode() == 1) {
            // A duration of 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this.handler.activity, "User has been cancelled!", 0).show();
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("Error : ");
            sb.append(billingResult.getResponseCode());
            Toast.makeText(this.handler.activity, sb.toString(), 0).show();
        }
    }
}
