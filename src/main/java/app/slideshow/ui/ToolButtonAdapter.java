/*
 * Builds the preview's tool bar: one ToolItem per string id in NAMES, in that order, each bound as
 * a square button with its label and a background colour that marks the selected one. Selection
 * state lives in items, so changing a flag and notifying the adapter is what moves the highlight.
 */
package app.slideshow.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.videomaker.photomusic.PreviewActivityVideoSlideshow;
import com.app.videomaker.photomusic.R;

import java.util.ArrayList;

/**
 * The preview's tool bar: one button per panel, the selected one highlighted. ToolButtonClickListener
 * maps the button index to the panel.
 */
public class ToolButtonAdapter extends RecyclerView.Adapter<ToolButtonAdapter.ButtonHolder> {
    /**
     * Order matters: a button's index here is its position in the bar, and index 2 is the one
     * selected at start.
     */
    public static final int[] NAMES = {R.string.slideshow_tool_back, R.string.slideshow_tool_photos,
            R.string.slideshow_tool_themes, R.string.slideshow_tool_effects, R.string.slideshow_tool_filters,
            R.string.slideshow_tool_frames, R.string.slideshow_tool_duration, R.string.slideshow_tool_labels,
            R.string.slideshow_tool_music, R.string.slideshow_tool_size, R.string.labels_tool_text};

    public PreviewActivityVideoSlideshow activity;
    public LayoutInflater inflater;
    public ArrayList<ToolItem> items = new ArrayList<>();

    public static class ToolItem {
        public int name;
        /**
         * Read only when binding; true paints the button in the highlight colour.
         */
        public boolean selected;
    }

    public ToolButtonAdapter(PreviewActivityVideoSlideshow activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        for (int i = 0; i < NAMES.length; i++) {
            ToolItem item = new ToolItem();
            item.name = NAMES[i];
            // the theme panel is the one shown first
            item.selected = i == 2;
            items.add(item);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ButtonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.aa_videomaker_videoslideshow_photomusic_053, parent, false);
        // Buttons are square and a sixth of the screen wide, e.g. 180 x 180 px on a 1080 px
        // screen, so six fit across.
        int width = (int) (ScreenSize.screenWidth / 6.0f);
        view.setLayoutParams(new FrameLayout.LayoutParams(width, width));
        return new ButtonHolder(view);
    }

    @Override
    public void onBindViewHolder(ButtonHolder holder, int position) {
        ToolItem item = items.get(position);
        holder.nameText.setText(item.name);
        // The shared layout also carries a checkbox and a thumbnail; tool buttons hide both and
        // show only the label.
        holder.selectBox.setVisibility(View.GONE);
        holder.thumbImage.setVisibility(View.GONE);
        // Both constants are opaque ARGB values. The first marks the selected tool, the second
        // every other one.
        holder.background.setBackgroundColor(item.selected ? 0xFFFF6A65 : 0xFF222222);
        // Set on clickableView rather than the whole item, so taps register only within that child
        // view.
        holder.clickableView.setOnClickListener(new ToolButtonClickListener(this, position));
    }

    /**
     * Inner class holding direct view references, so binding does no lookups.
     */
    public class ButtonHolder extends RecyclerView.ViewHolder {
        public RelativeLayout background;
        public CheckBox selectBox;
        public ImageView thumbImage;
        public TextView nameText;
        public View clickableView;

        public ButtonHolder(View view) {
            super(view);
            background = view.findViewById(R.id.rootViewBg);
            selectBox = view.findViewById(R.id.cbSelect);
            thumbImage = view.findViewById(R.id.ivThumb);
            nameText = view.findViewById(R.id.tvThemeName);
            clickableView = view.findViewById(R.id.clickableView);
        }
    }
}
