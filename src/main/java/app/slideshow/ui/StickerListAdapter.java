/*
 * Grid adapter over a list of StickerItem entries. Each cell is a square image loaded from the
 * item's path with Glide, and each cell view gets a StickerItemClickListener built from its
 * holder. The selection listener given at construction is kept in the listener field.
 */
package app.slideshow.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import com.app.videomaker.photomusic.R;
import com.app.videomaker.photomusic.SquareImageViewHelper;

import java.util.ArrayList;

public class StickerListAdapter extends RecyclerView.Adapter {
    /**
     * Held as given, not copied. Changes the owner makes to this list reach the grid only after a
     * notify call on the adapter.
     */
    public ArrayList<StickerItem> items;
    public Context context;
    public StickerSelectListener listener;

    public interface StickerSelectListener {
        void onStickerSelected(String path);
    }

    public class StickerViewHolder extends RecyclerView.ViewHolder {
        public SquareImageViewHelper stickerImage;

        /**
         * Gives code that holds only the view holder a way back to this adapter and its fields.
         */
        public final StickerListAdapter adapter = StickerListAdapter.this;

        public StickerViewHolder(View itemView) {
            super(itemView);
            this.stickerImage = (SquareImageViewHelper) itemView.findViewById(R.id.imgSticker);
            itemView.setOnClickListener(new StickerItemClickListener(this));
        }
    }

    public StickerListAdapter(ArrayList<StickerItem> items, Context context, StickerSelectListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = AppUtils.inflateLayout(parent, R.layout.aa_videomaker_videoslideshow_photomusic_069, parent, false);
        StickerViewHolder viewHolder = new StickerViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        StickerViewHolder holder = (StickerViewHolder) viewHolder;
        String path = this.items.get(position).path;
        com.bumptech.glide.RequestBuilder<Drawable> request = com.bumptech.glide.Glide.with(this.context).load(this.items.get(position).path);
        // Glide first draws a thumbnail at one tenth of the target size, then replaces it with the
        // full image.
        request.thumbnail(0.1F);
        request.into(holder.stickerImage);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
