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
import app.util.AppUtils
import com.zaldelor.R
import com.zaldelor.activities.profile.ProfileDetailActivity
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.enumeration.NodeTypeEnum
import com.zaldelor.model.`object`.ProfileNode
import com.zaldelor.model.response.ContactUser
import com.zaldelor.model.response.GetContactResponse
import de.hdodenhof.circleimageview.CircleImageView

/**
 * The phone book contacts of PhoneBookFragment, paged. A null entry in contacts.contactUser stands
 * for the loading row; the list is the caller's and is changed in place. loadCount counts the
 * searches in flight (only the last one's answer replaces the list) and loading is set while the
 * next page is being fetched.
 */
class ContactAdapter(val contacts: GetContactResponse, var activity: Activity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var pageListener: ActionCallback? = null
    var loadCount = 0
    var loading = false

    /** Set once "invite all" went through: every row then shows as invited. */
    var showDone = false

    private var layoutManager: LinearLayoutManager? = null

    init {
        // The first search is pending from the start. No loading row: an empty answer leaves the
        // list empty (itemCount 0), which the sync popup and the sync broadcast check for.
        loadCount++
    }

    /**
     * Starts a new search. From idle a shown list is emptied down to one loading row and the
     * next-page URL cleared; an empty list stays empty (itemCount 0, as the sync popup and the sync
     * broadcast take it). While a search is already pending only the count rises.
     */
    fun beginLoad() {
        if (loadCount == 0) {
            loadCount++
            contacts.nextPageURL = ""
            if (contacts.contactUser.isNotEmpty()) {
                contacts.contactUser.clear()
                contacts.contactUser.add(null)
            }
            notifyDataSetChanged()
        } else {
            loadCount++
        }
    }

    /**
     * Ends a search or a page load. The loading row (the last entry) is removed only by the last
     * pending search, or by a page load when no search is pending; otherwise the count drops.
     */
    fun endLoad() {
        if ((loadCount == 0 && loading) || (loadCount == 1 && !loading)) {
            if (contacts.contactUser.isNotEmpty()) {
                contacts.contactUser.removeAt(contacts.contactUser.size - 1)
                notifyItemRemoved(contacts.contactUser.size)
            }
            if (loadCount == 1) {
                loadCount = 0
            }
        } else if (loadCount > 0) {
            loadCount--
        }
    }

    override fun getItemCount(): Int = contacts.contactUser.size

    override fun getItemViewType(position: Int): Int = if (contacts.contactUser[position] == null) 1 else 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ContactViewHolder) {
            val contact = contacts.contactUser[position]!!
            AppUtils.loadImageWithOptions(activity, holder.avatar, contact.profilePicURL, EntityTypeEnum.USER, false)
            holder.name.text = contact.name
            holder.status.text = contact.statusMessage ?: ""

            // Invited rows (each one after "invite all") show the done tick.
            if (showDone || contact.inviteStatus) {
                holder.invited.visibility = View.VISIBLE
                holder.invited.setImageResource(R.drawable.gc_done)
            } else {
                holder.invited.visibility = View.GONE
            }

            // A contact who is already a user opens their profile.
            holder.itemView.tag = contact
            holder.itemView.setOnClickListener { view ->
                val user = view.tag as ContactUser
                if (!user.id.isNullOrEmpty()) {
                    AppUtils.disableTemporarily(view)
                    val node = ProfileNode()
                    node.id = user.id
                    node.nodeType = NodeTypeEnum.USER.value
                    node.name = user.name
                    node.profilePic = user.profilePicURL ?: ""
                    node.statusMessage = user.statusMessage
                    activity.startActivity(ProfileDetailActivity.createIntent(activity, node))
                    AppUtils.animateLeftToRight(activity)
                }
            }
        } else if (holder is ProgressViewHolder) {
            holder.progressBar.isIndeterminate = true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The scroll listener is attached once, on the first holder; the parent is the
        // RecyclerView with a LinearLayoutManager.
        if (layoutManager == null) {
            val recyclerView = parent as RecyclerView
            layoutManager = recyclerView.layoutManager as LinearLayoutManager
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (dy != 0) AppUtils.hideKeyboard(activity)
                    // The next page is asked for within 3 rows of the end, once, while no search
                    // or page load is pending and another page exists.
                    if (contacts.contactUser.size > 0 && !contacts.nextPageURL.isNullOrEmpty() &&
                        loadCount == 0 && !loading) {
                        val total = layoutManager!!.itemCount
                        val lastVisible = layoutManager!!.findLastVisibleItemPosition()
                        if (total <= lastVisible + 3) {
                            loading = true
                            pageListener?.onAction()
                        }
                    }
                }
            })
        }
        return if (viewType == 0) {
            ContactViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.follow_contact_row_item, parent, false))
        } else {
            ProgressViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.progress_item, parent, false))
        }
    }

    class ContactViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val avatar: CircleImageView = view.findViewById(R.id.follow_contact_avatar)
        val name: TextView = view.findViewById(R.id.follow_contact_name)
        val status: TextView = view.findViewById(R.id.follow_contact_status)
        val invited: AppCompatImageView = view.findViewById(R.id.tick_imageview)
        // The row's cancel icon is TagFollowerAdapter's; here nothing serves it.
        init { view.findViewById<View>(R.id.cancel_imageview).visibility = View.GONE }
    }

    class ProgressViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val progressBar: ProgressBar = view.findViewById(R.id.progressBar1)
    }
}
