/*
 * A shared, stateless failure listener for Play services tasks.
 */
package app.listeners

import com.google.android.gms.tasks.OnFailureListener

object LogFailureListener: OnFailureListener {

    override fun onFailure(exception: Exception) {
        exception.message
    }
}
