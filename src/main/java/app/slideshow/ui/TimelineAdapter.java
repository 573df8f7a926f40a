/*
 * Supplies the preview timeline's RecyclerView with alternating image and transition-theme cells
 * built from app.imageItems and app.themeList. buildItems flattens both lists into items, and
 * onCreateViewHolder sizes every cell from the screen width. onBindViewHolder restyles the
 * recycled holder as either a photo with its duration or a theme icon. Every bound cell gets a
 * TimelineItemClickListener that carries the adapter, the item and its position, so taps can reach
 * back to items and activity.
 */
package app.slideshow.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.videomaker.photomusic.MyApplicationVideoSlideshow;
import com.app.videomaker.photomusic.ObjectImageForVideoVideoSlideshow;
import com.app.videomaker.photomusic.PreviewActivityVideoSlideshow;
import com.app.videomaker.photomusic.R;
import com.app.videomaker.photomusic.SquareImageViewHelper;
import com.app.videomaker.photomusic.THEMES2DVideoSlideshow;
import com.app.videomaker.photomusic.THEMES3DVideoSlideshow;
import com.app.videomaker.photomusic.THEMESMIXVideoSlideshow;

import java.util.ArrayList;

/**
 * Lists the slideshow images in order, with a theme cell between each pair of neighbouring images.
 */
public class TimelineAdapter extends RecyclerView.Adapter<TimelineAdapter.ThumbViewHolder> {

    /**
     * Owning preview screen. It is also the Glide context for loading thumbnails, and the click
     * listeners reach it through this adapter.
     */
    public PreviewActivityVideoSlideshow activity;
    /**
     * Flat timeline list in display order. A position in the RecyclerView is a position in this
     * list, not an index into imageItems.
     */
    public ArrayList<ObjectImageForVideoVideoSlideshow> items = new ArrayList<>();
    public LayoutInflater inflater;
    /**
     * Shared application state taken from the static instance. imageItems and themeList are read
     * from it on every buildItems call.
     */
    public MyApplicationVideoSlideshow app;

    /**
     * The list is built once here; later changes to imageItems or themeList only show after buildItems
     * runs again and the adapter is notified.
     */
    public TimelineAdapter(PreviewActivityVideoSlideshow _activity) {
        activity = _activity;
        inflater = LayoutInflater.from(activity);
        com.bumptech.glide.Glide.with(activity);
        app = MyApplicationVideoSlideshow.instance;
        // Building in the constructor means the first layout already has the full list without a
        // separate call.
        buildItems();
    }

    // Each image is followed by the theme used for the transition to the next image.
    public final void buildItems() {
        // A new list replaces the old one, so a list obtained earlier is left unchanged.
        items = new ArrayList<>();
        items.clear();

        // With n images the list holds 2n - 1 entries, e.g. 3 images give image, theme, image,
        // theme, image; an empty imageItems gives an empty list.
        if (app.imageItems.size() > 0) {
            for (int i = 0; i < app.imageItems.size(); i++) {
                ObjectImageForVideoVideoSlideshow timelineItem = new ObjectImageForVideoVideoSlideshow();
                // index ties the cell back to its slot in imageItems. mediaItem holds that same
                // entry object, not a copy of it.
                timelineItem.index = i;
                timelineItem.mediaItem = app.imageItems.get(i);
                timelineItem.itemType = ObjectImageForVideoVideoSlideshow.TypeItem.IMAGE;
                items.add(timelineItem);
                // The last image has no theme after it, so themeList needs at least n - 1 entries;
                // theme i sits between image i and i + 1 and shares index i with image i.
                if (i < app.imageItems.size() - 1) {
                    timelineItem = new ObjectImageForVideoVideoSlideshow();
                    timelineItem.index = i;
                    timelineItem.themeItem = app.themeList.get(i);
                    timelineItem.itemType = ObjectImageForVideoVideoSlideshow.TypeItem.THEME;
                    items.add(timelineItem);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Images and theme cells are counted together, so 4 images give 7 rows.
        return items.size();
    }

    @Override
    public ThumbViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the view is not attached to parent here; the RecyclerView adds
        // it itself.
        View itemView = inflater.inflate(R.layout.aa_videomaker_videoslideshow_photomusic_060, parent, false);
        // Cells are a sixth of the screen width wide and 5/4 of that tall, e.g. 1080 px gives 180
        // x 225 with 9 px margins.
        final int dim = (int) (ScreenSize.screenWidth / 6f);
        final int height = dim * 5 / 4;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(dim, height);
        // Margins are a twentieth of the width on every side, so each cell takes dim + dim/10
        // across the row, e.g. 198 px per cell on a 1080 px screen.
        final int margin = dim / 20;
        layoutParams.setMargins(margin, margin, margin, margin);
        itemView.setLayoutParams(layoutParams);

        return new ThumbViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ThumbViewHolder holder, int position) {

        // Holders are recycled between image and theme cells, so each branch below sets again
        // every view property the other branch changes.
        holder.itemView.setVisibility(View.VISIBLE);
        holder.addImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The cell type alone decides the layout; the viewType passed to onCreateViewHolder is
        // ignored, so both kinds share one layout.
        ObjectImageForVideoVideoSlideshow timelineItem = items.get(position);

        switch (timelineItem.itemType) {
            case IMAGE:
                RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.
                        LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                // Image cells fill the whole cell again, undoing the fixed centred size a theme
                // cell may have left on this holder.
                holder.thumbImage.setLayoutParams(imageLayoutParams);
                holder.thumbImage.setPadding(0, 0, 0, 0);
                holder.addImage.setVisibility(View.GONE);
                holder.timeText.setVisibility(View.VISIBLE);
                float time = timelineItem.mediaItem.duration;
                int min = MyApplicationVideoSlideshow.selectedIndex;
                // Duration is divided by 40 and rounded to one decimal, e.g. 100 shows as 2.5s.
                float roundedSeconds = (float) ((Math.round(time / (40.0f) * 10)) / (10.0));
                // The label shows the float as Java prints it, so whole values carry a trailing
                // .0, e.g. 80 becomes 2.0s.
                holder.timeText.setText(roundedSeconds + "s");
                com.bumptech.glide.RequestBuilder imageRequestBuilder =
                        com.bumptech.glide.Glide.with(activity).load(timelineItem.mediaItem.path).apply(new com.bumptech.glide.request.RequestOptions());
                // thumbnail(0.1f) first shows a tenth-size version of the same image while the
                // full one loads into the square view.
                imageRequestBuilder.thumbnail(0.1f);
                imageRequestBuilder.into(holder.thumbImage);
                break;
            case THEME:
                // Theme cells use a smaller centred square, a seventh of the screen width, e.g.
                // 1080 px gives 154 px with 17 px padding.
                final int dim = (int) (ScreenSize.screenWidth / 7f);
                RelativeLayout.LayoutParams imgLayoutParams = new RelativeLayout.LayoutParams(dim, dim);
                // Centring keeps the smaller square in the middle of the cell, which is a sixth of
                // the screen wide. Without the rule it would sit at the top left.
                imgLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                holder.thumbImage.setLayoutParams(imgLayoutParams);
                holder.timeText.setVisibility(View.GONE);
                holder.addImage.setVisibility(View.VISIBLE);
                final int pad = dim / 9;
                holder.thumbImage.setPadding(pad, pad, pad, pad);
                // Ordinals 0, 1 and 2 pick the 2D, 3D and mix theme; any other ordinal loads
                // nothing, so the view keeps whatever image it showed before.
                switch (timelineItem.themeItem.type.ordinal()) {
                    case 0:
                        THEMES2DVideoSlideshow theme2d = timelineItem.themeItem.theme2D;
                        com.bumptech.glide.Glide.with(activity).load(theme2d.getThemeDrawable()).into(holder.thumbImage);
                        break;
                    case 1:
                        THEMES3DVideoSlideshow theme3d = timelineItem.themeItem.theme3D;
                        com.bumptech.glide.Glide.with(activity).load(theme3d.getThemeDrawable()).into(holder.thumbImage);
                        break;
                    case 2:
                        THEMESMIXVideoSlideshow mixTheme = timelineItem.themeItem.themeMix;
                        com.bumptech.glide.Glide.with(activity).load(mixTheme.getThemeDrawable()).into(holder.thumbImage);
                        break;
                }
                break;
        }
        // The position is captured at bind time and is only updated when the item is bound again.
        holder.itemView.setOnClickListener(new TimelineItemClickListener(this, timelineItem, position));
    }


    /**
     * Non-static inner class, so every holder keeps a reference to its adapter.
     */
    public class ThumbViewHolder extends RecyclerView.ViewHolder {

        public View itemView;
        public SquareImageViewHelper thumbImage;
        public ImageView addImage;
        public TextView timeText;

        public ThumbViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            // CENTER_CROP is set only here and onBindViewHolder never changes it, so both cell
            // kinds crop their image.
            thumbImage = (SquareImageViewHelper) itemView.findViewById(R.id.imageThumb);
            thumbImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addImage = (ImageView) itemView.findViewById(R.id.imageAdd);
            timeText = (TextView) itemView.findViewById(R.id.tvTimeofImg);
        }

    }
}
