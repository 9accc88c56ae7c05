/*
 * Paged RecyclerView adapter that lists the members of a business or, when itemId is set, of an
 * item within it. The response's members list is also the adapter's data: a null entry stands for
 * the loading row, and loadingCount counts pending loads behind that one row. A scroll listener
 * calls loadMoreListener near the end of the list. Owners and admins can remove members through
 * the API, and each request's observer is kept in the shared disposables.
 */
package app.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.ActionCallback
import app.util.ApiService
import app.util.AppUtils
import app.util.CompletionCallbackSave
import app.util.PreferenceStore
import com.zaldelor.R
import com.zaldelor.activities.business.FacultyDetailActivity
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.enumeration.UserRoleEnum
import com.zaldelor.model.`object`.Member
import com.zaldelor.model.response.business.GetMembersResponse
import de.hdodenhof.circleimageview.CircleImageView
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject

open class MembersAdapter(
    val response: GetMembersResponse,
    val activity: Activity,
    val userRole: UserRoleEnum,
    val entityId: String,
    val itemId: String?,
    val disposables: io.reactivex.disposables.CompositeDisposable
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Supplies the app credentials and the business and item endpoints that removeMember calls.
     */
    val apiService: ApiService = ApiService(activity)

    var lastVisiblePosition: Int = 0
    var totalItemCount: Int = 0
    /**
     * Taken from the RecyclerView on the first onCreateViewHolder, so that RecyclerView must use a
     * LinearLayoutManager.
     */
    var layoutManager: LinearLayoutManager? = null
    /**
     * Number of pending loads that share the single loader row; the constructor sets it to 1.
     */
    var loadingCount: Int = 0
    /**
     * Set once a load-more fires so that further scrolling does not fire it again. hideLoadingItem
     * also reads it to decide when the loader row goes away.
     */
    var loadMoreRequested: Boolean = false
    /**
     * Called by the scroll listener to fetch the next page; no page is requested while it is null.
     */
    var loadMoreListener: ActionCallback? = null

    /**
     * The adapter starts with a loader row appended to the members list, counted as one pending
     * load.
     */
    init {
        PreferenceStore(activity).userId
        /** Add item for showing loader **/
        response.members.add(null)
        notifyItemInserted(0)
        loadingCount++
    }

    /**
     * Removes the member stored as the clicked view's plain tag. It calls the business endpoint
     * when itemId is null or empty and the item endpoint otherwise. Both branches send the app id,
     * user id and user token as a JSON body, and MemberRemovalCallback gets the outcome along with
     * this adapter and the member.
     */
    fun removeMember(view: View) {


        AppUtils.disableTemporarily(view)

        val member = view.tag as Member
        val callback = MemberRemovalCallback(this, member)

        if (itemId == null || itemId.isEmpty()) {
            /**
             * Removes the member from the business
             * **/

            val memberId = member.memberNode.id
            val jsonObject = JSONObject()
            // A JSONException from put is printed, and the request is still sent with whatever
            // fields were added.
            try {
                jsonObject.put("appId", apiService.appId)
                jsonObject.put("userId", apiService.userId)
                jsonObject.put("userToken", apiService.userToken)

            } catch (exc: JSONException) {
                exc.printStackTrace()
            }

            var param = "removeBusinessMemberApi "
            param += jsonObject
            // The request runs on the IO scheduler and delivers its result on the main thread, so
            // the callback can touch views.
            val completable = apiService.businessApiService.removeBusinessMember(
                entityId, memberId,
                jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
            )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            val observer = CompletionCallbackSave(apiService, callback)
            completable.subscribe(observer)

            // Keeping the observer in disposables lets the owner cancel the request by clearing
            // that composite.
            disposables.add(observer)
        } else {
            /**
             * Removes the member from the item
             * **/
            val memberId = member.memberNode.id
            val jsonObject = JSONObject()
            try {
                jsonObject.put("appId", apiService.appId)
                jsonObject.put("userId", apiService.userId)
                jsonObject.put("userToken", apiService.userToken)

            } catch (exc: JSONException) {
                exc.printStackTrace()
            }

            var param = "removeItemMemberApi "
            param += jsonObject
            val completable = apiService.itemApiService.removeItemMember(
                entityId, itemId, memberId,
                jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
            )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            val observer = CompletionCallbackSave(apiService, callback)
            completable.subscribe(observer)

            disposables.add(observer)
        }

    }

    open inner class ProgressViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val progressBar: ProgressBar = itemView.findViewById(R.id.progress_bar_item)

    }


    /**
     * The loader row is appended only when no load is pending; later calls just raise the count.
     * Two calls in a row therefore give one row and a count of 2.
     */
    fun showLoadingItem() {
        if (loadingCount == 0) {
            /** Add item for showing loader **/
            loadingCount++
            response.members.add(null)
            notifyItemInserted(response.members.size - 1)
        } else {
            loadingCount++
        }
    }

    /**
     * Without loadMoreRequested, the row is removed when the count is 1 and the count becomes 0,
     * while a count of 2 first drops to 1. With loadMoreRequested, a count of 1 drops to 0 and the
     * row is removed on the next call.
     */
    fun hideLoadingItem() {
        if (loadingCount == 0 && loadMoreRequested || loadingCount == 1 && !loadMoreRequested) {
            /** Remove item for showing loader **/
            response.members.removeAt(response.members.size - 1)
            // After removeAt, the size equals the removed row's old index. With 11 entries the
            // loader sits at position 10, and the size becomes 10.
            notifyItemRemoved(response.members.size)
            if (loadingCount == 1) {
                loadingCount = 0
            }
        } else {
            loadingCount--
        }
    }

    open class MemberViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val avatar: CircleImageView = itemView.findViewById(R.id.avatar)
        val nameText: TextView = itemView.findViewById(R.id.name_text)
        val designationText: TextView = itemView.findViewById(R.id.designation_text)
        val removeButton: AppCompatImageView = itemView.findViewById(R.id.remove_btn)
        init {
            removeButton.setImageResource(R.drawable.cancel_rounded)
        }

    }

    override fun getItemCount() = response.members.size

    /**
     * Null entries are loader rows (type 1); every other entry is a member row (type 0).
     */
    override fun getItemViewType(position: Int) = if (response.members[position] == null) 1 else 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MemberViewHolder) {
            /**
             * We have member item
             * **/
            val member = response.members[position] as Member
            AppUtils.loadImageWithOptions(
                activity, holder.avatar, member.memberNode.profilePic,
                EntityTypeEnum.USER, false
            )
            // Each clickable view stores the member under its own id as the key, which is what
            // navigateToFacultyDetail reads back.
            holder.avatar.setTag(holder.avatar.id, member)
            holder.nameText.text = member.memberNode.name
            holder.designationText.text = member.designation

            // Opens FacultyDetailActivity for the tagged member with request code 2, passing the
            // entity, the item and the viewer's role.
            val navigateToFacultyDetail = { view: View ->
                val faculty = view.getTag(view.id) as Member
                activity.startActivityForResult(
                    FacultyDetailActivity.createIntent(
                        activity, entityId,
                        itemId, faculty, userRole
                    ), 2
                )
                AppUtils.animateLeftToRight(activity)
            }

            holder.nameText.setTag(holder.nameText.id, member)
            holder.designationText.setTag(holder.designationText.id, member)

            holder.nameText.setOnClickListener(navigateToFacultyDetail)
            holder.designationText.setOnClickListener(navigateToFacultyDetail)
            holder.avatar.setOnClickListener(navigateToFacultyDetail)

            // Only owners and admins, compared by their enum value, see the remove button.
            if (userRole.value == UserRoleEnum.OWNER.value || userRole.value == UserRoleEnum.ADMIN.value) {
                holder.removeButton.visibility = View.VISIBLE
            } else {
                holder.removeButton.visibility = View.GONE
            }
            // removeMember reads this plain tag, unlike the keyed tags that the navigation clicks
            // use.
            holder.removeButton.tag = member
            holder.removeButton.setOnClickListener(this::removeMember)

        } else if (holder is ProgressViewHolder) {
            /**
             * We have progress item
             * **/
            holder.progressBar.isIndeterminate = true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // The scroll listener is attached only once because layoutManager stays set afterwards.
        // Here parent is the RecyclerView itself.
        if (layoutManager == null) {
            val recyclerView = (parent as RecyclerView)
            layoutManager = recyclerView.layoutManager as LinearLayoutManager?
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (dy != 0) {
                        AppUtils.hideKeyboard(activity)
                    }
                    // Paging is checked only while the list has entries and nextPageURL is not
                    // empty.
                    if (response.members.size > 0 && !response.nextPageURL.equals("")) {
                        totalItemCount = layoutManager!!.itemCount
                        lastVisiblePosition = layoutManager!!.findLastVisibleItemPosition()

                        // Fires only when no load is pending, none is already requested, and the
                        // last visible row is within 3 of the end. With 20 items and position 17
                        // last visible, 20 <= 20 fires the load.
                        if (loadingCount == 0 && !loadMoreRequested && totalItemCount <= lastVisiblePosition + 3) {
                            loadMoreListener?.onAction()
                            loadMoreRequested = true
                        }
                    }
                }
            })
        }

        // View type 0 inflates a member row; any other type inflates the progress row.
        return when (viewType) {
            0 -> MemberViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.moderator_row_item, parent, false)
            )
            else -> ProgressViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.progress_item, parent, false)
            )
        }
    }
}
