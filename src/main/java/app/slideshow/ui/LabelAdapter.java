/*
 * Shows the app's slide frames as labels in a RecyclerView, with one extra empty SlideFrame at the
 * end drawn as an add button. loadItems copies app.slideFrames into a new list, onCreateViewHolder
 * sizes each cell from the screen width, and onBindViewHolder fills either a label row, with
 * thumbnail, delete button and time range bar, or the add button. The click and range listeners
 * each receive this adapter and the row position.
 */
package app.slideshow.ui;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.videomaker.photomusic.MyApplicationVideoSlideshow;
import com.app.videomaker.photomusic.PreviewActivityVideoSlideshow;
import com.app.videomaker.photomusic.R;
import com.app.videomaker.photomusic.RangeBarVideoSlideshow;

import java.util.ArrayList;

public class LabelAdapter extends RecyclerView.Adapter<LabelAdapter.LabelViewHolder> {

    public PreviewActivityVideoSlideshow activity;
    public ArrayList<SlideFrame> items;
    public MyApplicationVideoSlideshow app = MyApplicationVideoSlideshow.instance;
    public LayoutInflater inflater;

    public LabelAdapter(PreviewActivityVideoSlideshow activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        loadItems();
    }

    public void loadItems() {
        // Copies references at the moment of the call; later changes to app.slideFrames appear
        // only after another loadItems.
        items = new ArrayList<>();
        items.clear();
        if(app.slideFrames.size()>0) {
            for (int i = 0; i < app.slideFrames.size(); i++) {
                items.add(app.slideFrames.get(i));
            }
        }
        // trailing entry for the "add label" button
        items.add(new SlideFrame());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void  onBindViewHolder(LabelViewHolder holder, int pos) {

        SlideFrame item = items.get(pos);
        holder.thumbView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The last position is always the placeholder added by loadItems, never a real frame.
        if(pos == items.size()-1){
            holder.rootView.setVisibility(View.GONE);
            holder.addLabelButton.setVisibility(View.VISIBLE);
            holder.addLabelButton.setOnClickListener(new LabelAddClickListener(this));
        }
        else {
            // Both branches set the visibility of the row and the button because holders are
            // recycled and may still carry the other state.
            holder.rootView.setVisibility(View.VISIBLE);
            holder.addLabelButton.setVisibility(View.GONE);
            // The number follows the row position, not the frame, and starts at zero.
            holder.titleText.setText("Label "+pos);
            holder.thumbView.setImageBitmap(item.bitmap);
            holder.rootView.setOnClickListener(new LabelEditClickListener(this, pos));
            //=========delete click======
            holder.deleteButton.setOnClickListener(new DeleteLabelClickListener(this, pos));
            //=========set range bar======
            holder.rangeBar.setBarColor(Color.WHITE);
            holder.rangeBar.setTickColor(Color.TRANSPARENT);
            holder.rangeBar.setPinTextColor(Color.WHITE);
            holder.rangeBar.setPinColor(0xffe55130);
            holder.rangeBar.setConnectingLineColor(0xffd25443);
            holder.rangeBar.setSelectorColor(0xffd25443);
            holder.rangeBar.setSelectorBoundaryColor(0xd25443);
            int totalTime = (int) app.getTotalLength();
            // The end pin is clamped to the slideshow length: with a total of 30 and an offset of
            // 45 it is set to 30.
            int timeEnd = (int) (item.offset >= totalTime ? totalTime : item.offset);
            holder.rangeBar.setTickEnd(totalTime);
            holder.rangeBar.setTickStart(0);
            // The start pin comes from the frame's selectedIndex, on the scale from 0 to the total
            // length set just above.
            holder.rangeBar.setRangePinsByValue(item.selectedIndex, timeEnd);
            // A new listener is made on every bind so it carries the current position.
            holder.rangeBar.setOnRangeBarChangeListener(new ClipRangeListener(this, pos));
        }
    }

    @Override
    public LabelViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View labelItemView = this.inflater.inflate(R.layout.aa_videomaker_videoslideshow_photomusic_062, viewGroup, false);
        // Cells are a seventh of the screen width, scaled by 5/4 for height: 1080 pixels give 154,
        // then a height of 192 and margins of 7 from 154/20.
        int widthSingle = (int) (ScreenSize.screenWidth / 7.0f );
        int heightSingle = widthSingle * 5 / 4;
        ViewGroup.MarginLayoutParams cellParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightSingle);
        cellParams.setMargins(widthSingle / 20, widthSingle / 20, widthSingle / 20, widthSingle / 20);
        labelItemView.setLayoutParams(cellParams);
        return new LabelViewHolder(labelItemView);
    }

    //================Label View Holder====================
    public class LabelViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout rootView;
        public ImageView thumbView;
        public TextView titleText,addLabelButton;
        public RangeBarVideoSlideshow rangeBar;
        public ImageView deleteButton;

        public LabelViewHolder(View view) {
            super(view);
            rootView = (RelativeLayout) view.findViewById(R.id.rootViewData);
            thumbView = (ImageView) view.findViewById(R.id.ivThumb);
            deleteButton = (ImageView) view.findViewById(R.id.btnDelete);
            titleText = (TextView) view.findViewById(R.id.tvTitleLabel);
            addLabelButton = (TextView) view.findViewById(R.id.btnAddLabel);
            rangeBar = (RangeBarVideoSlideshow) view.findViewById(R.id.rangebar1);
            // The add button starts hidden; onBindViewHolder shows it only on the last row.
            addLabelButton.setVisibility(View.GONE);
        }
    }
}
