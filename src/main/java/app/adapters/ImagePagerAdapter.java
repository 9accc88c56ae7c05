/*
 * Shows up to twelve image URLs as pages of a ViewPager, inflating one image layout per page, and
 * can advance pages on a timer. The adapter pages through its own copy of the list, which
 * setImages refills. startAutoScroll runs a java.util.Timer on a background thread. Each tick is
 * posted to a Handler so the page change runs on the thread that created the adapter.
 * currentPosition, shared by those ticks, picks the next page.
 */
package app.adapters;

import android.app.Activity;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.util.AppUtils;

import com.zaldelor.R;
import com.zaldelor.enumeration.EntityTypeEnum;
import com.zaldelor.utils.customviews.DynamicImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ImagePagerAdapter extends PagerAdapter {

    public final Activity activity;
    public final List<String> images;
    public final LayoutInflater inflater;
    public final Handler handler;
    /**
     * Index the next auto-scroll tick will show. It wraps to 0 once it reaches the image count.
     */
    public int currentPosition;
    public Timer timer;
    public TimerTask timerTask;

    /**
     * Keeps a copy of at most the first 12 images, so 20 images show 12. setImages refills that
     * copy, never the caller's list.
     */
    public ImagePagerAdapter(Activity activity, List<String> images) {
        this.activity = activity;
        // At most the first 12 images are shown
        if (images.size() >= 12) this.images = new ArrayList<>(images.subList(0, 12));
        else this.images = new ArrayList<>(images);
        this.inflater = LayoutInflater.from(activity);
        this.handler = new Handler();
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key returned by instantiateItem is the inflated layout itself, so a view
        // matches only its own object.
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View imageLayout = inflater.inflate(R.layout.slidingimages_layout, container, false);
        final DynamicImageView imageView = imageLayout.findViewById(R.id.image);
        AppUtils.loadImageWithOptions(activity, imageView, images.get(position), EntityTypeEnum.DEFAULT, false);
        container.addView(imageLayout, 0);
        return imageLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Parcelable saveState() {
        // Returning null saves no pager state.
        return null;
    }

    public void setImages(List<String> images) {
        this.images.clear();
        // Uses the same twelve-image limit as the constructor.
        if (images.size() >= 12) this.images.addAll(images.subList(0, 12));
        else this.images.addAll(images);
        notifyDataSetChanged();
    }

    public void startAutoScroll(final ViewPager viewPager, int interval) {
        // Cancelling the previous timer and task first means repeated calls leave only one
        // schedule running.
        if (timer != null) timer.cancel();
        if (timerTask != null) timerTask.cancel();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Page changes must happen on the main thread
                handler.post(() -> {
                    // Once the activity is finishing or destroyed, the timer is cancelled instead
                    // of turning pages.
                    if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                        if (currentPosition >= images.size()) currentPosition = 0;
                        // Shows currentPosition, then advances it. With 3 images, pages go 0, 1, 2
                        // and then wrap to 0.
                        viewPager.setCurrentItem((currentPosition++), true);
                    } else if (timer != null) {
                        timer.cancel();
                    }
                });
            }
        };
        // The first tick comes after one second, then one every interval seconds; for example, 5
        // gives 5000 ms. Timer.schedule rejects a period that is not positive, so interval must be
        // at least 1.
        timer.schedule(timerTask, 1000, interval * 1000);
    }
}
