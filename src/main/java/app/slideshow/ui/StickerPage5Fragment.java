/*
 * Fifth sticker strip, which StickerPagerAdapter also uses for every position from 4 up. It
 * inflates the shared strip layout, fills it from pack category 15 and forwards each tapped
 * sticker's path to listener.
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
 * Horizontal strip of the stickers in categories entry 15. Each selection is passed on to
 * listener.
 */
public class StickerPage5Fragment extends Fragment implements StickerListAdapter.StickerSelectListener {
    public RecyclerView recyclerView;
    public ArrayList<StickerItem> stickers;
    /**
     * Set to the StickerPagerAdapter by its getItem.
     */
    public StickerListener listener;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.aa_videomaker_videoslideshow_photomusic_040, viewGroup, false);

        // Needs recyclerSticker in the layout; a missing view makes setLayoutManager throw.
        recyclerView = view.findViewById(R.id.recyclerSticker);
        // categories must hold at least 16 entries for the load below.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Reloaded each time the view is created.
        stickers = ContainsDataValue.loadStickers(ContainsDataValue.categories.get(15));
        // The adapter reports each tap back to onStickerSelected with the item's path.
        recyclerView.setAdapter(new StickerListAdapter(stickers, getActivity(), this));

        return view;
    }

    @Override
    public void onStickerSelected(String name) {
        // A selection is dropped while listener is null.
        if (listener != null)
            listener.addSticker(name);
    }
}
