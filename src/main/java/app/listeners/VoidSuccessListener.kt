/*
 * A shared, stateless success listener for Play services tasks that return no value.
 */
package app.listeners

import com.google.android.gms.tasks.OnSuccessListener

object VoidSuccessListener: OnSuccessListener<Void> {

    override fun onSuccess(aVoid: Void?) {
    }
}
