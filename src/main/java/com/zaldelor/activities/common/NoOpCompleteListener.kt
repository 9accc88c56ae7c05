package com.zaldelor.activities.common

import c.i.a.c.q.e
import c.i.a.c.q.j_2

/**
 * Completion listener that ignores the task result.
 */
class NoOpCompleteListener<T> : e<T> {
    override fun onComplete(task: j_2<T>) {

    }

    companion object {
        /**
         * Shared stateless instance for Void tasks; needs no per-use allocation.
         */
        val instance = NoOpCompleteListener<Void>()
    }
}
