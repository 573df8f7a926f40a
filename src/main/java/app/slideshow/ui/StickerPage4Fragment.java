/*
 * Fourth sticker strip, for pack category 14. onCreateView builds the horizontal list from that
 * category and binds it with this fragment as the selection listener. A tap arrives in
 * onStickerSelected and goes to presenter, which StickerPagerAdapter.getItem sets to itself.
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

/**
 * Horizontal sticker strip. A tapped sticker's name is forwarded to the presenter.
 */
public class StickerPage4Fragment extends Fragment implements StickerListAdapter.StickerSelectListener {
    public ArrayList<StickerItem> stickers;
    public StickerListener presenter;
    public RecyclerView stickerList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.aa_videomaker_videoslideshow_photomusic_040, container, false);
        // The layout must contain recyclerSticker, or the next call throws NullPointerException.
        stickerList = view.findViewById(R.id.recyclerSticker);
        stickerList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Stickers come from group index 14 of categories; get throws if there are fewer than 15
        // groups.
        stickers = ContainsDataValue.loadStickers(ContainsDataValue.categories.get(14));
        // A new adapter is bound on every view creation, over the freshly loaded list.
        stickerList.setAdapter(
                new StickerListAdapter(stickers,
                        getActivity(),
                        this));
        return view;
    }

    /**
     * The value passed on is the sticker's file path, as StickerItemClickListener sends it.
     */
    @Override
    public void onStickerSelected(String name) {
        // A null presenter ignores the tap.
        if (presenter != null) {
            presenter.addSticker(name);
        }
    }
}
