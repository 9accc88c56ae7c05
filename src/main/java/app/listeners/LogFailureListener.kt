package app.listeners

/**
 * Stateless instance. The exception ends here and is not rethrown.
 */
object LogFailureListener: c.i.a.c.q.f_2 {

    override fun onFailure(exception: Exception) {
        exception.message
    }
}
