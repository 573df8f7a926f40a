/*
 * Handles the Play Billing reply to the product-details query made by
 * PurchaseItemActivityInappbilling. If the response code is 0 and the list is not empty, it puts
 * an ItemView adapter, built from the activity, the product list and the activity's billingClient,
 * on the activity's recyclerView. If the code is 0 and the list is empty, it shows "No Items
 * Available" and finishes the activity.
 */
package app.slideshow.ui;

import android.widget.Toast;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.app.videomaker.photomusic.PurchaseItemActivityInappbilling;

import java.util.List;

public class BillingSkuListener implements SkuDetailsResponseListener {
    public final PurchaseItemActivityInappbilling activity;

    public BillingSkuListener(PurchaseItemActivityInappbilling activity) {
        this.activity = activity;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult res, List<SkuDetails> skuDetailsList) {
        // The list is built only when res.getResponseCode() is 0. Any other value is shown as an error code, and
        // the screen stays open.
        if (res.getResponseCode() == 0) {
            if (skuDetailsList.size() > 0) {
                PurchaseItemActivityInappbilling activity = this.activity;
                skuDetailsList.size();
                // setAdapter replaces any adapter the list showed before, so each non-empty reply
                // rebuilds the whole product list.
                final ItemView itemView = new ItemView(activity, skuDetailsList, activity.billingClient);
                activity.recyclerView.setAdapter(itemView);
                return;
            }
            skuDetailsList.size();
            Toast.makeText(this.activity, "No Items Available", Toast.LENGTH_SHORT).show();
            this.activity.finish();
            return;
        }
        Toast.makeText(this.activity, "Error Code: " + res.getResponseCode(), Toast.LENGTH_SHORT).show();

    }
}
