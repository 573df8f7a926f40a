/*
 * Lists photos in a RecyclerView and supports drag reordering through the PositionedItemCallbacks
 * methods. mode picks the image source: 1 loads each item's uri, any other value loads its file
 * path. Row taps and the close button are wired per holder to PhotoClickListener and
 * RemovePhotoClickListener, and onItemMoved reorders the backing list directly.
 */
package app.slideshow.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.videomaker.photomusic.R;
import com.app.videomaker.photomusic.SquareImageViewHelper;

import java.util.ArrayList;

import app.util.AppUtils;

public class PhotoListAdapter extends RecyclerView.Adapter implements PositionedItemCallbacks {
    public int mode = 0;
    public final ArrayList<ImageItem> photos;
    public final Context context;
    public SelectionModel listener;

    public PhotoListAdapter(int mode, ArrayList<ImageItem> photos, Context context,SelectionModel listener) {
        this.photos = photos;
        this.mode=mode;
        this.context = context;
        this.listener=listener;
    }

    @Override
    public void onItemMoved(int from, int to) {
        // Remove, then insert at the target index; e.g. moving 0 to 2 on [A,B,C,D] gives
        // [B,C,A,D].
        this.photos.add(to, this.photos.remove(from));
    }

    @Override
    public DraggableRange bindItemState(RecyclerView.ViewHolder holder, int position) {
        // No DraggableRange is supplied for any holder.
        return null;
    }

    @Override
    public boolean canMoveItem(RecyclerView.ViewHolder holder, int sum, int flags, int mag) {
        // Every item may move, whatever the arguments.
        return true;
    }

    @Override
    public void onItemRemoved(int position) {
    }

    @Override
    public void onItemStateChanged(int position, int state, boolean isDrag) {
    }

    static public class PhotoViewHolder extends PositionViewHolder {
        public SquareImageViewHelper thumbnail;

        public PhotoViewHolder(View parent) {
            super(parent);
            thumbnail =  parent.findViewById(R.id.imgViewPhoto);

        }
    }


    @Override
    public int getItemCount() {
        return this.photos.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids come from each ImageItem's id field rather than from the position.
        return this.photos.get(position).id;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
        // Both branches build the same request and differ only in the source loaded.
        if (mode==1){
            com.bumptech.glide.RequestBuilder thumb = com.bumptech.glide.Glide.with(this.context)
                    .load(photos.get(position).uri)
                    .apply(new com.bumptech.glide.request.RequestOptions());
            thumb.thumbnail(0.10f);
            thumb.into(photoViewHolder.thumbnail);
        }else {
            com.bumptech.glide.RequestBuilder thumb = com.bumptech.glide.Glide.with(this.context)
                    .load(photos.get(position).path)
                    .apply(new com.bumptech.glide.request.RequestOptions());
            thumb.thumbnail(0.10f);
            thumb.into(photoViewHolder.thumbnail);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = AppUtils.inflateLayout(parent,
                R.layout.aa_videomaker_videoslideshow_photomusic_06, parent, false);
        final PhotoViewHolder holder;
        holder = new PhotoViewHolder(v);
        // Listeners are bound once per holder at creation, not in onBindViewHolder, so they are
        // not created again as rows are recycled.
        v.setOnClickListener(new PhotoClickListener(this,holder));
        v.findViewById(R.id.item_photo_close_container).setOnClickListener(new RemovePhotoClickListener(this ,holder));
        return holder;
    }



}
