/*
 * Shows the most recently visited institutes stored in Realm, newest first by recentTimeStamp and
 * capped at ten rows, and lets the user rate, review, open or skip each one. The adapter opens a
 * default Realm instance when it is built and keeps it in realm, which
 * RecentInstituteUpdateListener also reads to reload the list after a rating is saved. Taps go to
 * the inner view holder: a profile tap fetches the business profile behind a cancellable
 * bottom-sheet progress dialog. A failed fetch while online, or the Skip menu item, deletes the
 * entry through removeInstitute, which reloads the list and hides the recently visited section
 * once it is empty.
 */
package app.adapters

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.ResultCallback
import app.util.AppUtils
import app.util.GenericApis
import app.location.tracking.RatingBar
import com.zaldelor.R
import com.zaldelor.activities.business.BusinessDetailActivity
import com.zaldelor.activities.business.WriteReviewActivity
import com.zaldelor.activities.search.InstituteSearchActivity
import com.zaldelor.enumeration.BusinessMenuType
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.enumeration.NodeTypeEnum
import com.zaldelor.model.`object`.ProfileNode
import com.zaldelor.model.realmobj.RealmRecentInstitute
import com.zaldelor.model.response.business.BusinessProfileInfo
import de.hdodenhof.circleimageview.CircleImageView
import io.realm.Realm
import io.realm.Sort

/**
 * recentCount is used as the subList end when it is 10 or less, so it must not exceed the number
 * of stored entries; compositeDisposable receives every profile request made from a row.
 */
class RecentInstituteAdapter(private val activity: Activity, recentCount: Long,
                             private val compositeDisposable: io.reactivex.disposables.CompositeDisposable) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set in init and replaced on every reload; getItemCount dereferences it with !!, so it must
     * never be set back to null.
     */
    var recentInstitutes: List<RealmRecentInstitute>? = null
    /**
     * Holds only the latest profile request so that cancelling the progress dialog can dispose it;
     * each new profile tap overwrites it.
     */
    private var disposable: io.reactivex.disposables.Disposable? = null
    val realm: Realm
    private val progressDialog: com.google.android.material.bottomsheet.BottomSheetDialog

    init {

        realm = Realm.getDefaultInstance()
        // Example: recentCount 14 keeps entries 0 to 9 of the newest-first sort, while recentCount
        // 3 keeps the three newest.
        recentInstitutes = if (recentCount > 10)
            realm.where(RealmRecentInstitute::class.java).findAll().sort("recentTimeStamp", Sort.DESCENDING)
                .subList(0, 10)
        else
            realm.where(RealmRecentInstitute::class.java).findAll().sort("recentTimeStamp", Sort.DESCENDING)
                .subList(0, recentCount.toInt())
        notifyDataSetChanged()
        progressDialog = com.google.android.material.bottomsheet.BottomSheetDialog(activity)
        progressDialog.setCancelable(true)
        progressDialog.setCanceledOnTouchOutside(true)
        // Cancelling by back press or an outside tap disposes the pending profile request, if
        // there is one and it is not already disposed.
        progressDialog.setOnCancelListener {
            if (disposable != null) if (!disposable!!.isDisposed) {
                disposable!!.dispose()
            }
        }
        progressDialog.setContentView(View.inflate(activity, R.layout.inflate_progress_dialog, null))
    }

    /**
     * Deletes the first stored entry with this businessId inside a transaction. An unknown id
     * changes nothing in Realm, but the list is still reloaded and the adapter refreshed.
     */
    fun removeInstitute(businessId: String) {
        realm.executeTransaction {
            val query = it.where(RealmRecentInstitute::class.java)
            query.equalTo("businessId", businessId)
            val intstitute = query.findFirst()
            if (intstitute != null) {
                intstitute.deleteFromRealm()

                // When the last entry is deleted the recently visited section is hidden; activity
                // must be an InstituteSearchActivity or this cast throws.
                if (it.where(RealmRecentInstitute::class.java).count() == 0.toLong()) {
                    val recentInstituteInclude = (activity as InstituteSearchActivity).findViewById<View>(R.id.recentlyVisitedInclude)
                    recentInstituteInclude.visibility = View.GONE
                }
            }
        }
        // Reload after the transaction has committed: a count of 12 keeps the ten newest, a count
        // of 4 keeps all four.
        val count = realm.where(RealmRecentInstitute::class.java).count()
        recentInstitutes = if (count > 10) realm.where(RealmRecentInstitute::class.java).findAll().sort("recentTimeStamp", Sort.DESCENDING)
            .subList(0, 10) else realm.where(RealmRecentInstitute::class.java).findAll().sort("recentTimeStamp", Sort.DESCENDING).subList(0, count.toInt())
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return recentInstitutes!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RecentInstituteViewHolder) {
            val entranceExams = recentInstitutes!![position]
            val itemView = holder.itemView
            // Rows are recycled, so the previous row's rating bar is removed before a new one is
            // added.
            itemView.findViewById<LinearLayout>(R.id.container_ratingbar).removeAllViews()
            // The rating bar gets this row's entity and a listener that reloads the list through
            // this adapter once a rating is saved.
            val ratingbar = RatingBar(activity, entranceExams, RecentInstituteUpdateListener(this))
            ratingbar.setRating(entranceExams.userRating)
            ratingbar.ratingText?.visibility = View.GONE
            itemView.findViewById<LinearLayout>(R.id.container_ratingbar).addView(ratingbar.root)
            // A NaN or zero userRating counts as not rated, so the rating bar shows and both texts
            // hide. Any other value, for example 4.0, hides the bar and shows "You Rated : 4.0"
            // with the write review link.
            if (entranceExams.userRating.isNaN() || entranceExams.userRating == 0.0) {
                itemView.findViewById<LinearLayout>(R.id.container_ratingbar).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.write_review).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.your_rating).visibility = View.GONE
            } else {
                itemView.findViewById<LinearLayout>(R.id.container_ratingbar).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.your_rating).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.your_rating).text = String.format("You Rated : %s", entranceExams.userRating)
                itemView.findViewById<TextView>(R.id.write_review).visibility = View.VISIBLE
            }
            AppUtils.loadImageWithOptions(activity, itemView.findViewById<CircleImageView>(R.id.profile_image), entranceExams.businessIcon, EntityTypeEnum.EDUCATION, false)
            itemView.findViewById<TextView>(R.id.profile_name).text = entranceExams.businessName
            itemView.findViewById<TextView>(R.id.profile_status).text = entranceExams.statusMessage
            // Name and image store the entity under a tag keyed by their own view id, which
            // onClick reads back with view.getTag(view.id); write_review and options use the plain
            // tag instead.
            itemView.findViewById<ImageView>(R.id.profile_image).setTag(itemView.findViewById<CircleImageView>(R.id.profile_image).id, entranceExams)
            itemView.findViewById<CircleImageView>(R.id.profile_image).setOnClickListener(holder)
            itemView.findViewById<TextView>(R.id.profile_name).setTag(itemView.findViewById<TextView>(R.id.profile_name).id, entranceExams)
            itemView.findViewById<TextView>(R.id.profile_name).setOnClickListener(holder)
            itemView.findViewById<TextView>(R.id.write_review).tag = entranceExams
            itemView.findViewById<TextView>(R.id.write_review).setOnClickListener(holder)
            itemView.findViewById<AppCompatImageView>(R.id.options).tag = entranceExams
            itemView.findViewById<AppCompatImageView>(R.id.options).setOnClickListener(holder)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(viewGroup.context).inflate(R.layout.recent_institute_row_item, viewGroup, false)
        return RecentInstituteViewHolder(itemView)
    }

    /**
     * One holder listens to all four clickable views of its row and branches on the clicked view's
     * id.
     */
    inner class RecentInstituteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        override fun onClick(view: View) {
            AppUtils.disableTemporarily(view)
            when (view.id) {
                R.id.write_review -> {
                    val recentInstitute = view.tag as RealmRecentInstitute
                    val entityReference = ProfileNode()
                    entityReference.setId(recentInstitute.businessId)
                    entityReference.setName(recentInstitute.businessName)
                    entityReference.setProfilePic(recentInstitute.businessIcon)
                    entityReference.setStatusMessage(recentInstitute.statusMessage)
                    entityReference.setNodeType(NodeTypeEnum.BUSINESS.value)
                    val intent = WriteReviewActivity.createIntent(activity, entityReference, null, recentInstitute.userRating, recentInstitute.userReview, recentInstitute.itemCount)
                    // Request code 10 is what the activity's onActivityResult receives when the
                    // review screen returns.
                    activity.startActivityForResult(intent, 10)
                    AppUtils.animateLeftToRight(activity)
                }
                R.id.profile_name, R.id.profile_image -> {
                    // The dialog is shown before the request starts, and each callback dismisses
                    // it.
                    progressDialog.show()
                    val recentInstitute = view.getTag(view.id) as RealmRecentInstitute
                    val genericApis = GenericApis(activity)
                    disposable = genericApis.getBusinessProfileInfo(recentInstitute.businessId, object : ResultCallback {
                        override fun onError(e: Throwable) {
                            // Scans every network's state; connected becomes true at the first
                            // CONNECTED one and stays false if the service or its list is null.
                            var connected = false
                            val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                            val networkInfos = connectivityManager?.allNetworkInfo
                            if (networkInfos != null) {
                                for (`object` in networkInfos)
                                    if (`object`.state === NetworkInfo.State.CONNECTED) {
                                        connected = true
                                        break
                                    }
                            }

                            // The entry is only removed while the device is online
                            if (connected) {
                                removeInstitute(recentInstitute.businessId)
                            }
                            progressDialog.dismiss()
                        }

                        override fun onSuccess(o: Any) {
                            val response = o as BusinessProfileInfo
                            activity.startActivity(BusinessDetailActivity.createIntent(activity, response, BusinessMenuType.INFO))
                            AppUtils.animateLeftToRight(activity)
                            progressDialog.dismiss()
                        }
                    })
                    // disposable was assigned just above, so the !! holds; the same request also
                    // joins compositeDisposable, which the constructor's caller passed in.
                    compositeDisposable.add(disposable!!)
                }
                R.id.options -> {
                    val recentInstitute = view.tag as RealmRecentInstitute
                    val popupMenu = PopupMenu(ContextThemeWrapper(activity, R.style.MyPopupMenu),
                        itemView.findViewById<AppCompatImageView>(R.id.options))
                    // Skip, with item id 1, is the only menu entry.
                    popupMenu.menu.add(0, 1, 0, "Skip")
                    popupMenu.show()
                    popupMenu.setOnMenuItemClickListener { menuItem ->
                        if (menuItem.itemId == 1) {
                            removeInstitute(recentInstitute.businessId)
                        }
                        // Returning false reports the menu click as not consumed.
                        false
                    }
                }
            }
        }
    }

    companion object {
        val TAG: String = RecentInstituteAdapter::class.java
                .simpleName
    }
}
