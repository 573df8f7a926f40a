/*
 * Shows whether the pro version is active and lets the user buy the single in-app item.
 * startPurchase creates the billing client, which sends purchase updates to PurchaseHandler, and
 * starts the connection, which PurchaseListener follows up. refreshPurchaseState needs
 * billingClient to be set already, so startPurchase must run first. Item details arrive
 * asynchronously in BillingSkuListener, and the connection is ended in onDestroy.
 */
package com.app.videomaker.photomusic;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetailsParams;

import app.slideshow.ui.BillingSkuListener;
import app.slideshow.ui.FinishClickListener;
import app.slideshow.ui.ProVersionStore;
import app.slideshow.ui.PurchaseClickListener;
import app.slideshow.ui.PurchaseHandler;
import app.slideshow.ui.PurchaseListener;
import app.slideshow.ui.PurchaseUpdateListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Remove-ads screen (home's remove_ads): connects to billing, lists the pro item ("13579") and
 * starts its purchase; owning it sets the pro flag.
 */
public class PurchaseItemActivityInappbilling extends AppCompatActivity {
    /**
     * Null until startPurchase runs, which is why onDestroy checks it.
     */
    public BillingClient billingClient;
    public RecyclerView recyclerView;
    public TextView statusView;

    /** Connects; PurchaseListener then reads the owned items and refreshes the screen. */
    public static void startPurchase(PurchaseItemActivityInappbilling activity) {
        activity.billingClient = app.util.SharedHelpers.createBillingClient(activity, new PurchaseUpdateListener(new PurchaseHandler(activity)));
        activity.billingClient.startConnection(new PurchaseListener(activity));
    }

    /** Shows the pro state, and lists the pro item while it is not owned. */
    public static void refreshPurchaseState(PurchaseItemActivityInappbilling activity) {
        boolean pro = ProVersionStore.isProVersion(activity);
        activity.statusView.setText(pro ? R.string.start_home_pro_active : R.string.start_home_pro_inactive);
        // Details are requested only when the item is not owned and the connection is ready.
        // Otherwise only the status text changes.
        if (!pro && activity.billingClient.isReady()) {
            SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
            // Asks for the single in-app product by its id.
            params.setSkusList(new ArrayList<>(Arrays.asList("13579")));
            params.setType("inapp");
            activity.billingClient.querySkuDetailsAsync(params.build(), new BillingSkuListener(activity));
        }
    }

    public void handlePurchases(List<Purchase> purchases) {
        // A null list is ignored; otherwise every purchase goes to PurchaseHandler.
        if (purchases != null) {
            PurchaseHandler.handlePurchases(new PurchaseHandler(this), purchases);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_home_purchase);
        statusView = findViewById(R.id.purchase_status);
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.back).setOnClickListener(new FinishClickListener(this));
        // onCreate itself does not connect; the purchase button's listener starts that.
        findViewById(R.id.purchase_start).setOnClickListener(new PurchaseClickListener(this));
    }

    @Override
    public void onDestroy() {
        if (billingClient != null) {
            billingClient.endConnection();
        }
        super.onDestroy();
    }
}
