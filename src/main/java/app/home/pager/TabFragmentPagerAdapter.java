package app.home.pager;

import androidx.fragment.app.Fragment;

import g.m.a.t;

import java.util.ArrayList;
import java.util.List;

/**
 * Count comes from fragments while titles are read by position. Adding through addFragment keeps
 * the two lists paired.
 */
public class TabFragmentPagerAdapter extends t {

    public final List<Fragment> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();

    public TabFragmentPagerAdapter(g.m.a.o_2 fm) {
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

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }
}
