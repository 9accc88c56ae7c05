/*
 * Supplies one shared completion listener that ignores its task, used when revoking Google access.
 */
package com.zaldelor.activities.common

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Completion listener that ignores the task result.
 */
class NoOpCompleteListener<T> : OnCompleteListener<T> {
    override fun onComplete(task: Task<T>) {

    }

    companion object {
        val instance = NoOpCompleteListener<Void>()
    }
}
