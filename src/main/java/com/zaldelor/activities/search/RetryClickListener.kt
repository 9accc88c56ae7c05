/*
 * Retries a failed fetch by restoring the adapter's loading row, then refetching with the
 * callback's refresh flag.
 */
package com.zaldelor.activities.search

import android.view.View

// Retry upon IO failure
class RetryClickListener(private val callback: SearchCallback) : View.OnClickListener {
    override fun onClick(v: View) {
        val adapter = callback.searchActivity.programAdapter!!
        adapter.beginLoadingMore()
        callback.searchActivity.fetchPrograms(callback.refresh)
    }
}
