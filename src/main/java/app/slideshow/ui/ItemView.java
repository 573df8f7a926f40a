/*
 * RecyclerView adapter for in-app purchase items from the Play Billing library. Each row shows the
 * title and price from its SkuDetails. A tap launches the billing flow for that row's SkuDetails
 * on the stored activity. The list is kept as given and read by position, so the owner must notify
 * the adapter after changing it.
 */
package app.slideshow.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;
import com.app.videomaker.photomusic.R;

import java.util.List;

/**
 * The billing items of the purchase screen: title and price; a tap starts that item's purchase.
 */
public class ItemView extends RecyclerView.Adapter<ItemView.Holder> {
    public final Activity activity;
    public final List<SkuDetails> items;
    /**
     * The BillingResult returned by launchBillingFlow is not read here. Purchase outcomes arrive
     * through the client's purchases listener.
     */
    public final BillingClient billingClient;

    public ItemView(Activity activity, List<SkuDetails> items, BillingClient billingClient) {
        this.activity = activity;
        this.items = items;
        this.billingClient = billingClient;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView price;

        public Holder(View view) {
            super(view);
            title = view.findViewById(R.id.item_title);
            price = view.findViewById(R.id.item_price);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.start_home_purchase_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Declared final so the anonymous listener can capture this row's details. A rebind
        // replaces the listener with one for the new row.
        final SkuDetails details = items.get(position);
        holder.title.setText(details.getTitle());
        holder.price.setText(details.getPrice());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(details).build());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
