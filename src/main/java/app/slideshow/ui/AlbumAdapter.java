/*
 * Binds a list of ImageItem albums into rows that show the album name, the path and a thumbnail
 * loaded with Glide. The constructor derives the sizes once from the screen width, and each newly
 * inflated row gets them applied. Rows are recycled through a ViewHolder stored as the view's tag.
 * A click on a row goes to the listener field, which is set from outside; that listener is cast to
 * the pick-image activity, whose showAlbum opens the album's folder.
 */
package app.slideshow.ui;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.videomaker.photomusic.PickImageForSlideshowActivityEmpty;
import com.app.videomaker.photomusic.R;

import java.util.ArrayList;

public class AlbumAdapter extends ArrayAdapter<ImageItem> {
    public int itemSize = 0;
    public int spacing = 0;
    public int layoutRes;
    public AlbumClickHost listener;
    public ArrayList<ImageItem> items;
    public Context context;
    /**
     * ctx must be an Activity, because it is cast here to read the display metrics and again in
     * getView to obtain the layout inflater.
     */
    public AlbumAdapter(Context ctx, int layoutResourceId, ArrayList<ImageItem> data) {
        super(ctx, layoutResourceId, data);
        layoutRes = layoutResourceId;
        context = ctx;
        items = data;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity)ctx).getWindow().getWindowManager()
                .getDefaultDisplay().getMetrics(displayMetrics);
        // Example: a screen 1080 pixels wide gives itemSize 180 and spacing 45, both by integer
        // division.
        itemSize = displayMetrics.widthPixels / 6;
        spacing = itemSize / 4;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder;

        // Only a freshly inflated row needs its children looked up and resized; a recycled row
        // already carries its holder and its sizes.
        if (row == null) {
            LayoutInflater inflater = ((Activity)context).getLayoutInflater();
            row = inflater.inflate(layoutRes, parent, false);
            holder = new ViewHolder();
            holder.nameText = (TextView)row.findViewById(R.id.name_album);
            holder.pathText = (TextView)row.findViewById(R.id.path_album);
            holder.iconAlbum = (ImageView)row.findViewById(R.id.icon_album);
            holder.iconNext = (ImageView)row.findViewById(R.id.iconNext);

            holder.layoutRoot = (RelativeLayout)row.findViewById(R.id.layoutRoot);
            // The row height and the album icon become an itemSize square, and the next-arrow icon
            // becomes a spacing square.
            holder.layoutRoot.getLayoutParams().height = itemSize;
            holder.iconAlbum.getLayoutParams().width = itemSize;
            holder.iconAlbum.getLayoutParams().height = itemSize;
            holder.iconNext.getLayoutParams().width = spacing;
            holder.iconNext.getLayoutParams().height = spacing;
            row.setTag(holder);
        } else {
            holder = (ViewHolder)row.getTag();
        }
        // Every bind overwrites the texts and the image, so content left over from a recycled row
        // is replaced.
        ImageItem item = items.get(position);
        holder.nameText.setText(item.albumName);
        holder.pathText.setText(item.path);
        // Glide shows the placeholder drawable until item.uri has loaded, and it replaces any
        // earlier request into the same ImageView.
        com.bumptech.glide.Glide.with(context)
                .load(item.uri).
                placeholder(R.drawable.id_slideshow_video_photo_music_135).
                into(holder.iconAlbum);
        // A new listener is bound on every call so it captures this position; the album is looked
        // up in activity.albums, the list behind items.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field is read when the click happens, so a listener assigned after binding
                // still receives it.
                AlbumClickHost listener = AlbumAdapter.this.listener;
                if (listener != null){
                    // The listener must be the pick-image activity; any other AlbumClickHost type
                    // fails this cast.
                    PickImageForSlideshowActivityEmpty activity = (PickImageForSlideshowActivityEmpty) listener;
                    activity.showAlbum(activity.albums.get(position).folderPath);
                }
            }
        });
        return row;
    }

    /**
     * Caches a row's child views so findViewById runs only once per inflated row.
     */
    public static class ViewHolder {
        public TextView nameText;
        public TextView pathText;
        public ImageView iconAlbum;
        public ImageView iconNext;
        public RelativeLayout layoutRoot;
    }
}
