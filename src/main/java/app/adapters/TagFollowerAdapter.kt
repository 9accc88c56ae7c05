/*
 * Shows the followers of a tag as a paged list in which a null entry at the end stands for the
 * loading row, and lets the viewer open a follower's profile or approve or decline a pending one.
 * Paging runs through a scroll listener attached the first time a row is created. When the last
 * visible row comes within three of the end, that listener calls loadMoreListener and sets
 * isLoadingMore. loadingCount counts outstanding loading requests so they share one loading row,
 * which means calls to addLoadingItem and removeLoadingItem must be paired. A status change alters
 * the list at once and then goes to one of three API services chosen from the tag's type.
 */
package app.adapters

import android.app.Activity
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.callbacks2.ActionCallback
import app.callbacks2.CompletionCallback
import app.util.ApiService
import app.util.AppUtils
import app.util.CompletionCallbackSave
import app.util.PreferenceStore

import com.zaldelor.R
import com.zaldelor.activities.common.MenuActivity
import com.zaldelor.activities.profile.ProfileDetailActivity
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.enumeration.FollowStatusEnum
import com.zaldelor.enumeration.MenuType
import com.zaldelor.enumeration.NodeTypeEnum
import com.zaldelor.model.`object`.ProfileNode
import com.zaldelor.model.`object`.TagInfo
import com.zaldelor.model.request.UpdateFollowerStatusRequest
import com.zaldelor.model.response.tags.GetTagFollowersResponse
import com.zaldelor.model.response.tags.TagFollower

import de.hdodenhof.circleimageview.CircleImageView

class TagFollowerAdapter(
        private val tagInfo: TagInfo?,
        val followersResponse: GetTagFollowersResponse,
        private val activity: Activity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read once at construction. A tap on a follower whose id matches it opens this user's own
     * profile menu instead of a profile page.
     */
    private val userId: String? = PreferenceStore(activity).getUserId()
    private val apiClient: ApiService = ApiService(activity)
    /**
     * Number of loading requests that currently want the spinner row. It starts at 1 because init
     * adds that row.
     */
    var loadingCount: Int = 0

    var loadMoreListener: ActionCallback? = null
    /**
     * Set to true by the scroll listener when it asks for more, and nothing in this class sets it
     * back to false. While it is true no further request fires, and removeLoadingItem takes its
     * other branch.
     */
    var isLoadingMore: Boolean = false
    var lastVisible: Int = 0
    var totalItemCount: Int = 0
    var layoutManager: LinearLayoutManager? = null

    /**
     * The list starts with a loading row at its end, so the first bind shows a spinner before any
     * followers arrive.
     */
    init {
        // A null entry stands for the loading row
        followersResponse.followers.add(null)
        notifyItemChanged(0)
        this.loadingCount += 1
    }

    /**
     * Only the first outstanding request inserts the null row at the end, and later ones are only
     * counted. Two calls starting from zero leave one loading row and loadingCount at 2.
     */
    fun addLoadingItem() {
        if (this.loadingCount == 0) {
            this.loadingCount += 1
            this.followersResponse.followers.add(null)
            notifyItemInserted(this.followersResponse.followers.size - 1)
        } else {
            this.loadingCount += 1
        }
    }

    /**
     * Because && binds tighter than ||, the last entry is removed in two cases: one request is
     * left and no page load is running, or none is counted and a page load is running. Otherwise
     * only the count drops. From a count of 2 a call leaves 1 and the row stays; from 1 with
     * isLoadingMore false the row goes and the count becomes 0. The last entry is removed without
     * checking that it is null, so the loading row must be at the end.
     */
    fun removeLoadingItem() {
        if (this.loadingCount == 0 && isLoadingMore || this.loadingCount == 1 && !isLoadingMore) {
            this.followersResponse.followers.removeAt(this.followersResponse.followers.size - 1)
            // After the removal, the old last index equals the new size.
            notifyItemRemoved(this.followersResponse.followers.size)
            if (this.loadingCount == 1) {
                this.loadingCount = 0
            }
        } else {
            this.loadingCount -= 1
        }
    }

    /**
     * Only APPROVED and DECLINED have any effect. The list changes first, with declined followers
     * removed and approved ones updated in place, and then the request is sent. If the follower is
     * no longer in the list, the request still goes out.
     */
    fun updateFollowStatus(follower: TagFollower, status: FollowStatusEnum) {
        val followerIds = HashSet<String?>()
        followerIds.add(follower.id)
        if (status == FollowStatusEnum.APPROVED || status == FollowStatusEnum.DECLINED) {
            val index = this.followersResponse.followers.indexOf(follower)
            if (index != -1) {
                if (status == FollowStatusEnum.DECLINED) {
                    this.followersResponse.followers.remove(follower)
                    notifyItemRemoved(index)
                } else {
                    this.followersResponse.followers[index].followStatus = status
                    notifyItemChanged(index)
                }
            }

            // Neither outcome touches the list, so the local change stays whether or not the
            // request succeeds.
            val completionCallback = object : CompletionCallback {
                override fun onComplete() {
                    // No-op
                }

                override fun onError(e: Throwable) {
                    e.toString()
                }
            }

            when {
                // tagInfo must be non-null here, or !! throws. The service is chosen in order:
                // USER tags go to the user API, tags with a null or empty tagSubEntityId go to the
                // business API, and all the rest go to the item API with the sub-entity id added.
                // For example, a non-user tag with a null tagSubEntityId takes the business
                // branch.
                tagInfo!!.nodeType == NodeTypeEnum.USER -> {
                    val tagEntityId = tagInfo.tagEntityId
                    val tagId = tagInfo.tagId
                    val updateRequest = UpdateFollowerStatusRequest().apply {
                        userId = apiClient.userId
                        userToken = apiClient.userToken
                        appId = apiClient.appId
                        followers = followerIds
                        followStatus = status
                    }
                    "updateUserTagFollowerStatusAPI $updateRequest"
                    // The call runs on the IO scheduler, and its result is delivered on the main
                    // thread to the callback wrapped in CompletionCallbackSave.
                    apiClient.userApiService.updateTagFollowerStatus(tagEntityId, tagId, updateRequest)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(CompletionCallbackSave(apiClient, completionCallback))
                }
                tagInfo.tagSubEntityId.isNullOrEmpty() -> {
                    val tagEntityId = tagInfo.tagEntityId
                    val tagId = tagInfo.tagId
                    val updateRequest = UpdateFollowerStatusRequest().apply {
                        userId = apiClient.userId
                        userToken = apiClient.userToken
                        appId = apiClient.appId
                        followers = followerIds
                        followStatus = status
                    }
                    "updateTagFollowerStatusAPI $updateRequest"
                    apiClient.businessApiService.updateTagFollowerStatus(tagEntityId, tagId, updateRequest)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(CompletionCallbackSave(apiClient, completionCallback))
                }
                else -> {
                    val tagEntityId = tagInfo.tagEntityId
                    val tagSubEntityId = tagInfo.tagSubEntityId
                    val tagId = tagInfo.tagId
                    val updateRequest = UpdateFollowerStatusRequest().apply {
                        userId = apiClient.userId
                        userToken = apiClient.userToken
                        appId = apiClient.appId
                        followers = followerIds
                        followStatus = status
                    }
                    "updateTagsFollowStatusAPI $updateRequest"
                    apiClient.itemApiService.updateTagFollowerStatus(tagEntityId, tagSubEntityId, tagId, updateRequest)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(CompletionCallbackSave(apiClient, completionCallback))
                }
            }
        }
    }

    override fun getItemCount(): Int = this.followersResponse.followers.size

    /**
     * Type 0 is a follower row and type 1 is the loading row; the only thing that tells them apart
     * is whether the entry is null.
     */
    override fun getItemViewType(position: Int): Int {
        return if (this.followersResponse.followers[position] != null) 0 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FollowerHolder) {
            val follower = this.followersResponse.followers[position]
            holder.nameText.text = follower.name
            holder.statusText.text = follower.statusMessage

            AppUtils.loadImageWithOptions(
                    activity,
                    holder.avatar,
                    follower.profilePic,
                    EntityTypeEnum.USER,
                    false
            )

            // The profile data is stored on the row under the layout's own id, so the click
            // handler can read it back without the adapter position.
            val profileNode = ProfileNode().apply {
                id = follower.id
                name = follower.name
                nodeType = follower.followerType
                statusMessage = follower.statusMessage
                profilePic = follower.profilePic
            }

            holder.mainLayout.setTag(holder.mainLayout.id, profileNode)

            when {
                // Pending followers show the approve and decline icons. The follower goes on their
                // container's tag, which the icon clicks read through their parent.
                follower.followStatus == FollowStatusEnum.PENDING -> {
                    holder.actionLayout.visibility = View.VISIBLE
                    holder.actionLayout.tag = follower
                    holder.newText.visibility = View.GONE
                }
                // NEW followers show the new label for three seconds. The label's tag is set to
                // this follower and compared by identity when the delay ends. If the holder has
                // been rebound to another follower in the meantime, the stale callback leaves the
                // label alone.
                follower.followStatus == FollowStatusEnum.NEW -> {
                    holder.actionLayout.visibility = View.GONE
                    holder.newText.visibility = View.VISIBLE
                    holder.newText.tag = follower
                    Handler().postDelayed({
                        if (holder.newText.tag === follower) {
                            holder.newText.visibility = View.GONE
                        }
                    }, 3000L)
                }
                else -> {
                    holder.actionLayout.visibility = View.GONE
                    holder.newText.visibility = View.GONE
                }
            }
        } else if (holder is LoadingHolder) {
            holder.progressBar.isIndeterminate = true
        }
    }

    /**
     * The first call treats the parent as the RecyclerView, takes its layout manager, which must
     * be a LinearLayoutManager, and attaches the paging scroll listener. Once layoutManager is
     * non-null, the listener is not attached again.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (this.layoutManager == null) {
            val recyclerView = parent as RecyclerView
            this.layoutManager = recyclerView.layoutManager as LinearLayoutManager?
            // Asks for the next page once the list is scrolled near its end
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Paging is considered only while the list is not empty and nextPageURL
                    // differs from the empty string.
                    if (this@TagFollowerAdapter.followersResponse.followers.size > 0 &&
                            this@TagFollowerAdapter.followersResponse.nextPageURL != ""
                    ) {
                        this@TagFollowerAdapter.totalItemCount = this@TagFollowerAdapter.layoutManager!!.itemCount
                        this@TagFollowerAdapter.lastVisible = this@TagFollowerAdapter.layoutManager!!.findLastVisibleItemPosition()
                        // Fires when the total is at most the last visible position plus 3. With
                        // 20 items, lastVisible 17 gives 20 <= 20 and loads, while 16 gives 20 <=
                        // 19 and does not.
                        if (!this@TagFollowerAdapter.isLoadingMore &&
                                this@TagFollowerAdapter.totalItemCount <= this@TagFollowerAdapter.lastVisible + 3
                        ) {
                            this@TagFollowerAdapter.loadMoreListener?.onAction()
                            this@TagFollowerAdapter.isLoadingMore = true
                        }
                    }
                }
            })
        }

        // Any view type other than 0 gets the loading layout.
        return if (viewType == 0) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.follow_contact_row_item, parent, false)
            FollowerHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.progress_item, parent, false)
            LoadingHolder(view)
        }
    }

    /**
     * Inner so that its clicks can reach the adapter's userId, activity and updateFollowStatus.
     * The holder is the click listener for the row body and for both action icons.
     */
    inner class FollowerHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        val mainLayout: LinearLayout = itemView.findViewById(R.id.main_ll)
        val avatar: CircleImageView = itemView.findViewById(R.id.follow_contact_avatar)
        val nameText: TextView = itemView.findViewById(R.id.follow_contact_name)
        val statusText: TextView = itemView.findViewById(R.id.follow_contact_status)
        val actionLayout: LinearLayout = itemView.findViewById(R.id.tick_cancel_layout)
        val tickIcon: AppCompatImageView = itemView.findViewById(R.id.tick_imageview)
        val cancelIcon: AppCompatImageView = itemView.findViewById(R.id.cancel_imageview)
        val newText: TextView = itemView.findViewById(R.id.follow_contact_new_text)

        init {
            mainLayout.setOnClickListener(this)
            tickIcon.setOnClickListener(this)
            cancelIcon.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            AppUtils.disableTemporarily(view)
            when (view.id) {
                R.id.main_ll -> {
                    // Reads back the ProfileNode that onBindViewHolder stored under the same key.
                    val profileNode = view.getTag(mainLayout.id) as ProfileNode
                    if (userId == profileNode.id) {
                        val menuIntent = MenuActivity.createIntent(activity, MenuType.PROFILE)
                        menuIntent.flags = 603979776
                        activity.startActivity(menuIntent)
                        AppUtils.animateLeftToRight(activity)
                    } else {
                        activity.startActivity(ProfileDetailActivity.createIntent(activity, profileNode))
                        AppUtils.animateLeftToRight(activity)
                    }
                }
                R.id.tick_imageview -> {
                    // The icons sit directly in the action layout, whose tag onBindViewHolder set
                    // to the follower for pending rows.
                    val parent = view.parent as LinearLayout
                    val follower = parent.tag as TagFollower
                    updateFollowStatus(follower, FollowStatusEnum.APPROVED)
                }
                R.id.cancel_imageview -> {
                    val parent = view.parent as LinearLayout
                    val follower = parent.tag as TagFollower
                    updateFollowStatus(follower, FollowStatusEnum.DECLINED)
                }
            }
        }
    }

    /**
     * Holds only the spinner, which onBindViewHolder switches to indeterminate mode.
     */
    inner class LoadingHolder(view: View) : RecyclerView.ViewHolder(view) {
        val progressBar: ProgressBar = itemView.findViewById(R.id.progress_pb)
    }
}
