package app.home.pager

import androidx.fragment.app.Fragment

import g.m.a.o_2
import g.m.a.t

import java.util.ArrayList

/**
 *
 * FragmentTabsAdapter
 *
 *
 * Pager adapter over a list of fragments; every page title is empty.
 */
class FragmentTabsAdapter(val fragmentManager:o_2) : t(fragmentManager) {

     /**
      * Page positions map directly to indices here, and the page count comes from this list alone.
      */
     val fragments: MutableList<Fragment> = ArrayList()
     val titles: MutableList<String> = ArrayList()

    /**
     * Only fragments decide the page count; titles never affect it.
     */
    override fun c(): Int {
        return fragments.size
    }

    override fun m(position: Int): Fragment {
        return fragments[position]
    }

    override fun e(position: Int): CharSequence? {
        return ""
    }
}
