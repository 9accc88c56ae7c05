/*
 * Binds a paged list of connections to a RecyclerView. A null entry in the list stands for a
 * progress footer row, and every other entry is a FollowNode row whose action icon either opens a
 * chat or follows the user, depending on chatMode and showFollowButton. Tapping a row opens the
 * user's profile, or asks the API for business profile data. Loading is tracked by pendingRequests
 * and isLoadingMore together: showLoadingFooter, replacePage, appendPage and hideLoadingFooter
 * each check both values, so a page result is applied only when it matches the newest outstanding
 * request. The adapter starts with one footer and one pending request.
 */
package app.home.pager

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import app.adapters.ClickDebouncer
import app.util.ApiService
import app.util.AppUtils
import app.util.PreferenceStore

import com.zaldelor.R
import com.zaldelor.activities.common.MenuActivity
import com.zaldelor.activities.profile.ProfileDetailActivity
import com.zaldelor.activities.search.PeopleHomeActivity
import com.zaldelor.activities.user.ChatExchangeActivity
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.enumeration.MenuType
import com.zaldelor.enumeration.NodeTypeEnum
import com.zaldelor.model.`object`.ProfileNode
import com.zaldelor.model.response.FollowNode
import com.zaldelor.model.response.GetConnectionResponse

import de.hdodenhof.circleimageview.CircleImageView

/**
 *
 * ConnectionsAdapter
 *
 * Lists connections, each row with a follow or chat action, and shows a progress footer
 * while pages are loading.*/

open class ConnectionsAdapter(val response:GetConnectionResponse, val activity:Activity,
        val chatMode:Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Shared by all rows, so a second tap on any avatar or row is ignored while the first still
     * holds the lock.
     */
    val clickThrottler = ClickDebouncer()
    var showFollowButton:Boolean = false
    /**
     * Must be assigned before any business row is tapped or any follow is sent, because both paths
     * add their subscriptions here.
     */
    lateinit var disposable:io.reactivex.disposables.CompositeDisposable
    val selfId:String? = PreferenceStore(activity).userId
    val apiService:ApiService = ApiService(activity)

    // number of loading footers requested and not yet resolved
    var pendingRequests:Int = 0
    /**
     * Checked together with pendingRequests: appendPage only applies results while this is true
     * and no footer request is pending.
     */
    var isLoadingMore:Boolean = false

    /**
     * Starts the list with a trailing null footer and one pending request, so the first
     * replacePage call, with pendingRequests at 1, replaces the whole list.
     */
    init {
        response.connections.add(null)
        notifyItemInserted(0)
        pendingRequests++
    }

    open inner class ConnectionViewHolder(row:View) : RecyclerView.ViewHolder(row) {

        val container:RelativeLayout = itemView.findViewById(R.id.followContainer)
        val avatar:CircleImageView = itemView.findViewById(R.id.follow_avatar)
        val nameText:TextView = itemView.findViewById(R.id.follow_name)
        val statusText:TextView = itemView.findViewById(R.id.follow_status)
        val actionIcon:AppCompatImageView = itemView.findViewById(R.id.action_icon)
        val commonCountText:TextView = itemView.findViewById(R.id.common_connection_count)

        /**
         * showFollowButton is read once, when the holder is created. Holders made while it was
         * false keep the tinted chat icon set here.
         */
        init {
            when {
                showFollowButton -> container.layoutParams =
                        RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                else -> {
                    actionIcon.setImageResource(R.drawable.gc_chat)
                    actionIcon.setColorFilter(androidx.core.content.ContextCompat.getColor(activity, R.color.gocheck_black))
                }
            }
        }
    }

    open inner class ProgressViewHolder(row:View):RecyclerView.ViewHolder(row) {
        val progressBar:ProgressBar = itemView.findViewById(R.id.progressBar)
    }


    override fun getItemCount():Int {
        return response.connections.size
    }

    override fun getItemViewType(position:Int):Int {
        // A null entry is the loading footer (type 1), and anything else is a connection row (type
        // 0). onCreateViewHolder inflates the matching layout.
        return if (response.connections[position] == null) {
            1
        }
        else { 0 }
    }

    /**
     * Rows are recycled, so each branch sets the icon's visibility and image again instead of
     * relying on the state left by the previous row.
     */
    override fun onBindViewHolder(holder:RecyclerView.ViewHolder, position:Int) {
        when (holder) {
            is ConnectionViewHolder -> {
                val followNode:FollowNode = response.connections[position] as FollowNode
                val logMessage = " followNode -> $followNode"
                if(chatMode) {
                    holder.actionIcon.visibility = View.VISIBLE
                    holder.actionIcon.setImageResource(R.drawable.gc_chat)
                    holder.actionIcon.setColorFilter(androidx.core.content.ContextCompat.getColor(activity, R.color.gocheck_black))
                }
                else {
                    holder.actionIcon.visibility = View.VISIBLE
                    // With neither chatMode nor showFollowButton set, the icon keeps the image
                    // that the holder got when it was created.
                    if (showFollowButton) {
                        holder.actionIcon.setImageDrawable(null)
                        if (followNode.isFollowStatus) {
                            // The signed-in user's own row hides the icon even when it is marked
                            // as followed.
                            if(followNode.id == selfId){
                                holder.actionIcon.visibility = View.GONE
                            }
                            holder.actionIcon.setImageResource(R.drawable.gc_done)
                        } else {
                            holder.actionIcon.setImageResource(R.drawable.gc_follow)
                        }
                    }
                }
                // no common-connection count on the signed-in user's own row
                if(followNode.id == selfId) {
                    holder.commonCountText.visibility = View.GONE
                } else {
                    holder.commonCountText.visibility = View.VISIBLE
                    holder.commonCountText.text = followNode.commonConnectionCount.toString()
                }
                when {
                    (followNode.nodeType == NodeTypeEnum.USER.value) ->
                        AppUtils.loadImageWithOptions(activity, holder.avatar, followNode.profilePic, EntityTypeEnum.USER, false)
                    else -> AppUtils.loadImageWithOptions(activity, holder.avatar, followNode.profilePic, EntityTypeEnum.BUSINESS, false)
                }
                // The same listener serves the avatar and the whole row. It reads the node from
                // the tag that each view stores under its own id, so both tags must be set below.
                val profileClickListener = View.OnClickListener {
                    if (!clickThrottler.tryLock()) return@OnClickListener
                    val nodeInfo:FollowNode = it.getTag(it.id) as FollowNode
                    if (nodeInfo.nodeType == NodeTypeEnum.USER.value) {
                        when {
                            selfId == nodeInfo.id -> {
                               // open the user's own profile in the menu unless already there
                                AppUtils.hideKeyboard(activity)
                                if (activity !is MenuActivity) {
                                    val intent = MenuActivity.createIntent(activity, MenuType.PROFILE)
                                    intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or
                                            // Brings an existing MenuActivity to the front and
                                            // clears the activities above it, instead of stacking
                                            // a new copy.
                                            Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    activity.startActivity(intent)
                                    AppUtils.animateLeftToRight(activity)
                                }
                            }
                            else -> {
                                val profileNode = ProfileNode()
                                profileNode.id = nodeInfo.id
                                profileNode.nodeType = nodeInfo.nodeType
                                profileNode.name = nodeInfo.name
                                profileNode.profilePic = nodeInfo.profilePic
                                profileNode.statusMessage = nodeInfo.statusMessage
                                activity.startActivity(ProfileDetailActivity.createIntent(activity, profileNode))
                                AppUtils.animateLeftToRight(activity)
                            }
                        }
                    }
                    else { // open business Profile if navigation for business.
                        // Business nodes need a network call first, and BusinessInfoCallback
                        // receives the adapter to act on the result.
                        val disposable = apiService.getBusinessProfileInfo(nodeInfo.id, BusinessInfoCallback(this))
                        this.disposable.add(disposable)
                    }
                }
                holder.container.setTag(holder.container.id, followNode)
                holder.avatar.setTag(holder.avatar.id , followNode)
                holder.avatar.setOnClickListener(profileClickListener)
                holder.container.setOnClickListener(profileClickListener)
                holder.nameText.text = followNode.name
                when {
                    // An empty status message hides the status line, so rows without one take less
                    // height.
                    followNode.statusMessage.isEmpty() -> holder.statusText.visibility = View.GONE
                    else -> {
                        holder.statusText.text = followNode.statusMessage
                        holder.statusText.visibility = View.VISIBLE
                    }
                }
                holder.actionIcon.setTag(holder.actionIcon.id, followNode)
                // The icon carries the node as a tag under its own id because onFollowClick reads
                // it back from the clicked view.
                holder.actionIcon.setOnClickListener(this::onFollowClick)
            }
            is ProgressViewHolder -> {
                holder.progressBar.isIndeterminate = true
            }
            else -> {
            }
        }
    }

    override fun onCreateViewHolder(parent:ViewGroup, viewType:Int):RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val row:View = LayoutInflater.from(parent.context).inflate(R.layout.suggested_people_row_item, parent, false)
                ConnectionViewHolder(row)
            }
            else -> {
                val row:View = LayoutInflater.from(parent.context).inflate(R.layout.progress_item, parent, false)
                ProgressViewHolder(row)
            }
        }
    }

    /**
     * Adds the next page only while a load-more is flagged and no footer request is pending;
     * results that arrive at other times are dropped. The next URL and the count are overwritten
     * with the new page's values.
     */
    fun appendPage(response:GetConnectionResponse) {
        if(pendingRequests == 0 && isLoadingMore) {
            (this.response.connections).addAll(response.connections)
            this.response.nextPageURL = response.nextPageURL
            this.response.count = response.count
            notifyDataSetChanged()
            isLoadingMore = false
        }
    }

    fun getNextPageUrl():String {
        return response.nextPageURL
    }

    /**
     * True only when the list has rows, no footer request is pending, no load-more is running and
     * a next URL exists. The footer's null entry counts toward the size.
     */
    fun hasMorePages():Boolean {
        return (response.connections.size > 0 && pendingRequests == 0) &&
                !isLoadingMore && !response.nextPageURL.isEmpty()
    }

    fun onFollowClick(view:View) {
        // Disables the icon for a short time to block repeated taps while the chat or follow
        // request starts.
        AppUtils.disableTemporarily(view)
        AppUtils.hideKeyboard(activity)
        var node = view.getTag(view.id) as FollowNode

        // Chat mode, or a list without follow buttons, turns the icon into a chat action.
        // Otherwise the icon follows the user.
        if((chatMode || !showFollowButton)) {
            // Users who cannot be messaged get a confirm dialog, and ProfileClickListener handles
            // the Proceed choice for this node.
            if(node.isCanMessage) {
                var intent = ChatExchangeActivity.newIntent(activity, node.profileNode, null,
                        node.chatId, null)
                activity.startActivity(intent)
                AppUtils.animateLeftToRight(activity)
            } else {
                AppUtils.showConfirmDialog(activity,
                        StringBuilder("Join ").append(node.name).append("'s closed network to start chatting!").toString(),
                        "Proceed",
                        ProfileClickListener(this, node))
            }
        } else {
            // follow
            if (!node.isFollowStatus) {
                // The row is marked as followed before the API call returns, so the done icon
                // appears at once. If the node is no longer in the list, only the API call is
                // made.
                val position = response.connections.indexOf(node)
                if (position != -1) {
                    (response.connections[position] as FollowNode).isFollowStatus = true
                    notifyItemChanged(position)
                    // On the people home screen, the following list is also given a footer and
                    // reloaded, so it picks up the new follow.
                    if (activity is PeopleHomeActivity) {
                        activity.peopleFollowingAdapter.showLoadingFooter()
                        activity.loadFollowingUsers()
                    }
                }
                val followCallback = LoggingCompletionObserver(this)
                val disposable = apiService.followUser(node.id, followCallback)
                this.disposable.add(disposable)
            }
        }
    }

    /**
     * Applies only the response to the newest request. For example, two showLoadingFooter calls
     * set pendingRequests to 2; the first reply lowers it to 1 and is dropped, and the second
     * replaces the list. Clearing the list also removes the footer's null entry.
     */
    fun replacePage(response:GetConnectionResponse) {
        if (pendingRequests == 1) {
            pendingRequests--
            this.response.connections.clear()
            this.response.connections.addAll(response.connections)
            this.response.count = response.count
            this.response.nextPageURL = response.nextPageURL
            notifyDataSetChanged()
            isLoadingMore = false
        } else if(pendingRequests != 0) {
            pendingRequests--
        }
    }

    /**
     * At most one null footer row is added. Further calls only count the extra requests, which
     * replacePage and hideLoadingFooter later count back down.
     */
    fun showLoadingFooter() {
        if(pendingRequests == 0) {
            pendingRequests++
            response.connections.add(null)
            notifyItemInserted(response.connections.size - 1)
        } else{
            pendingRequests++
        }
    }

    fun hideLoadingFooter() {
        when {
            (pendingRequests == 0 && isLoadingMore) || (pendingRequests == 1 && !isLoadingMore) -> {
                response.connections.removeAt(response.connections.size - 1)
                // The size after removal equals the removed footer's old index; for example, a
                // list of 5 with a footer at index 4 notifies removal at 4.
                notifyItemRemoved(response.connections.size)
                // the last pending footer is gone, so reset the counter
                if (pendingRequests == 1) {
                    pendingRequests = 0
                }
            }
            else -> pendingRequests--
        }
    }
}
