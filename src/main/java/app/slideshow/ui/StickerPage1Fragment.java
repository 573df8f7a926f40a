/*
 * Shows the stickers of pack category 11 as a horizontal strip and passes a tapped sticker's path
 * on. StickerListAdapter calls onStickerSelected with the path, and this fragment forwards it to
 * stickerListener, which StickerPagerAdapter.getItem sets to itself.
 */
package app.slideshow.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.videomaker.photomusic.ContainsDataValue;
import com.app.videomaker.photomusic.R;

import java.util.ArrayList;

public class StickerPage1Fragment extends Fragment implements StickerListAdapter.StickerSelectListener {
    public ArrayList<StickerItem> stickers;
    public RecyclerView stickerRecycler;
    /**
     * Set by StickerPagerAdapter.getItem right after the fragment is constructed.
     */
    public StickerListener stickerListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.aa_videomaker_videoslideshow_photomusic_040, container, false);
        // The layout must contain recyclerSticker; otherwise the view is null and setLayoutManager
        // throws.
        this.stickerRecycler = (RecyclerView) view.findViewById(R.id.recyclerSticker);
        this.stickerRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Reloaded on every onCreateView from categories entry 11, which must exist.
        this.stickers = ContainsDataValue.loadStickers(ContainsDataValue.categories.get(11));
        // The adapter shares the stickers list and reports taps back to this fragment.
        this.stickerRecycler.setAdapter(new StickerListAdapter(this.stickers, getActivity(), this));
        return view;
    }


    @Override
    public void onStickerSelected(String stickerImage) {
        // With no listener set, a selection is ignored.
        if (this.stickerListener != null) {
            this.stickerListener.addSticker(stickerImage);
        }
    }
}
