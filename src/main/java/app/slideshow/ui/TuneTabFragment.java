/*
 * Fragment that shows tune pages in a tabbed view pager backed by a TunePagerAdapter built with a
 * TuneForwarder. TuneListener declares integer callbacks for brightness, saturation, hue and
 * contrast, and the public listener field holds the one in use. The forwarder's only state is a
 * reference to the enclosing fragment.
 */
package app.slideshow.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.app.videomaker.photomusic.R;
import com.google.android.material.tabs.TabLayout;

public class TuneTabFragment extends Fragment {

    public TabLayout tabLayout;
    public ViewPager viewPager;

    public TuneListener listener;

    public interface TuneListener {
        void onBrightnessChanged(int value);
        void onSaturationChanged(int value);
        void onHueChanged(int value);
        void onContrastChanged(int value);
    }

    // Gives the tune pages a way back to this fragment.
    public class TuneForwarder implements ShareListener {
        public final TuneTabFragment fragment = TuneTabFragment.this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.aa_videomaker_videoslideshow_photomusic_034, container, false);
        tabLayout = (TabLayout) root.findViewById(R.id.tablayoutTune);
        viewPager = (ViewPager) root.findViewById(R.id.viewpagerTune);

        // The TuneForwarder lets each page reach this fragment's listener, as BrightnessTuneFragment
        // does on every progress change.
        TunePagerAdapter tuneOwner = new TunePagerAdapter(getChildFragmentManager(), new TuneForwarder());
        viewPager.setAdapter(tuneOwner);
        // Up to four pages on each side of the current one stay created, so their state survives
        // while the user swipes between tabs.
        viewPager.setOffscreenPageLimit(4);
        // Tabs are built from the adapter's pages, so the adapter has to be set first.
        tabLayout.setupWithViewPager(viewPager);

        return root;
    }
}
