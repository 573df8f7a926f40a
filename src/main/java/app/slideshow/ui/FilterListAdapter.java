/*
 * Builds the rows of a RecyclerView filter picker once, in the constructor: a fixed first row,
 * then either rows supplied by the config or rows made from files on disk. Each cell is sized from
 * ScreenSize.screenWidth when it is created. On binding, the row's label, label colour, thumbnail
 * and highlight depend on two things: whether a file for it exists in AppFileUtils.filterDir, and
 * whether its text matches app.filterName. A tap hands the row's position, item and file to
 * FilterClickListener. Nothing here refills items after construction.
 */
package app.slideshow.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;
import com.app.videomaker.photomusic.ConfigValuesApiData;
import com.app.videomaker.photomusic.MyApplicationVideoSlideshow;
import com.app.videomaker.photomusic.PreviewActivityVideoSlideshow;
import com.app.videomaker.photomusic.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;

/**
 * Adapter for the filter picker. Row 0 is always the "No Filter" entry. The other rows come from
 * ConfigValuesApiData.filterItems when that list is non-empty; otherwise they come from the files
 * under AppFileUtils.filterDir.
 */
public class FilterListAdapter extends RecyclerView.Adapter {

    public PreviewActivityVideoSlideshow activity;
    public LayoutInflater inflater;
    /**
     * Read from the static MyApplicationVideoSlideshow.instance when the adapter is created. It
     * supplies blankFilterPath for the first row and filterName for the selection check.
     */
    public MyApplicationVideoSlideshow app = MyApplicationVideoSlideshow.instance;
    /**
     * TextStyle is reused as a filter row: text is both the label and the key for file lookup and
     * selection, and fontName is the thumbnail source. For the first row and for file rows, color
     * holds the same value as fontName.
     */
    public ArrayList<TextStyle> items;

    public FilterListAdapter(PreviewActivityVideoSlideshow _activity) {
        activity = _activity;
        inflater = LayoutInflater.from(activity);
        Glide.with(activity);

        items = new ArrayList<>();
        items.clear();

        // This entry stands for "no filter". onBindViewHolder treats position 0 by index alone and
        // never checks a file for it.
        TextStyle textStyle = new TextStyle();
        textStyle.text = "No Filter";
        // Both fields get the blank path, but no thumbnail is ever loaded for row 0, because
        // binding clears its image instead.
        textStyle.fontName = app.blankFilterPath;
        textStyle.color = app.blankFilterPath;
        items.add(textStyle);

        // The config list takes precedence. The directory is scanned only when the config list is
        // empty.
        if (ConfigValuesApiData.filterItems.size() > 0) {
            for (int i = 0; i < ConfigValuesApiData.filterItems.size(); i++)
                items.add(ConfigValuesApiData.filterItems.get(i));
        } else {
            loadFiles(AppFileUtils.filterDir);
        }

    }

    /**
     * Creates dir if it is missing, then recurses into subdirectories. It adds one entry per plain
     * file, with the file name as text and the absolute path as fontName and color. Entries follow
     * the order listFiles returns, which is not sorted.
     */
    public void loadFiles(File dir){

        if (!dir.exists()) {
            // The result of mkdirs is not checked. If the folder still cannot be listed, listFiles
            // returns null and the check below ends the scan.
            dir.mkdirs();
        }

        File[] files = dir.listFiles();
        // A folder that could not be made or read lists nothing.
        if (files == null) {
            return;
        }

        for (File f : files) {

            if (f.isDirectory()) {
                // Recursion has no depth limit. Files from nested folders are added with only
                // their own name as text, not their path relative to dir.
                loadFiles(f);
            }
            else {

                TextStyle textStyle = new TextStyle();
                textStyle.text = f.getName();
                textStyle.fontName = f.getAbsolutePath();
                textStyle.color = f.getAbsolutePath();
                items.add(textStyle);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = inflater.inflate(R.layout.aa_videomaker_videoslideshow_photomusic_053, parent, false);

        // The cell is a sixth of the screen wide with a 4:5 aspect and a 1/20 margin. For example,
        // 1080 px gives width 180, height 225 and margin 9.
        int width = (int)(ScreenSize.screenWidth/6.0f);
        // Integer arithmetic multiplies before dividing, so 181 px gives 181*5/4 = 226 rather than
        // a rounded-down 225.
        int height = width * 5/4;
        FrameLayout.LayoutParams cellLayoutParams = new FrameLayout.LayoutParams(width, height);
        int p = width/20;
        cellLayoutParams.setMargins(p, p, p, p);
        v.setLayoutParams(cellLayoutParams);

        RecyclerView.ViewHolder viewHolder = new ThemeViewHolder(v);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        ThemeViewHolder holder = (ThemeViewHolder)viewHolder;

        // position must be within items, or get throws IndexOutOfBoundsException.
        final TextStyle item = items.get(position);

        File filterDir = AppFileUtils.filterDir;

        // Binding also creates the folder, so the file-existence test below always runs against a
        // real directory, even on the first bind.
        if (!filterDir.exists()) {
            filterDir.mkdirs();
        }

        // A row counts as downloaded only when a file named item.text exists directly inside
        // filterDir.
        final File file = new File(filterDir, item.text);

        if (position == 0) {
            holder.nameText.setText(item.text);
            // Colours here are ARGB ints whose alpha byte is ff, so they are fully opaque.
            holder.nameText.setTextColor(0xffff0057);
            // A recycled holder drops the thumbnail of the row it showed before.
            Glide.with(activity).clear(holder.thumb);
        }
        else {
            // A present file is labelled with its name and thumbnailed from the local file.
            // Otherwise the row reads "Download" and the thumbnail comes from item.fontName.
            if (file.exists()) {
                holder.nameText.setText(file.getName());
                holder.nameText.setTextColor(0xffffffff);

                RequestBuilder thumbRequest = Glide.with(activity).load(file.getAbsolutePath()).apply(new RequestOptions());
                thumbRequest.thumbnail(0.1f);
                thumbRequest.into(holder.thumb);
            } else {
                holder.nameText.setText("Download");
                holder.nameText.setTextColor(0xffff6a65);

                // For rows built from the directory scan, fontName is the file's absolute path.
                // For config rows it is whatever the config put there.
                RequestBuilder thumbRequest = Glide.with(activity).load(item.fontName).apply(new RequestOptions());
                thumbRequest.thumbnail(0.1f);
                thumbRequest.into(holder.thumb);
            }
        }

        // Selection is matched by name, ignoring case. Both branches set the state, so a recycled
        // holder never keeps the previous row's highlight.
        if (item.text.equalsIgnoreCase(app.filterName)) {
            holder.checkBox.setChecked(true);
            holder.rootLayout.setBackgroundColor(0xffff6a65);
        }
        else {
            holder.checkBox.setChecked(false);
            holder.rootLayout.setBackgroundColor(0xff222222);
        }

        // The listener captures the position and file as they are at bind time.
        holder.clickArea.setOnClickListener(new FilterClickListener(this, holder, position, item, file));
    }

    public class ThemeViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout rootLayout;
        public CheckBox checkBox;
        public CircleImageView thumb;
        public TextView nameText;
        public View clickArea;
        /**
         * This field hides the inherited ViewHolder.itemView. The constructor passes the same view
         * to super, so both refer to one view.
         */
        public View itemView;

        public ThemeViewHolder(View itemView) {
            super(itemView);

            // The casts assume the inflated layout uses these widget types; any other type throws
            // ClassCastException when the holder is created.
            this.rootLayout = (RelativeLayout)itemView.findViewById(R.id.rootViewBg);
            this.checkBox = (CheckBox)itemView.findViewById(R.id.cbSelect);
            this.thumb = (CircleImageView)itemView.findViewById(R.id.ivThumb);
            this.nameText = (TextView)itemView.findViewById(R.id.tvThemeName);

            // The checkbox is always hidden, so selection shows only through the background color.
            this.checkBox.setVisibility(CheckBox.GONE);
            // This is the view that receives the FilterClickListener on each bind, rather than the
            // whole cell.
            this.clickArea = itemView.findViewById(R.id.clickableView);
            this.itemView = itemView;
        }
    }

}
