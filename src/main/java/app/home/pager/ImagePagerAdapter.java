/*
 * Pages through a list of image URLs, inflating one pager_item view per page and loading its URL
 * into the ScaleImageView. The inflated view itself is the page key that isViewFromObject and
 * destroyItem rely on. removeImage drops a URL, and because getItemPosition reports every page as
 * gone, the pager rebuilds its pages on the refresh that follows.
 */
package app.home.pager;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.util.AppUtils;

import com.zaldelor.R;
import com.zaldelor.enumeration.EntityTypeEnum;
import com.zaldelor.utils.customviews.ScaleImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

    public final Activity activity;
    public final List<String> imageUrls;
    public final LayoutInflater inflater;

    public ImagePagerAdapter(Activity activity, List<String> imageUrls) {
        this.activity = activity;
        this.inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated page view as its key, so a view matches only its own page.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        String url = imageUrls.get(position);
        final View itemView = inflater.inflate(R.layout.pager_item, container, false);
        ScaleImageView imageView = itemView.findViewById(R.id.imageView);
        AppUtils.loadImageWithOptions(activity, imageView, url, EntityTypeEnum.DEFAULT, true);
        // Adding the view is what places the page in the pager; the returned view is the key later
        // passed to destroyItem.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast requires pager_item's root to be a LinearLayout; any other root type throws
        // ClassCastException here.
        container.removeView((LinearLayout) object);
    }

    public String getImageUrl(int position) {
        // A position at or past the end yields an empty string; a negative position still reaches
        // get and throws.
        if (imageUrls.size() > position) {
            return imageUrls.get(position);
        }
        return "";
    }

    public boolean removeImage(String imageUrl) {
        // Only the first equal URL is removed, and the pager refreshes only when something was
        // removed.
        if (imageUrls.remove(imageUrl)) {
            notifyDataSetChanged();
            return true;
        }
        return false;
    }

    @Override
    public int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE, so every existing page is destroyed and recreated on
        // notifyDataSetChanged, which lets a removed image disappear.
        return -2;
    }
}
