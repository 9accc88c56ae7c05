// A stand-in for ViewPagerIndicator's CirclePageIndicator (com.viewpagerindicator:library, served only
// as a support-library era apklib, so not usable here): a plain View with the members the app calls,
// setViewPager(ViewPager) and the dot radius. It draws one dot per page and fills the current one.
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Centres one dot per adapter page, three radii apart, stroking each and filling the current
 * page's dot, updated on page selection.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private float radius;
    private int currentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 3 * context.getResources().getDisplayMetrics().density;
        paint.setColor(0xFFFFFFFF);
    }

    /**
     * A pager without an adapter is accepted here and draws nothing; the library throws
     * IllegalStateException.
     */
    public void setViewPager(ViewPager view) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = view;
        viewPager.addOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count == 0) return;
        float gap = radius * 3;
        float left = (getWidth() - gap * (count - 1)) / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setStyle(i == currentPage ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(left + i * gap, cy, radius, paint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
