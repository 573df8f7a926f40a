package app.slideshow.ui;

import android.widget.Toast;

import app.util.AppUtils;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BillingListener implements c.a.a.a.e_2 {
   public final PurchaseHandler handler;

   public BillingListener(PurchaseHandler handler) {
      this.handler = handler;
   }

   @Override
   public void a(c.a.a.a.g result) {
      if (result.a == 0) {
         // Pro status is cleared before the queried purchases are handled.
         ProVersionStore.setProVersion(this.handler.activity, false);
         ProVersionStore.isProVersion(this.handler.activity);
         List<Purchase> purchases = this.handler.billingClient.b("inapp").a;
         PurchaseHandler.handlePurchases(this.handler, purchases);
         PurchaseHandler handler = this.handler;
         if (handler.billingClient.a()) {
            // The details query asks for this single in-app product id.
            List skuList = Arrays.asList(new String[]{"13579"});
            ArrayList skus = new ArrayList<>(skuList);
            c.a.a.a.i params = new c.a.a.a.i();
            params.a = "inapp";
            params.b = skus;
            handler.billingClient.c(params, new SkuDetailsListener(handler));
         }
      } else {
         // The numeric result code is shown as-is in a short toast.
         Toast.makeText(this.handler.activity, AppUtils.newBuilderWith("Error Code: ").append(result.a).toString(), 0).show();
      }

   }

   @Override
   public void b() {
      Toast.makeText(this.handler.activity, "You are disconnect from Billing Service", 0).show();
   }
}
