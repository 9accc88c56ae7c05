/*
 * Feeds a fragment state pager from a fragment list that callers fill themselves. The page count
 * follows that list's size, and every page title is empty.
 */
package app.home.pager

import androidx.fragment.app.Fragment

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import java.util.ArrayList

/**
 *
 * FragmentTabsAdapter
 *
 *
 * Pager adapter over a list of fragments; every page title is empty.
 */
class FragmentTabsAdapter(val fragmentManager:FragmentManager)   : FragmentStatePagerAdapter(fragmentManager) {

     val fragments: MutableList<Fragment> = ArrayList()
     val titles: MutableList<String> = ArrayList()

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return ""
    }
}
