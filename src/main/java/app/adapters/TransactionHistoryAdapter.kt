/*
 * Lists credit transactions in a RecyclerView, with a trailing null entry standing for the loading
 * row. pendingLoads counts the initial placeholder and loading marks a next-page fetch; together
 * they decide what replaceWithPage, onPageLoaded and removeLoadingRow do. The first page arrives
 * through replaceWithPage. For each further page, the caller sets loading and calls onPageLoaded,
 * using hasMorePages and getNextPageUrl to decide whether and what to fetch. Binding fills each
 * row from its Transaction, and vertical scrolling hides the keyboard.
 */
package app.adapters

import app.util.AppUtils

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zaldelor.R
import com.zaldelor.model.response.GetTransactionResponse
import com.zaldelor.model.response.Transaction
import kotlinx.android.extensions.LayoutContainer
import java.text.SimpleDateFormat
import java.util.Locale

class TransactionHistoryAdapter(private var activity: Activity, private val response: GetTransactionResponse): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var loading: Boolean = false
    private var pendingLoads: Int = 0
    private var recyclerView: RecyclerView? = null

    /**
     * The list starts as a single null row with pendingLoads at 1, so only replaceWithPage can
     * fill it first. transactions must be an ArrayList for the cast to succeed.
     */
    init {
        (response.transactions as ArrayList<Transaction?>).add(null)
        notifyItemInserted(0)
        ++pendingLoads
    }

    /**
     * Acts only while a next-page fetch is marked, that is, pendingLoads is 0 and loading is true.
     * For example, rows [t1, t2, null] plus a page of two with no next URL become [t1, t2, t3, t4]
     * with no loading row; with a next URL, a new null row is appended.
     */
    fun onPageLoaded(response: GetTransactionResponse) {
        if (pendingLoads == 0 && loading) {
            removeLoadingRow()
            this.response.transactions!!.addAll(response.transactions!!)
            this.response.nextPageURL = response.nextPageURL
            if (!this.response.nextPageURL.isNullOrEmpty()) {
                (this.response.transactions as ArrayList<Transaction?>).add(null)
            }
            notifyDataSetChanged()
            loading = false
        }
    }

    fun getNextPageUrl(): String? {
        return response.nextPageURL
    }

    fun hasMorePages(): Boolean {
        return (!response.transactions!!.isEmpty() && pendingLoads == 0 && !loading
                && !response.nextPageURL.isNullOrEmpty())
    }

    /**
     * Replaces all rows with the given page only when exactly one load is pending, which drops
     * pendingLoads to 0. At a higher count it just decrements, and at 0 it ignores the page.
     */
    fun replaceWithPage(response: GetTransactionResponse) {
        if (pendingLoads == 1) {
            --pendingLoads
            this.response.transactions!!.clear()
            this.response.transactions!!.addAll(response.transactions!!)
            this.response.nextPageURL = response.nextPageURL
            if (!this.response.nextPageURL.isNullOrEmpty()) {
                (this.response.transactions as ArrayList<Transaction?>).add(null)
            }
            notifyDataSetChanged()
            loading = false
        } else if (pendingLoads != 0) {
            --pendingLoads
        }
    }

    /**
     * Since && binds tighter than ||, the last row is removed in exactly two states: a next-page
     * fetch (0 pending, loading) or the initial placeholder (1 pending, not loading). The last row
     * is removed without checking it, so it must be the null placeholder. In every other state,
     * only pendingLoads is decremented.
     */
    fun removeLoadingRow() {
        if (pendingLoads == 0 && loading || pendingLoads == 1 && !loading) {
            response.transactions!!.removeAt(response.transactions!!.size - 1)
            // After removal, the old last index equals the new size, and that is the position
            // reported as removed.
            notifyItemRemoved(response.transactions!!.size)
            if (pendingLoads == 1) {
                pendingLoads = 0
            }
        } else {
            --pendingLoads
        }
    }

    override fun getItemCount(): Int {
        return response.transactions!!.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (response.transactions!![position] == null) {
            1
        } else {
            0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TransactionViewHolder) {
            // Only non-null entries reach this branch, since null rows get view type 1 and a
            // ProgressHolder.
            val transaction: Transaction = response.transactions!![position]!!
            val transactionDate: TextView = holder.itemView.findViewById(R.id.date) as TextView
            transactionDate.text = dateFormat.format(transaction.intervalDate)

            val builder: StringBuilder = StringBuilder()
            builder.append("Towards Credit ")
            // Branches on the ordinal of the transaction type
            when (transaction.transactionType!!.ordinal) {
                // Recharge and Rewarded show credits as given, while Consumed and Refunded prefix
                // a minus sign. Any other ordinal adds no label and leaves the recycled credits
                // view's text untouched.
                0 -> {
                    builder.append("Recharge")

                    val tvCreditsConsumedOrRecharged: TextView = holder.itemView.findViewById(R.id.creditsConsumed) as TextView
                    tvCreditsConsumedOrRecharged.text = StringBuilder().append(transaction.aggregateCredits.toString()).append(" credits").toString()
                }
                1 -> {
                    builder.append("Consumed")

                    val tvCreditsConsumedOrRecharged: TextView = holder.itemView.findViewById(R.id.creditsConsumed) as TextView
                    tvCreditsConsumedOrRecharged.text = StringBuilder().append("-").append(transaction.aggregateCredits).append(" credits").toString()
                }
                2 -> {
                    builder.append("Refunded")

                    val tvCreditsConsumedOrRecharged: TextView = holder.itemView.findViewById(R.id.creditsConsumed) as TextView
                    tvCreditsConsumedOrRecharged.text = StringBuilder().append("-").append(transaction.aggregateCredits).append(" credits").toString()
                }
                3 -> {
                    builder.append("Rewarded")

                    val tvCreditsConsumedOrRecharged: TextView = holder.itemView.findViewById(R.id.creditsConsumed) as TextView
                    tvCreditsConsumedOrRecharged.text = StringBuilder().append(transaction.aggregateCredits.toString()).append(" credits").toString()
                }
            }

            // The remark is appended directly after the type label with no separator added.
            if (transaction.transactionCategory!!.remark.isNotEmpty()) {
                builder.append(transaction.transactionCategory!!.remark)
            }

            val tvTransaction: TextView = holder.itemView.findViewById(R.id.transactionName) as TextView
            tvTransaction.text = builder.toString()
        } else if (holder is ProgressHolder) {
            val progressBar: ProgressBar = holder.containerView.findViewById(R.id.progressBar1) as ProgressBar
            progressBar.isIndeterminate = true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (recyclerView == null) {
            recyclerView = (parent as RecyclerView)
            recyclerView!!.addOnScrollListener(object: RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (dy != 0) {
                        AppUtils.hideKeyboard(activity)
                    }
                }
            })
        }

        return if (viewType == 0) {
            TransactionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.transaction_history_row_item, parent, false))
        } else {
            ProgressHolder(LayoutInflater.from(parent.context).inflate(R.layout.progress_item, parent, false))
        }
    }

    inner class TransactionViewHolder(override val containerView: View): LayoutContainer, RecyclerView.ViewHolder(containerView)

    inner class ProgressHolder(override val containerView: View): LayoutContainer, RecyclerView.ViewHolder(containerView)

    companion object {
        /**
         * Shared by all instances. The pattern gives the day without a leading zero, an
         * abbreviated US-English month and a four-digit year.
         */
        private val dateFormat = SimpleDateFormat("d MMM yyyy", Locale.US)
    }
}
