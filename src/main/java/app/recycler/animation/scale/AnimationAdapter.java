/*
 * Decorates an existing RecyclerView adapter by forwarding view creation, binding, counts, types,
 * ids and lifecycle callbacks, then after every bind starting the animators a subclass returns
 * from getAnimators. Whether a bind animates depends on firstOnly and lastPosition, the last
 * position animated, which setStartPosition can move. Duration and interpolator are read at each
 * bind, so setter changes affect only later animations. An observer registered on the wrapped
 * adapter in the constructor re-issues its change notices on this adapter so the RecyclerView
 * hears them.
 */
package app.recycler.animation.scale;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Wraps an adapter and runs the animators of getAnimators on each item view as it is bound for the
 * first time (moving down the list). Everything else is passed to the wrapped adapter, and the
 * wrapped adapter's change notices reach the RecyclerView through this one.
 */
public abstract class AnimationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private final RecyclerView.AdapterDataObserver observer;
    private int duration = 300;
    private Interpolator interpolator = new LinearInterpolator();
    /**
     * Starts at -1 so that position 0 passes the greater-than check on the first bind.
     */
    private int lastPosition = -1;
    private boolean firstOnly = true;

    @SuppressWarnings("unchecked")
    public AnimationAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        // super is called because the override below would unregister and re-register observer,
        // which is not yet assigned at this point.
        super.setHasStableIds(adapter.hasStableIds());
        adapter.registerAdapterDataObserver(observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // Moves are re-issued as a full data-set change rather than as a move notice.
                notifyDataSetChanged();
            }
        });
    }

    /** The animators to run on a freshly bound item view. */
    public abstract Animator[] getAnimators(View view);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        adapter.onBindViewHolder(holder, position);
        animate(holder);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        adapter.onBindViewHolder(holder, position, payloads);
        animate(holder);
    }

    private void animate(RecyclerView.ViewHolder holder) {
        int adapterPosition = holder.getAdapterPosition();
        // With firstOnly, only a position beyond lastPosition animates. For example, after 0, 1
        // and 2 are bound, lastPosition is 2, so binding 1 again when scrolling back fails the
        // check and the view is reset instead. With firstOnly false, every bind animates.
        if (!firstOnly || adapterPosition > lastPosition) {
            for (Animator anim : getAnimators(holder.itemView)) {
                anim.setDuration(duration).start();
                anim.setInterpolator(interpolator);
            }
            // Recorded even when firstOnly is false, so turning firstOnly on later continues from
            // this position.
            lastPosition = adapterPosition;
        } else {
            // A recycled view may still carry property values a previous animation left on it, so
            // it is reset to its resting state.
            clear(holder.itemView);
        }
    }

    /** Puts a view back to its resting state, for views bound again without animation. */
    public static void clear(View v) {
        v.setAlpha(1);
        v.setScaleY(1);
        v.setScaleX(1);
        v.setTranslationY(0);
        v.setTranslationX(0);
        v.setRotation(0);
        v.setRotationY(0);
        v.setRotationX(0);
        // Puts the pivot back at the centre; a view not yet measured gets pivot 0, 0.
        v.setPivotY(v.getMeasuredHeight() / 2f);
        v.setPivotX(v.getMeasuredWidth() / 2f);
        // Also clears the interpolator and start delay on the view's property animator.
        v.animate().setInterpolator(null).setStartDelay(0);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        adapter.onViewRecycled(holder);
        super.onViewRecycled(holder);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        adapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        adapter.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        adapter.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        adapter.onViewDetachedFromWindow(holder);
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
        // RecyclerView.Adapter refuses to change stable ids while observers are registered, so
        // this adapter's observer is removed around the change and added again.
        adapter.unregisterAdapterDataObserver(observer);
        adapter.setHasStableIds(hasStableIds);
        adapter.registerAdapterDataObserver(observer);
    }

    public RecyclerView.Adapter<RecyclerView.ViewHolder> getWrappedAdapter() {
        return adapter;
    }

    /** Length of each item's animation in milliseconds. */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * Sets the same field as setDuration; both pairs of names set and read one value.
     */
    public void setAnimationDuration(int duration) {
        this.duration = duration;
    }

    public int getAnimationDuration() {
        return duration;
    }

    /**
     * Takes effect for animators started on later binds.
     */
    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    /** Animates from position on: the next item bound after it animates again. */
    public void setStartPosition(int start) {
        // With start 4, a bind at position 3 is reset without animation and one at 5 animates,
        // since only positions above lastPosition pass the check.
        lastPosition = start;
    }

    /** False animates every bind, also when scrolling back up. */
    public void setFirstOnly(boolean firstOnly) {
        this.firstOnly = firstOnly;
    }
}
