/*
 * A RecyclerView adapter that lists businesses from a ClaimBusinessResponse, pages in more as the
 * user scrolls, and lets the user claim one. A null entry in businesses marks the loading row,
 * which gets view type 1 and a LoadingViewHolder. The first onCreateViewHolder call attaches a
 * scroll listener that fires loadMoreListener near the end of the list and sets isLoadingMore. A
 * tap on a row's claim button fetches that business's profile and opens InstituteClaimActivity for
 * a result, with isClaiming holding back further claims meanwhile.
 */
package app.adapters

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks2.ActionCallback
import app.callbacks2.ResultCallback
import app.util.AppUtils
import app.util.GenericApis
import app.util2.AppHelpers
import com.zaldelor.R
import com.zaldelor.activities.business.InstituteClaimActivity
import com.zaldelor.adapters.InstituteSearchAdapter
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.model.request.business.FindMyBusinessRequest
import com.zaldelor.model.response.business.BusinessProfileInfo
import com.zaldelor.model.response.business.ClaimBusinessResponse
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.android.extensions.LayoutContainer

class SearchClaimAdapter(val claimResponse: ClaimBusinessResponse?, private val request: FindMyBusinessRequest?, private val activity: Activity) : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
    private val apiClient: GenericApis = GenericApis(activity)
    /**
     * Set when a claim tap starts a profile lookup and reset in this class only on error; the
     * success path leaves it set.
     */
    var isClaiming = false
    var loadMoreListener: ActionCallback? = null
    /**
     * Set by the scroll listener once it asks for a page; while true, no further page is
     * requested, and this class never sets it back to false.
     */
    var isLoadingMore = false
    private var lastVisibleItem: Int = 0
    private var totalItemCount: Int = 0
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Rows left below the last visible one before a page is requested: with 20 items and item 17
     * visible, 20 <= 17 + 3 fires the request.
     */
    private val visibleThreshold = 3

    // A null entry stands for the loading row at the end of the list.
    fun addLoadingItem() {
        // The businesses list must be mutable and accept null, since null is the loading-row
        // marker.
        claimResponse?.businesses?.add(null)
        // After the add, the new row sits at size - 1.
        claimResponse?.let { notifyItemInserted(it.businesses.size - 1) }
    }

    fun removeLoadingItem() {
        claimResponse?.apply {
            // Assumes the last entry is the loading row; on an empty list removeAt throws
            // IndexOutOfBoundsException.
            businesses.removeAt(businesses.size - 1)
            // After removal, the size equals the index the removed row had.
            notifyItemRemoved(businesses.size)
        }
    }

    override fun getItemCount(): Int {
        // Throws if claimResponse or its list is null.
        return claimResponse!!.businesses!!.size
    }

    override fun getItemViewType(position: Int): Int {
        // Must agree with onCreateViewHolder: 0 yields a business row, 1 a loading row.
        return if (claimResponse!!.businesses[position] == null) 1 else 0
    }

    class ClaimViewHolder(override val containerView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(containerView), LayoutContainer

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        if (holder is ClaimViewHolder) {
            if (this.claimResponse == null) return
            // getItemViewType gives ClaimViewHolder only to non-null entries, so businessInfo is a
            // real business here.
            val businessInfo = this.claimResponse.businesses[position]
            val instituteImage = holder.itemView.findViewById<CircleImageView>(R.id.institute_image)
            AppUtils.loadImageWithOptions(activity, instituteImage, businessInfo.profilePicURL, EntityTypeEnum.BUSINESS, false)
            // Stores the business under the image view's own id as key, leaving the plain tag
            // free.
            holder.itemView.findViewById<CircleImageView>(R.id.institute_image).setTag(holder.itemView.findViewById<CircleImageView>(R.id.institute_image).getId(), businessInfo)

            holder.itemView.findViewById<TextView>(R.id.institute_name).text = businessInfo.displayName
            holder.itemView.findViewById<TextView>(R.id.institute_place).text = businessInfo.businessAddress
            holder.itemView.findViewById<TextView>(R.id.institute_aided).text = String.format("%d followers", businessInfo.followerCount)

            // Rebinding overwrites this tag, so a recycled row always claims the business it
            // currently shows; onClick reads it back as a Long.
            holder.itemView.findViewById<LinearLayout>(R.id.claim).setTag(businessInfo.businessId)
            holder.itemView.findViewById<LinearLayout>(R.id.claim).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Briefly disabling the button and checking isClaiming together keep rapid
                    // taps from starting several lookups.
                    AppUtils.disableTemporarily(v)
                    if (!isClaiming) {
                        isClaiming = true
                        val instituteId = v.tag as Long
                        // Records the chosen business on the shared request; does nothing when
                        // request is null.
                        request?.businessId = (instituteId)
                        apiClient.getBusinessProfileInfo(instituteId.toString(), object : ResultCallback {
                            override fun onError(throwable: Throwable) {
                                isClaiming = false
                            }

                            override fun onSuccess(result: Any) {
                                val profileInfo = result as BusinessProfileInfo
                                val intent = Intent(activity, InstituteClaimActivity::class.java)
                                intent.putExtra("businessProfileInfo", profileInfo)
                                // Request code 2; the result goes to the activity's
                                // onActivityResult.
                                activity.startActivityForResult(intent, 2)
                                AppUtils.animateLeftToRight(activity)
                            }
                        })
                    }
                }
            })
        } else if (holder is InstituteSearchAdapter.ProgressViewHolder) {
            holder.progressBar.isIndeterminate = true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        // layoutManager is null only before the first holder is created, so the scroll listener is
        // attached once; the parent passed here is the RecyclerView itself.
        if (layoutManager == null) {
            layoutManager = (parent as androidx.recyclerview.widget.RecyclerView).layoutManager as LinearLayoutManager?
            parent.addOnScrollListener(object : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: androidx.recyclerview.widget.RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (claimResponse != null) {
                        // Paging is considered only while the list has entries and nextPageURL
                        // differs from the empty string.
                        if (claimResponse.businesses.size > 0 && claimResponse.nextPageURL != "") {
                            totalItemCount = layoutManager!!.itemCount
                            lastVisibleItem = layoutManager!!.findLastVisibleItemPosition()
                            // totalItemCount includes the loading row when present; the
                            // isLoadingMore check stops repeat requests while a page is pending.
                            if (!isLoadingMore && totalItemCount <= lastVisibleItem + visibleThreshold) {
                                loadMoreListener?.onAction()
                                isLoadingMore = true
                            }
                        }
                    }
                }
            })
        }
        // Any view type other than 0 gets the loading row layout.
        return if (viewType == 0) ClaimViewHolder(AppHelpers.inflateChecked(parent, R.layout.search_claim_row_item, parent, false, "LayoutInflater.from(pare\u2026_row_item, parent, false)")!!)
        else LoadingViewHolder(AppHelpers.inflateChecked(parent, R.layout.progress_item, parent, false, "LayoutInflater.from(pare\u2026ress_item, parent, false)")!!)
    }

    internal inner class LoadingViewHolder(override val containerView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(containerView), LayoutContainer

    companion object {
        private val TAG = SearchClaimAdapter::class.java.simpleName
    }
}
