/*
 * Handles the result of connecting to the Play Billing service for a PurchaseHandler. On success
 * it clears the stored pro flag and passes the purchases the client already holds to
 * PurchaseHandler.handlePurchases. If the client is ready, it also asks for the details of one
 * in-app product, and SkuDetailsLogger receives the answer. A failed setup or a disconnect only
 * shows a short toast.
 */
package app.slideshow.ui;

import android.widget.Toast;

import app.util.AppUtils;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BillingListener implements com.android.billingclient.api.BillingClientStateListener {
   public final PurchaseHandler handler;

   public BillingListener(PurchaseHandler handler) {
      this.handler = handler;
   }

   @Override
   public void onBillingSetupFinished(com.android.billingclient.api.BillingResult result) {
      // A response code of 0 is BillingResponseCode.OK.
      if (result.getResponseCode() == 0) {
         ProVersionStore.setProVersion(this.handler.activity, false);
         ProVersionStore.isProVersion(this.handler.activity);
         // queryPurchases returns the purchases the client holds at once, without a callback.
         List<Purchase> purchases = this.handler.billingClient.queryPurchases("inapp").getPurchasesList();
         PurchaseHandler.handlePurchases(this.handler, purchases);
         PurchaseHandler handler = this.handler;
         if (handler.billingClient.isReady()) {
            List skuList = Arrays.asList(new String[]{"13579"});
            ArrayList skus = new ArrayList<>(skuList);
            com.android.billingclient.api.SkuDetailsParams.Builder params = com.android.billingclient.api.SkuDetailsParams.newBuilder();
            params.setType("inapp");
            params.setSkusList(skus);
            handler.billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsLogger(handler));
         }
      } else {
         // Toast length 0 is LENGTH_SHORT; the toast shows the numeric code of the failure.
         Toast.makeText(this.handler.activity, AppUtils.newBuilderWith("Error Code: ").append(result.getResponseCode()).toString(), 0).show();
      }

   }

   @Override
   public void onBillingServiceDisconnected() {
      Toast.makeText(this.handler.activity, "You are disconnect from Billing Service", 0).show();
   }
}
