// Stand-in for Play Billing 2.x (com.android.billingclient.api); see BillingClient.java.
package com.android.billingclient.api;

public final class BillingResult {
    private final int responseCode;

    /**
     * Carries no debug message, unlike the library's BillingResult.
     */
    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
