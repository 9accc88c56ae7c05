package app.home.pager;

import androidx.fragment.app.Fragment;

import g.m.a.t;

import java.util.ArrayList;
import java.util.List;

/**
 * Count comes from fragments and titles are read by position, so both lists must stay the same
 * length and in the same order.
 */
public class TitledFragmentPagerAdapter extends t {

    public final List<Fragment> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();
    public final List<String> subtitles = new ArrayList<>();
    public final List<String> images = new ArrayList<>();

    public TitledFragmentPagerAdapter(g.m.a.o_2 fm) {
        super(fm);
    }

    @Override
    public int c() {
        return fragments.size();
    }

    @Override
    public CharSequence e(int position) {
        return titles.get(position);
    }

    @Override
    public Fragment m(int position) {
        return fragments.get(position);
    }
}
