/*
 * Receives the first transactions page for InstituteCreditsFragment. It replaces the adapter
 * contents with that page, then shows either the list or the empty message depending on whether
 * any transactions came back.
 */
package app.account.contacts

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.ResultCallback
import com.zaldelor.R
import com.zaldelor.model.response.GetTransactionResponse

class TransactionsCallback(private val fragment: InstituteCreditsFragment) : ResultCallback {
    override fun onSuccess(t: Any) {
        InstituteCreditsFragment.TAG.plus("getTransactionsAPI" + t)

        val transactions = t as GetTransactionResponse

        fragment.transactionsAdapter?.replaceWithPage(transactions)


        // The !! requires the response to carry a non-null transactions list. An empty list hides
        // the RecyclerView and shows the empty message instead.
        if (transactions.transactions!!.isNotEmpty()) {
            fragment.view?.findViewById<RecyclerView>(R.id.transactionalRecyclerview)
                ?.visibility = View.VISIBLE
            fragment.view?.findViewById<TextView>(R.id.noTransaction)?.visibility =
                View.GONE
        } else {
            fragment.view?.findViewById<RecyclerView>(R.id.transactionalRecyclerview)
                ?.visibility = View.GONE
            fragment.view?.findViewById<TextView>(R.id.noTransaction)?.visibility =
                View.VISIBLE
        }
    }

    override fun onError(e: Throwable) {

        // On failure, only the adapter's loading row is removed, and the views keep their current
        // visibility.
        fragment.transactionsAdapter?.removeLoadingRow()
    }
}
