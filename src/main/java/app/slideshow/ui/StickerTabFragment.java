/*
 * Fragment that inflates a tab layout and a view pager, fills the pager with a StickerPagerAdapter
 * and links the tabs to it. The adapter is given the activity and a StickerPickCallback built
 * around this fragment. The BitmapListener interface declares the single callback that a chosen
 * sticker bitmap can be passed to, and the public listener field holds one. After the tabs exist,
 * every TextView inside each tab gets the slabo font from assets.
 */
package app.slideshow.ui;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.app.videomaker.photomusic.R;
import com.google.android.material.tabs.TabLayout;

public class StickerTabFragment extends Fragment {

    public TabLayout tabLayout;
    public ViewPager viewPager;

    public BitmapListener listener;

    public interface BitmapListener {
        void onBitmapSelected(Bitmap bitmap);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.aa_videomaker_videoslideshow_photomusic_032, container, false);
        tabLayout = (TabLayout) root.findViewById(R.id.tablayoutSticker);
        viewPager = (ViewPager) root.findViewById(R.id.viewpagerSticker);
        StickerPagerAdapter adapter = new StickerPagerAdapter(getChildFragmentManager(), getActivity(), new StickerPickCallback(this));
        viewPager.setAdapter(adapter);
        // setupWithViewPager creates one tab per adapter page, so it must run before the font loop
        // below, which only finds tabs that already exist.
        tabLayout.setupWithViewPager(viewPager);

        // apply the custom font to every tab title
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        // The TabLayout's first child holds the tab views; each tab's direct children are checked
        // and only TextViews are changed.
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/slabo.ttf"));
                }
            }
        }

        return root;
    }
}
