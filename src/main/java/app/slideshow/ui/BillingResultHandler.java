package app.slideshow.ui;

import com.app.videomaker.photomusic.SubscribeActivityInappbilling;

public class BillingResultHandler implements c.a.a.a.b_2 {
    public final SubscribeActivityInappbilling activity;

    public BillingResultHandler(SubscribeActivityInappbilling subscribeActivity) {
        this.activity = subscribeActivity;
    }

    /**
     * The loading view is hidden (8 is View.GONE) only on response code 0. Other codes leave it
     * showing.
     */
    public void a(c.a.a.a.g result) {
        if (result.a == 0) {
            this.activity.loadingView.setVisibility(8);
        }
    }
}
