/*
 * Shows the first page of credit transactions. On success, the response is loaded into the
 * transactions adapter, and the transaction section is shown when it has entries or hidden when it
 * has none. On error, only the adapter's loading row is removed.
 */
package app.callbacks

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.ResultCallback
import com.zaldelor.R
import com.zaldelor.activities.user.GocheckCreditsActivity
import com.zaldelor.model.response.GetTransactionResponse

class CreditsTransactionCallback(private val activity: GocheckCreditsActivity) : ResultCallback {

    override fun onSuccess(result: Any) {
        result.toString()
        val transactionResponse = result as GetTransactionResponse
        // replaceWithPage runs before the empty check, so the adapter holds the response in both
        // cases.
        GocheckCreditsActivity.getTransactionsAdapter(activity).replaceWithPage(transactionResponse)
        // The !! throws if the response has no transactions list; an empty list hides
        // transactionLayout and leaves the RecyclerView and the noTransaction text as they were.
        if (!transactionResponse.transactions!!.isEmpty()) {
            val transactionLayout = activity.findViewById<LinearLayout>(R.id.transactionLayout)
            transactionLayout.visibility = View.VISIBLE
            val transactionRecycler = activity.findViewById<RecyclerView>(R.id.transactionalRecyclerview)
            transactionRecycler?.visibility = View.VISIBLE
            val noTransaction = activity.findViewById<TextView>(R.id.noTransaction)
            noTransaction.visibility = View.GONE
        } else {
            val transactionLayout = activity.findViewById<LinearLayout>(R.id.transactionLayout)
            transactionLayout.visibility = View.GONE

        }
    }

    /**
     * Failure changes no visibility; it only drops the adapter's loading row.
     */
    override fun onError(throwable: Throwable) {
        GocheckCreditsActivity.getTransactionsAdapter(activity).removeLoadingRow()
    }
}
