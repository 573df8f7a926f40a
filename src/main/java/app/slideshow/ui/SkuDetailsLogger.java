/*
 * Receives the billing library's SKU details response. For response code 0 with a non-empty list,
 * it builds one "Item: <index> : <details>" string per entry. The PurchaseHandler passed to the
 * constructor is not kept.
 */
package app.slideshow.ui;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsResponseListener;

public class SkuDetailsLogger implements SkuDetailsResponseListener {


    public SkuDetailsLogger(PurchaseHandler purchaseHandler) {

    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        // Code 0 is the billing library's OK code. Any other code, or an empty list, means the
        // method does nothing.
        if (billingResult.getResponseCode() == 0 && skuDetailsList.size() > 0) {
            skuDetailsList.size();
            for (int i = 0; i < skuDetailsList.size(); i++) {
                StringBuilder sb = new StringBuilder();
                sb.append("Item: ");
                sb.append(i);
                sb.append(" : ");
                sb.append(skuDetailsList.get(i));
                sb.toString();
            }
        }
    }
}
