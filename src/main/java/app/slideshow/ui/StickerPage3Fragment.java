/*
 * Third sticker strip, for pack category 13. Each onCreateView inflates the shared strip layout,
 * loads the category's stickers and binds a new StickerListAdapter that reports taps back here.
 * onStickerSelected then hands the path to the StickerPagerAdapter held in the adapter field.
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

import java.util.ArrayList;

/**
 * Shows one sticker category as a horizontal list and passes the chosen sticker on to adapter.
 */
public class StickerPage3Fragment extends Fragment implements StickerListAdapter.StickerSelectListener {
    public ArrayList<StickerItem> stickers;
    /**
     * Holds the StickerPagerAdapter that getItem assigns, not the list's RecyclerView adapter.
     */
    public StickerListener adapter;
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // R is not imported here, so the layout and view ids are fully qualified.
        View inflate = layoutInflater.inflate(com.app.videomaker.photomusic.R.layout.aa_videomaker_videoslideshow_photomusic_040,
                viewGroup, false);
        this.recyclerView = (RecyclerView) inflate.findViewById(com.app.videomaker.photomusic.R.id.recyclerSticker);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // categories must hold at least 14 entries, or get(13) throws.
        this.stickers = ContainsDataValue.loadStickers(ContainsDataValue.categories.get(13));
        // stickers and the new adapter share one list object.
        this.recyclerView.setAdapter(new StickerListAdapter(this.stickers, getActivity(), this));
        return inflate;
    }

    /**
     * adapter must be set to a StickerPagerAdapter before a sticker is picked. Null throws
     * NullPointerException, and any other type throws ClassCastException.
     */
    @Override
    public void onStickerSelected(String str) {
        ((StickerPagerAdapter) this.adapter).addSticker(str);
    }
}
