package app.recycler.animation.listener;

import androidx.recyclerview.widget.RecyclerView;

import g.i.i.v;

/**
 * Callbacks around the add and remove animations of one holder.
 */
public interface ItemAnimatorListener {
    void onRemoveFinished(RecyclerView.b0 holder);

    void onRemoveStarting(RecyclerView.b0 holder);

    void onAddFinished(RecyclerView.b0 holder, v listener);

    void onAddStarting(RecyclerView.b0 holder, v listener);
}
