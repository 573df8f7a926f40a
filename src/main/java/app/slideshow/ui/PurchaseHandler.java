package app.slideshow.ui;

import android.app.Activity;

import com.android.billingclient.api.Purchase;

import java.util.List;

public class PurchaseHandler {
    public Activity activity;
    public c.a.a.a.c_2 billingClient;

    public PurchaseHandler(Activity activity) {
        this.activity = activity;
    }

    public static void handlePurchases(PurchaseHandler buyItems, List<Purchase> purchaseList) {
        for (Purchase purchase : purchaseList) {
            purchase.a();
            if (purchase.a().equals("13579")) {
                ProVersionStore.setProVersion(buyItems.activity, true);
                ProVersionStore.isProVersion(buyItems.activity);
            }
        }
    }
}
