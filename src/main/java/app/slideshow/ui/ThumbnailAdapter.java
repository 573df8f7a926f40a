/*
 * Adapts a list of ImageItem for a grid. The constructor measures the screen and sets itemWidth to
 * a third of its width. getView makes each cell a square of that size, reuses the cached views
 * through the row's tag, loads the item's path with Glide over a placeholder, and sets an
 * AddImageClickListener that holds the adapter, position and item.
 */
package app.slideshow.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.videomaker.photomusic.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

public class ThumbnailAdapter extends ArrayAdapter<ImageItem> {

    public int itemWidth = 0;
    public ThumbnailClickHost touchListener;

    public static class ThumbnailHolder {
        public ImageView imageView;
        public ImageView clickButton;
        public RelativeLayout rootLayout;

    }

    public int layoutResId;

    public Context context;

    public ArrayList<ImageItem> items;

    public ThumbnailAdapter(Context context, int layoutResourceId, ArrayList<ImageItem> objects) {
        super(context, layoutResourceId, objects);

        this.layoutResId = layoutResourceId;
        this.context = context;
        items = objects;

        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException, here and again in getView.
        Activity activity = (Activity) context;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Integer division: a 1080-pixel-wide screen gives 360, and a 1081-pixel-wide one also
        // gives 360.
        itemWidth = displayMetrics.widthPixels / 3;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ThumbnailHolder holder;

        // Sizes are set only when a row is first inflated; a recycled row already has them from
        // that first pass.
        if (row == null) {
            Activity activity = (Activity) context;
            LayoutInflater inflater = activity.getLayoutInflater();
            row = inflater.inflate(layoutResId, parent, false);
            holder = new ThumbnailHolder();
            holder.imageView = row.findViewById(R.id.imageItem);
            holder.clickButton = row.findViewById(R.id.click);
            holder.rootLayout = row.findViewById(R.id.layoutRoot);

            (holder.rootLayout).getLayoutParams().height = itemWidth;

            (holder.imageView).getLayoutParams().width = itemWidth;
            (holder.imageView).getLayoutParams().height = itemWidth;

            (holder.clickButton).getLayoutParams().width = itemWidth;
            (holder.clickButton).getLayoutParams().height = itemWidth;

            // Storing the holder as the row's tag lets the else branch get back the three views
            // without calling findViewById again.
            row.setTag(holder);
        } else {
            holder = (ThumbnailHolder) row.getTag();
        }

        ImageItem item = items.get(position);

        RequestBuilder<Drawable> request = Glide.with(context).load(item.path);
        // Both callbacks return false, so Glide keeps its normal handling: it sets the image on
        // success and follows its error path on failure.
        request.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean b) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        });
        request.placeholder(R.drawable.id_slideshow_video_photo_music_135).into(holder.imageView);

        // A new listener is set on every call, so a recycled row's click carries the position and
        // item it was last bound to.
        row.setOnClickListener(new AddImageClickListener(this, position, item));
        return row;
    }
}
