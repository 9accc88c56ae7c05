// A stand-in for ShimmerRecyclerView (com.tabassum.shimmerRecyclerView), a library that can't be had here.
// A plain RecyclerView with only the members the app calls: showShimmerAdapter() puts a few blank
// placeholder rows in place of the list while it loads, hideShimmerAdapter() puts the list's own
// adapter back. No shimmer animation is drawn.
package com.tabassum.shimmerRecyclerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class ShimmerRecyclerView extends RecyclerView {
    private static final int PLACEHOLDER_ROWS = 5;

    private final Adapter<ViewHolder> shimmerAdapter = new PlaceholderAdapter();
    private Adapter<?> actualAdapter;
    private boolean shimmerShown;

    public ShimmerRecyclerView(@NonNull Context context) {
        super(context);
    }

    public ShimmerRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ShimmerRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Shows placeholder rows until hideShimmerAdapter() is called; the list's adapter is kept. */
    public void showShimmerAdapter() {
        shimmerShown = true;
        super.setAdapter(shimmerAdapter);
    }

    /** Puts the list's own adapter back in place of the placeholder rows. */
    public void hideShimmerAdapter() {
        if (!shimmerShown) return;
        shimmerShown = false;
        super.setAdapter(actualAdapter);
    }

    public boolean isShimmerShown() {
        return shimmerShown;
    }

    /** The list's own adapter, also while the placeholders are shown. */
    public Adapter<?> getActualAdapter() {
        return actualAdapter;
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        if (adapter == shimmerAdapter) {
            super.setAdapter(adapter);
            return;
        }
        actualAdapter = adapter;
        // While the placeholders are shown, the new adapter waits for hideShimmerAdapter().
        if (!shimmerShown) super.setAdapter(adapter);
    }

    private static final class PlaceholderAdapter extends Adapter<ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = new View(parent.getContext());
            int height = (int) (72 * parent.getResources().getDisplayMetrics().density);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            row.setBackgroundColor(0xFFEEEEEE);
            return new ViewHolder(row) { };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) { }

        @Override
        public int getItemCount() {
            return PLACEHOLDER_ROWS;
        }
    }
}
