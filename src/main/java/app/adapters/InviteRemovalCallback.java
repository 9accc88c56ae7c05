/*
 * Removes an invite from the adapter's list once its status update completes, and logs failures.
 * Removal is by equality lookup, not by a stored position, so earlier insertions or removals do
 * not shift the target.
 */
package app.adapters;

import android.util.Log;

import app.callbacks2.CompletionCallback;

import com.zaldelor.model.response.InviteNodeInfo;

public class InviteRemovalCallback implements CompletionCallback {

    public final InviteListAdapter adapter;
    public final InviteNodeInfo invite;

    public InviteRemovalCallback(InviteListAdapter adapter, InviteNodeInfo invite) {
        this.adapter = adapter;
        this.invite = invite;
    }

    @Override
    public void onComplete() {
        int indexToRemove = adapter.response.getInvites().indexOf(invite);
        // If the invite is no longer in the list, for example after a reload, nothing is removed
        // or notified.
        if (indexToRemove != -1) {
            adapter.response.getInvites().remove(invite);
            adapter.notifyItemRemoved(indexToRemove);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        Log.e("InviteRemovalCallback", "Failed to remove invite", throwable);
    }
}
