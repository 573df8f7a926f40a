/*
 * Second sticker strip: lists pack category 12 horizontally and sends a tapped sticker's path to
 * StickerPagerAdapter.addSticker, which passes it to the sticker tab's callback.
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

public class StickerPage2Fragment extends Fragment implements StickerListAdapter.StickerSelectListener {
    public RecyclerView recyclerView;
    public ArrayList<StickerItem> labelList ;
    public StickerListener stickerListener;

    /**
     * stickerListener must be the StickerPagerAdapter set in getItem: a null value throws
     * NullPointerException, and any other StickerListener throws ClassCastException.
     */
    @Override public void onStickerSelected(String str) {
        ((StickerPagerAdapter) stickerListener).addSticker(str);
    }

    @Override public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.aa_videomaker_videoslideshow_photomusic_040, viewGroup, false);
        recyclerView = (RecyclerView) inflate.findViewById(R.id.recyclerSticker);
        // RecyclerView.HORIZONTAL is the constant that LinearLayoutManager.HORIZONTAL refers to,
        // so this strip scrolls like the other pages.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),RecyclerView.HORIZONTAL, false));
        // Needs at least 13 categories, and is reloaded on each view creation.
        labelList = ContainsDataValue.loadStickers(ContainsDataValue.categories.get(12));
        recyclerView.setAdapter(new StickerListAdapter(labelList, getActivity(), this));
        return inflate;
    }
}
