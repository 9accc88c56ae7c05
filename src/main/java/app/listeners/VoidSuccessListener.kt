package app.listeners

/**
 * Shared stateless instance that accepts a success result and does nothing with it.
 */
object VoidSuccessListener: c.i.a.c.q.g_2<Void> {

    override fun onSuccess(aVoid: Void?) {
    }
}
