package app.slideshow.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.videomaker.photomusic.R;
import com.app.videomaker.photomusic.SquareImageViewHelper;

import java.util.ArrayList;

import c.a.b.a.a_2;

/**
 * Reorderable photo list; mode 1 loads each photo by uri, any other mode by path.
 */
public class PhotoListAdapter extends RecyclerView.e_2 implements PositionedItemCallbacks {
    public int mode = 0;
    public final ArrayList<PhotoItem> photos;
    public final Context context;
    public SelectionModel listener;

    public PhotoListAdapter(int mode, ArrayList<PhotoItem> photos, Context context,SelectionModel listener) {
        this.photos = photos;
        this.mode=mode;
        this.context = context;
        this.listener=listener;
    }

    @Override
    public void onItemMoved(int from, int to) {
        // Remove-then-insert shifts every item between from and to by one; e.g. moving 0 to 2 in
        // [A, B, C] gives [B, C, A].
        this.photos.add(to, this.photos.remove(from));
    }

    @Override
    public DraggableRange bindItemState(RecyclerView.y holder, int position) {
        return null;
    }

    @Override
    public boolean canMoveItem(RecyclerView.y holder, int sum, int flags, int mag) {
        // Every item may be moved; the arguments are not consulted.
        return true;
    }

    /**
     * Removal does not change photos in this callback.
     */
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
    public int o() {
        return this.photos.size();
    }

    /**
     * Returns the photo's id rather than the position, so the value follows the photo after
     * onItemMoved.
     */
    @Override
    public long p(int position) {
        return this.photos.get(position).id;
    }

    @Override
    public void v(RecyclerView.y holder, final int position) {
        PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
        // Both branches apply the same options and thumbnail size; only the source differs.
        if (mode==1){
            c.d.a.f thumb = c.d.a.c_2.g(this.context)
                    .l(photos.get(position).uri)
                    .a(new c.d.a.o.e_2());
            thumb.E(0.10f);
            thumb.B(photoViewHolder.thumbnail);
        }else {
            c.d.a.f thumb = c.d.a.c_2.g(this.context)
                    .n(photos.get(position).path)
                    .a(new c.d.a.o.e_2());
            thumb.E(0.10f);
            thumb.B(photoViewHolder.thumbnail);
        }
    }

    @Override
    public RecyclerView.y x(ViewGroup parent, int viewType) {
        View v = a_2.J(parent,
                R.layout.aa_videomaker_videoslideshow_photomusic_06, parent, false);
        final PhotoViewHolder holder;
        holder = new PhotoViewHolder(v);
        // Both click listeners are created once per holder, not on each bind.
        v.setOnClickListener(new PhotoClickListener(this,holder));
        v.findViewById(R.id.item_photo_close_container).setOnClickListener(new ItemClickListener4(this ,holder));
        return holder;
    }



}
