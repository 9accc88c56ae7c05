/*
 * Lists MyTagInfo rows in a RecyclerView and counts overlapping tag loads, so that only the answer
 * to the last one changes the list. startLoading raises the counter and clears the list only when
 * no load was pending. onTagsLoaded lowers the counter and replaces the list only when it goes
 * from 1 to 0. Binding copies tagTemplate into a TagInfo with the row's tag fields and stores it
 * on the card for TagClickListener. Binding also shows the type icon, up to two follower pictures,
 * the follower count and a badge for new followers.
 */
package app.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import app.util.AppUtils

import com.zaldelor.R
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.enumeration.TagTypeEnum
import com.zaldelor.model.`object`.TagInfo
import com.zaldelor.model.response.tags.MyTagInfo

import de.hdodenhof.circleimageview.CircleImageView

import kotlinx.android.extensions.LayoutContainer

/**
 * Tags listing adapter
 */
class TagAdapter(
    val activity: Activity,
    private val tags: MutableList<MyTagInfo>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Counts the startLoading calls that no onTagsLoaded call has yet answered. It never goes
     * below 0.
     */
    private var pendingRequests : Int = 0

    /**
     * Created from the first parent's context in onCreateViewHolder and reused for every later
     * row.
     */
    private var inflater: LayoutInflater? = null

    /**
     * Template copied into the tag passed to the click listener
     */
    var tagTemplate: TagInfo? = null

    /**
     * The adapter begins with one pending load, so the list given in is emptied and the first
     * onTagsLoaded call fills it.
     */
    init {
        startLoading()
    }

    /**
     * Save tags list into datamodel and reflect it into UI
     *
     * @param tagsInfo
     */
    fun onTagsLoaded(tagsInfo: List<MyTagInfo>) {
        // For example, two startLoading calls raise the count to 2. The first onTagsLoaded lowers
        // it to 1 and its tags are dropped, and the second replaces the list and sets it to 0.
        // With the count already at 0, a call changes nothing.
        if (pendingRequests == 1) {
            pendingRequests = 0
            tags.clear()
            tags.addAll(tagsInfo)
            notifyDataSetChanged()
        } else if (pendingRequests != 0) {
            pendingRequests--
        }
    }

    /**
     * Marks a pending tag load and clears the list
     */
    fun startLoading() {
        // Only the first of several overlapping loads clears the list; later calls just raise the
        // count.
        if (pendingRequests == 0) {
            pendingRequests++
            tags.clear()
            notifyDataSetChanged()
        } else {
            pendingRequests++
        }
    }

    override fun getItemCount(): Int {
        return tags.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val myTag = tags[position]
        if (holder is TagViewHolder) {

            // tagTemplate must be set before any row binds, because it is dereferenced with !!.
            // Each row gets its own copy, carrying this tag's id, name, type, grade and role.
            val tagInfo = TagInfo(holder.adapter.tagTemplate!!)
            tagInfo.tagId = myTag.tagId
            tagInfo.tagName = myTag.tagName
            tagInfo.tagType = myTag.tagType
            tagInfo.tagGrade = myTag.tagGrade
            tagInfo.userRoleEnum = myTag.userRole

            holder.itemView.findViewById<TextView>(R.id.tag_name).text = myTag.tagName
            // Only the three known types set an icon; for null or any other value the image is
            // left as it is.
            when (myTag.tagType) {
                null -> {
                    "Somethings is wrong ${myTag.tagType}"
                }
                TagTypeEnum.PUBLIC -> holder.itemView.findViewById<AppCompatImageView>(R.id.tag_type).setImageResource(R.drawable.public_tag)
                TagTypeEnum.PROTECTED -> holder.itemView.findViewById<AppCompatImageView>(R.id.tag_type).setImageResource(R.drawable.protected_tag)
                TagTypeEnum.PRIVATE -> holder.itemView.findViewById<AppCompatImageView>(R.id.tag_type).setImageResource(R.drawable.private_tag)
                else -> {
                    "Somethings is wrong ${myTag.tagType}"
                }
            }

            // With followers, up to two pictures are shown, one per slot, and a slot with no
            // picture is hidden. For example, one picture shows like_image1 and hides like_image2.
            if (myTag.followerCount > 0) {

                val followerPicsList = myTag.followerPics

                if (followerPicsList != null && followerPicsList.size > 0) {
                    holder.itemView.findViewById<CircleImageView>(R.id.like_image1).visibility = View.VISIBLE
                    AppUtils.loadImageWithOptions(holder.adapter.activity, holder.itemView.findViewById<CircleImageView>(R.id.like_image1), followerPicsList[0], EntityTypeEnum.USER, false)
                } else {
                    holder.itemView.findViewById<CircleImageView>(R.id.like_image1).visibility = View.GONE
                }

                if (followerPicsList != null && followerPicsList.size > 1) {
                    holder.itemView.findViewById<CircleImageView>(R.id.like_image2).visibility = View.VISIBLE
                    AppUtils.loadImageWithOptions(holder.adapter.activity, holder.itemView.findViewById<CircleImageView>(R.id.like_image2), followerPicsList[1], EntityTypeEnum.USER, false)
                } else {
                    holder.itemView.findViewById<CircleImageView>(R.id.like_image2).visibility = View.GONE
                }

                holder.itemView.findViewById<TextView>(R.id.institute_like_count).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.institute_like_count).text = myTag.followerCount.toString()

                holder.itemView.findViewById<TextView>(R.id.institute_liked_this_text).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.institute_liked_this_text).setText(R.string.followers)

            } else {

                // With no followers, both pictures and the count are hidden and the label switches
                // to the no_followers string.
                holder.itemView.findViewById<CircleImageView>(R.id.like_image1).visibility = View.GONE
                holder.itemView.findViewById<CircleImageView>(R.id.like_image2).visibility = View.GONE

                holder.itemView.findViewById<TextView>(R.id.institute_liked_this_text).setText(R.string.no_followers)
                holder.itemView.findViewById<TextView>(R.id.institute_like_count).visibility = View.GONE
            }

            // The TagInfo copy is stored as the card's tag, and a new TagClickListener for this
            // holder is attached on every bind.
            holder.itemView.findViewById<CardView>(R.id.program_card_view).tag = tagInfo
            holder.itemView.findViewById<CardView>(R.id.program_card_view).setOnClickListener(TagClickListener(holder))

            if(myTag.newFollowerCount > 0){

                holder.itemView.findViewById<TextView>(R.id.notification_count).visibility = View.VISIBLE

                // Counts above 99 show the plus_ninty_nine string instead of the number. For
                // example, 150 shows that string while 42 shows 42.
                if(myTag.newFollowerCount > 99){
                    holder.itemView.findViewById<TextView>(R.id.notification_count).setText(R.string.plus_ninty_nine)
                } else {
                    holder.itemView.findViewById<TextView>(R.id.notification_count).text = myTag.newFollowerCount.toString()
                }

            }else {
                // The badge is hidden when there are no new followers, which also covers reused
                // rows that showed a count before.
                holder.itemView.findViewById<TextView>(R.id.notification_count).visibility = View.GONE
            }

        }
    }

    /**
     * Every row uses business_network_row_item, and the view type argument is not read.
     */
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.context)
        }

        val view = inflater!!.inflate(R.layout.business_network_row_item, parent, false)
        return TagViewHolder(view)
    }

    /**
     * View holder to hold the view
     */
    inner class TagViewHolder (override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {
        /**
         * Lets code that only has the holder, such as the click listener, reach the owning
         * adapter.
         */
        val adapter: TagAdapter
            get() = this@TagAdapter
    }

}
