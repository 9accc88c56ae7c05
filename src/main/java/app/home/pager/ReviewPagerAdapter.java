/*
 * Builds review tabs, one ReviewFragment per review filter, passing each the user role, profile
 * node and optional item id as arguments. Pages exist only after addReviewFilter calls. Titles and
 * fragments grow together, so one position indexes the same tab in both.
 */
package app.home.pager;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.recommend.ReviewFragment;

import com.zaldelor.enumeration.ReviewFilterType;
import com.zaldelor.enumeration.UserRoleEnum;
import com.zaldelor.model.object.ProfileNode;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ReviewPagerAdapter extends FragmentStatePagerAdapter {

    public final List<ReviewFragment> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();
    public final String itemId;
    public final UserRoleEnum userRole;
    public final ProfileNode profileNode;

    public ReviewPagerAdapter(FragmentManager fm, UserRoleEnum userRole, ProfileNode profileNode,
                              String itemId) {
        super(fm);
        this.userRole = userRole;
        this.profileNode = profileNode;
        this.itemId = itemId;
    }

    @Override
    public int getCount() {
        // Counting titles matches the fragment count because addReviewFilter appends to both lists
        // in the same call.
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public void addReviewFilter(ReviewFilterType reviewFilterType) {
        final ReviewFragment reviewFragment = new ReviewFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("userRole", userRole);
        bundle.putSerializable("profileEntity", profileNode);
        bundle.putSerializable("reviewFilterType", reviewFilterType);
        bundle.putSerializable("reviewFilterType", reviewFilterType);
        // The item id is added only when it is non-null and non-empty; otherwise the bundle has no
        // itemId key at all.
        if (!(itemId == null || itemId.length() == 0)) {
            bundle.putString("itemId", itemId);
        }
        reviewFragment.setArguments(bundle);
        // The tab title is the filter's value, appended at the same index as its fragment.
        titles.add(reviewFilterType.getValue());
        fragments.add(reviewFragment);
    }
}
