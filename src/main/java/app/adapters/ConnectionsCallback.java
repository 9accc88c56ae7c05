/*
 * Fills a RecentSearchAdapter with connections from a GetConnectionResponse, replacing its
 * previous items, and logs failures.
 */
package app.adapters;

import android.util.Log;

import app.callbacks2.ResultCallback;

import com.zaldelor.model.response.FollowNode;
import com.zaldelor.model.response.GetConnectionResponse;

public class ConnectionsCallback implements ResultCallback {

    public final RecentSearchAdapter adapter;

    public ConnectionsCallback(RecentSearchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(Object result) {
        // result must be a GetConnectionResponse, or the cast throws.
        GetConnectionResponse response = (GetConnectionResponse) result;
        adapter.getItems().clear();
        for (FollowNode connection : response.getConnections()) {
            // The size check runs before each add, so at most seven items are kept; for example,
            // ten connections leave seven.
            if (adapter.getItems().size() > 6) {
                break;
            }
            adapter.getItems().add(connection);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Throwable e) {
        Log.e("ConnectionsCallback", "Connections request failed", e);
    }
}
