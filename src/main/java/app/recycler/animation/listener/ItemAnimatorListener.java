/*
 * Callbacks for the start and end of item add and remove animations; the add callbacks also
 * receive the ViewPropertyAnimatorListener in use, the remove callbacks only the holder.
 */
package app.recycler.animation.listener;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.view.ViewPropertyAnimatorListener;

public interface ItemAnimatorListener {
    void onRemoveFinished(RecyclerView.ViewHolder holder);

    void onRemoveStarting(RecyclerView.ViewHolder holder);

    void onAddFinished(RecyclerView.ViewHolder holder, ViewPropertyAnimatorListener listener);

    void onAddStarting(RecyclerView.ViewHolder holder, ViewPropertyAnimatorListener listener);
}
