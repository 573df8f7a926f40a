/*
 * Pager adapter that serves fragments and page titles from two lists which callers fill in step,
 * so index i in each must describe the same page.
 */
package app.slideshow.ui;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabsAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    public final List<Fragment> fragments = new ArrayList();
    public final List<String> titles = new ArrayList();

    @Override
    public int getItemPosition(Object obj) {
        // Reporting every page as gone makes the pager rebuild its pages after
        // notifyDataSetChanged instead of keeping the old ones.
        return POSITION_NONE;
    }

    public FragmentTabsAdapter(androidx.fragment.app.FragmentManager manager) {
        super(manager);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int i) {
        return this.titles.get(i);
    }

    @Override
    public Fragment getItem(int i) {
        return this.fragments.get(i);
    }
}
