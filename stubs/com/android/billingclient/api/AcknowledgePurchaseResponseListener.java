// Stand-in for Play Billing 2.x (com.android.billingclient.api); see BillingClient.java.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
