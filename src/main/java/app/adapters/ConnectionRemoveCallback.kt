/*
 * Once a removal succeeds, deletes the row at the stored position from the adapter's connection
 * list and notifies the view; an error leaves the list unchanged.
 */
package app.adapters

import app.callbacks2.CompletionCallback

class ConnectionRemoveCallback(private val adapter: ConnectionsAdapter, private val position: Int) : CompletionCallback {
    override fun onComplete() {
        adapter.getConnectionResponse.connections.removeAt(position)
        adapter.notifyItemRemoved(position)
    }

    override fun onError(e: Throwable) {
        e.message
    }
}
