/*
 * Builds the tune pages for a view pager. getItem makes a fresh fragment for a position and
 * registers this adapter as its callback, while getCount and getPageTitle read the same titles
 * array. Titles and the branches of getItem must therefore stay in the same order.
 */
package app.slideshow.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The four tune pages (brightness, contrast, saturation, hue). Each page is given this owner, and
 * sends its value through shareListener to the tune listener of the screen.
 */
public class TunePagerAdapter extends FragmentPagerAdapter implements BrightnessTuneFragment.TuneSeekListener,
        HueTuneFragment.HueCallback, ContrastTuneFragment.ContrastCallback, SaturationTuneFragment.TuneListener {
    public final ShareListener shareListener;
    /**
     * Its length fixes the page count at four, and each entry must name the page getItem returns
     * for that index.
     */
    public final String[] titles = {"Brightness", "Contrast", "Saturation", "Hue"};

    public TunePagerAdapter(FragmentManager fragmentManager, ShareListener shareListener) {
        super(fragmentManager);
        this.shareListener = shareListener;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            BrightnessTuneFragment fragment = new BrightnessTuneFragment();
            fragment.listener = this;
            return fragment;
        } else if (position == 1) {
            ContrastTuneFragment fragment = new ContrastTuneFragment();
            fragment.callback = this;
            return fragment;
        } else if (position == 2) {
            SaturationTuneFragment fragment = new SaturationTuneFragment();
            fragment.tuneListener = this;
            return fragment;
        }
        // Every position other than 0, 1 and 2 falls through to the hue page.
        HueTuneFragment fragment = new HueTuneFragment();
        fragment.callback = this;
        return fragment;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside 0 to 3 throws ArrayIndexOutOfBoundsException.
        return titles[position];
    }
}
