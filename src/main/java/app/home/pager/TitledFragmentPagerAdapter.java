package app.home.pager;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Count comes from fragments and titles are read by position, so both lists must stay the same
 * length and in the same order.
 */
public class TitledFragmentPagerAdapter extends FragmentStatePagerAdapter {

    public final List<Fragment> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();
    public final List<String> subtitles = new ArrayList<>();
    public final List<String> images = new ArrayList<>();
    /** A line per page (e.g. the "MMM yyyy" of a day page), kept index-aligned with fragments. */
    public final List<String> descriptions = new ArrayList<>();

    public TitledFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /** The fragment shown at position, the one getItem hands the pager. */
    public Fragment getFragment(int position) {
        return fragments.get(position);
    }
}
