/*
 * Holds an activity for billing. handlePurchases walks the purchase list, and for each purchase
 * whose SKU equals the fixed id it stores the pro-version flag through ProVersionStore for that
 * activity. A null list throws NullPointerException in the for-each loop.
 */
package app.slideshow.ui;

import android.app.Activity;

import com.android.billingclient.api.Purchase;

import java.util.List;

public class PurchaseHandler {
    public Activity activity;
    public com.android.billingclient.api.BillingClient billingClient;

    public PurchaseHandler(Activity activity) {
        this.activity = activity;
    }

    public static void handlePurchases(PurchaseHandler buyItems, List<Purchase> purchaseList) {
        for (Purchase purchase : purchaseList) {
            purchase.getSku();
            if (purchase.getSku().equals("13579")) {
                ProVersionStore.setProVersion(buyItems.activity, true);
                ProVersionStore.isProVersion(buyItems.activity);
            }
        }
    }
}
