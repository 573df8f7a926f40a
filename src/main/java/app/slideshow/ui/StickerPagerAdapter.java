/*
 * Pager adapter for the five sticker pages. getItem builds a new page fragment for a position and
 * stores this adapter in that page's listener field. Every page's tap therefore reaches
 * addSticker, which forwards the path to callback.
 */
package app.slideshow.ui;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The five sticker strips of the sticker tab (pack categories 11 to 15). Each strip reports the
 * picked sticker to this adapter, which hands it to callback.
 */
public class StickerPagerAdapter extends FragmentPagerAdapter implements StickerListener {
    public final Context context;
    public final StickerPickCallback callback;

    public StickerPagerAdapter(FragmentManager fragmentManager, Context context, StickerPickCallback callback) {
        super(fragmentManager);
        this.context = context;
        this.callback = callback;
    }

    /**
     * Positions 0 to 3 map to pages 1 to 4; the default branch serves 4 and any other value with
     * page 5.
     */
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0: {
                StickerPage1Fragment fragment = new StickerPage1Fragment();
                // Set before returning, so the page has its listener once it is attached.
                fragment.stickerListener = this;
                return fragment;
            }
            case 1: {
                StickerPage2Fragment fragment = new StickerPage2Fragment();
                fragment.stickerListener = this;
                return fragment;
            }
            case 2: {
                StickerPage3Fragment fragment = new StickerPage3Fragment();
                fragment.adapter = this;
                return fragment;
            }
            case 3: {
                StickerPage4Fragment fragment = new StickerPage4Fragment();
                fragment.presenter = this;
                return fragment;
            }
            default: {
                StickerPage5Fragment fragment = new StickerPage5Fragment();
                fragment.listener = this;
                return fragment;
            }
        }
    }

    @Override
    public int getCount() {
        // Must stay in step with the cases in getItem, which has five pages.
        return 5;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are numbered from 1: position 2 gives "Sticker 3".
        return "Sticker " + (position + 1);
    }

    @Override
    public void addSticker(String path) {
        // callback must be non-null, as the constructor stores it unchecked.
        callback.onStickerPicked(path);
    }

    /** A holder of the sticker tab that the picked stickers go to (see DataSourceHolder). */
    public interface DataSource {
    }
}
