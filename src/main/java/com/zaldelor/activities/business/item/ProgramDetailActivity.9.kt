package com.zaldelor.activities.business.item

import android.app.Activity
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.adapters.ImagePagerAdapter
import app.util.AppUtils
import com.zaldelor.BaseActivity
import com.zaldelor.R
import com.zaldelor.enumeration.CommunicationTypeEnum
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.enumeration.ItemProfileModule
import com.zaldelor.enumeration.UserRoleEnum
import com.zaldelor.model.response.ProfileAlerts
import com.zaldelor.model.response.business.Item.ItemProfileInfo
import com.zaldelor.utils.customviews.dialogs.ImageSliderDialog
import com.viewpagerindicator.CirclePageIndicator
import c.i.a.c.k.d
import l.b.t

class ProgramDetailActivity : BaseActivity(), d, View.OnClickListener {
    var userRole: UserRoleEnum? = null
    var imageSliderDialog: ImageSliderDialog? = null
    var itemProfileInfo: ItemProfileInfo? = null
    var profileAlerts: ProfileAlerts? = null
    var handler: Handler? = null
    var runnable: Runnable? = null
    var imagePagerAdapter: ImagePagerAdapter? = null
    var contentView: View? = null
    var currentPage = 0
    var eventsLoaded = false
    var adapterShown = false
    val activity: Activity = this
    val service: t
    lateinit var moduleVisibility: Map<ItemProfileModule, Boolean>
    lateinit var communicationContacts: Map<CommunicationTypeEnum, String>
    var appId: String? = null
    val clickListener: View.OnClickListener

    /**
     * An empty list falls back to the default banner. Any non-empty list resets the pager to the
     * first image.
     */
    fun setBannerImages(photos: List<String>) {
        if (photos.isNotEmpty()) {
            findViewById<View>(R.id.default_banner).visibility = View.GONE
            findViewById<View>(R.id.view_pager).visibility = View.VISIBLE
            findViewById<View>(R.id.indicator).visibility = View.VISIBLE
            // The adapter is built and auto-scroll started only on the first non-empty call. Later
            // calls just swap the images, so no second scroller is started.
            if (imagePagerAdapter == null) {
                imagePagerAdapter = ImagePagerAdapter(activity, photos)
                (findViewById<View>(R.id.view_pager) as ViewPager).adapter = imagePagerAdapter
                (findViewById<View>(R.id.indicator) as CirclePageIndicator).setViewPager((findViewById<View>(R.id.view_pager) as ViewPager))
                imagePagerAdapter!!.startAutoScroll(findViewById<View>(R.id.view_pager) as ViewPager, 5)
                // The indicator radius is 4 dp converted to pixels; at density 2.0 that is 8 px.
                val density = resources.displayMetrics.density
                (findViewById<View>(R.id.indicator) as CirclePageIndicator).radius = 4 * density
            } else {
                imagePagerAdapter!!.setImages(photos)
            }
            (findViewById<View>(R.id.view_pager) as ViewPager).currentItem = 0
        } else {
            findViewById<View>(R.id.default_banner).visibility = View.VISIBLE
            findViewById<View>(R.id.view_pager).visibility = View.GONE
            // INVISIBLE rather than GONE keeps the indicator's space, so the layout does not shift
            // between the banner and the pager.
            findViewById<View>(R.id.indicator).visibility = View.INVISIBLE
        }
    }

    /**
     * Advances the ratings carousel by one and re-arms the 5000 ms timer. The pending callback is
     * removed first so only one is ever queued. It does not re-post once the activity is finishing
     * or destroyed.
     */
    fun slideForward() {
        if (handler != null && runnable != null) {
            handler!!.removeCallbacks(runnable!!)
        }
        // Without the recycler view or its layout manager the page is not advanced, but the timer
        // below is still re-posted, so the cycle keeps running.
        if (findViewById<View>(R.id.param_ratings_recyclerview) != null && (findViewById<View>(R.id.param_ratings_recyclerview) as RecyclerView).layoutManager != null) {
            currentPage++
            ((findViewById<View>(R.id.param_ratings_recyclerview) as RecyclerView?)!!.layoutManager)!!.N0(currentPage)
            updateNavigationButtons(currentPage)
        }
        if (handler != null && runnable != null && !activity.isFinishing && !activity.isDestroyed) {
            handler!!.postDelayed(runnable!!, 5000)
        }
    }

    /**
     * Unlike slideForward, this assumes the ratings recycler view and its layout manager exist,
     * since both are unwrapped with !!. It re-posts the timer without checking whether the
     * activity is finishing.
     */
    fun slideBackward() {
        if (handler != null && runnable != null) {
            handler!!.removeCallbacks(runnable!!)
        }
        currentPage--
        ((findViewById<View>(R.id.param_ratings_recyclerview) as RecyclerView?)!!.layoutManager)!!.N0(currentPage)
        updateNavigationButtons(currentPage)
        if (handler != null && runnable != null) {
            handler!!.postDelayed(runnable!!, 5000)
        }
    }

    /**
     * Requires profileAlerts to be non-null, because every branch unwraps it with !!.
     */
    fun updateProfileCounts() {
        // The roles at ordinals 4 and 5 get the owner counters, every other role the public ones
        if (userRole != null && (userRole!!.ordinal == 4 || userRole!!.ordinal == 5)) {
            // The owner followers count is only written when above zero, so a zero leaves whatever
            // text the view already holds. Messages, by contrast, are set to "0" explicitly.
            if (profileAlerts!!.followersCount > 0) (findViewById<View>(R.id.owner_followers_count) as TextView).text =
                profileAlerts!!.followersCount.toString()
            if (profileAlerts!!.chatCount > 0) (findViewById<View>(R.id.owner_messages_count) as TextView).text =
                profileAlerts!!.chatCount.toString() else (findViewById<View>(R.id.owner_messages_count) as TextView).text =
                "0"
            (findViewById<View>(R.id.owner_application_count) as TextView).text =
                profileAlerts!!.enquiryCount.toString()
            (findViewById<View>(R.id.owner_post_count) as TextView).text =
                profileAlerts!!.activityCount.toString()
        } else {
            (findViewById<View>(R.id.follower_count) as TextView).text =
                profileAlerts!!.followersCount.toString() + " " + "followers"
            (findViewById<View>(R.id.posts_count) as TextView).text =
                profileAlerts!!.activityCount.toString() + " " + "posts"
            // The chat button is shown to non-owner roles only when the profile is claimed.
            if (profileAlerts!!.isClaimed) (findViewById<View>(R.id.chat_business) as ImageView).visibility =
                View.VISIBLE else (findViewById<View>(R.id.chat_business) as ImageView).visibility =
                View.GONE
        }
    }

    fun setupCurriculum() {
        // The section is skipped only when the CURRICULUM module is present and explicitly false.
        // A missing key counts as visible.
        if (moduleVisibility.containsKey(ItemProfileModule.CURRICULUM) && !(moduleVisibility[ItemProfileModule.CURRICULUM] as Boolean)) {
            return
        }
        // A null syllabus is treated like an empty one, giving size 0.
        val size =
            (if (itemProfileInfo!!.syllabus != null) itemProfileInfo!!.syllabus.size else 0)
        if (size >= 0) {
            (findViewById<View>(R.id.curriculum_image1) as ImageView).visibility =
                View.VISIBLE
            // Slot 1 shows syllabus[0] and is tagged with holder index 0, the profile info under
            // its own view id, and the curriculum flag. Each later slot repeats this with its own
            // index.
            if (size > 0) {
                (findViewById<View>(R.id.curriculum_heading) as TextView).visibility =
                    View.VISIBLE
                (findViewById<View>(R.id.curriculum_image_layout) as LinearLayout).visibility =
                    View.VISIBLE
                (findViewById<View>(R.id.no_curriculum_info) as TextView).visibility =
                    View.GONE
                AppUtils.loadImageWithOptions(
                    activity,
                    (findViewById<View>(R.id.curriculum_image1) as ImageView),
                    itemProfileInfo!!.syllabus[0],
                    EntityTypeEnum.EDUCATION,
                    true
                )
                (findViewById<View>(R.id.curriculum_image1) as ImageView).setTag(
                    R.string.holder, 0
                )
                (findViewById<View>(R.id.curriculum_image1) as ImageView).setTag(
                    findViewById<View>(R.id.curriculum_image1).id, itemProfileInfo
                )
                (findViewById<View>(R.id.curriculum_image1) as ImageView).setTag(
                    R.string.iscurriculum, true
                )
                (findViewById<View>(R.id.curriculum_image1) as ImageView).setOnClickListener(
                    clickListener
                )
            } else {
                // With an empty or null syllabus, owners and admins get a gallery placeholder
                // tagged with holder -1. Every other role gets the no-curriculum message and a
                // hidden image row.
                if (itemProfileInfo!!.userRole === UserRoleEnum.OWNER || itemProfileInfo!!.userRole === UserRoleEnum.ADMIN) {
                    (findViewById<View>(R.id.curriculum_heading) as TextView).visibility =
                        View.VISIBLE
                    (findViewById<View>(R.id.curriculum_image_layout) as LinearLayout).visibility =
                        View.VISIBLE
                    (findViewById<View>(R.id.curriculum_image1) as ImageView).setImageResource(
                        R.drawable.gc_gallery
                    )
                    (findViewById<View>(R.id.curriculum_image1) as ImageView).setTag(
                        R.string.holder, -1
                    )
                    (findViewById<View>(R.id.curriculum_image1) as ImageView).setTag(
                        R.string.iscurriculum, true
                    )
                    (findViewById<View>(R.id.curriculum_image1) as ImageView).setTag(
                        findViewById<View>(R.id.curriculum_image1).id, itemProfileInfo
                    )
                    (findViewById<View>(R.id.curriculum_image1) as ImageView).setOnClickListener(
                        clickListener
                    )
                } else {
                    (findViewById<View>(R.id.curriculum_image1) as ImageView).visibility =
                        View.INVISIBLE
                    (findViewById<View>(R.id.curriculum_image_layout) as LinearLayout).visibility =
                        View.GONE
                    (findViewById<View>(R.id.no_curriculum_info) as TextView).visibility =
                        View.VISIBLE
                }
            }
        }
        // Slots 2 to 5 show syllabus[1] to syllabus[4] when present. An unused slot loses its
        // click listener and is made INVISIBLE, so the row keeps its width.
        if (size > 1) {
            (findViewById<View>(R.id.curriculum_image2) as ImageView).visibility = View.VISIBLE
            AppUtils.loadImageWithOptions(
                activity,
                (findViewById<View>(R.id.curriculum_image2) as ImageView),
                itemProfileInfo!!.syllabus[1],
                EntityTypeEnum.DEFAULT,
                true
            )
            (findViewById<View>(R.id.curriculum_image2) as ImageView).setTag(
                findViewById<View>(R.id.curriculum_image2).id, itemProfileInfo
            )
            (findViewById<View>(R.id.curriculum_image2) as ImageView).setTag(R.string.holder, 1)
            (findViewById<View>(R.id.curriculum_image2) as ImageView).setTag(
                R.string.iscurriculum, true
            )
            (findViewById<View>(R.id.curriculum_image2) as ImageView).setOnClickListener(
                clickListener
            )
        } else {
            (findViewById<View>(R.id.curriculum_image2) as ImageView).setOnClickListener(null)
            (findViewById<View>(R.id.curriculum_image2) as ImageView).visibility = View.INVISIBLE
        }
        if (size > 2) {
            (findViewById<View>(R.id.curriculum_image3) as ImageView).visibility = View.VISIBLE
            AppUtils.loadImageWithOptions(
                activity,
                (findViewById<View>(R.id.curriculum_image3) as ImageView),
                itemProfileInfo!!.syllabus[2],
                EntityTypeEnum.DEFAULT,
                true
            )
            (findViewById<View>(R.id.curriculum_image3) as ImageView).setTag(
                findViewById<View>(R.id.curriculum_image3).id, itemProfileInfo
            )
            (findViewById<View>(R.id.curriculum_image3) as ImageView).setTag(R.string.holder, 2)
            (findViewById<View>(R.id.curriculum_image3) as ImageView).setTag(
                R.string.iscurriculum, true
            )
            (findViewById<View>(R.id.curriculum_image3) as ImageView).setOnClickListener(
                clickListener
            )
        } else {
            (findViewById<View>(R.id.curriculum_image3) as ImageView).setOnClickListener(null)
            (findViewById<View>(R.id.curriculum_image3) as ImageView).visibility = View.INVISIBLE
        }
        if (size > 3) {
            (findViewById<View>(R.id.curriculum_image4) as ImageView).visibility = View.VISIBLE
            AppUtils.loadImageWithOptions(
                activity,
                (findViewById<View>(R.id.curriculum_image4) as ImageView),
                itemProfileInfo!!.syllabus[3],
                EntityTypeEnum.DEFAULT,
                true
            )
            (findViewById<View>(R.id.curriculum_image4) as ImageView).setTag(
                findViewById<View>(R.id.curriculum_image4).id, itemProfileInfo
            )
            (findViewById<View>(R.id.curriculum_image4) as ImageView).setTag(R.string.holder, 3)
            (findViewById<View>(R.id.curriculum_image4) as ImageView).setTag(
                R.string.iscurriculum, true
            )
            (findViewById<View>(R.id.curriculum_image4) as ImageView).setOnClickListener(
                clickListener
            )
        } else {
            (findViewById<View>(R.id.curriculum_image4) as ImageView).setOnClickListener(null)
            (findViewById<View>(R.id.curriculum_image4) as ImageView).visibility = View.INVISIBLE
        }
        if (size > 4) {
            (findViewById<View>(R.id.curriculum_image5) as ImageView).visibility = View.VISIBLE
            AppUtils.loadImageWithOptions(
                activity,
                (findViewById<View>(R.id.curriculum_image5) as ImageView),
                itemProfileInfo!!.syllabus[4],
                EntityTypeEnum.DEFAULT,
                true
            )
            (findViewById<View>(R.id.curriculum_image5) as ImageView).setTag(
                findViewById<View>(R.id.curriculum_image5).id, itemProfileInfo
            )
            (findViewById<View>(R.id.curriculum_image5) as ImageView).setTag(R.string.holder, 4)
            (findViewById<View>(R.id.curriculum_image5) as ImageView).setTag(
                R.string.iscurriculum, true
            )
            (findViewById<View>(R.id.curriculum_image5) as ImageView).setOnClickListener(
                clickListener
            )
        } else {
            (findViewById<View>(R.id.curriculum_image5) as ImageView).setOnClickListener(null)
            (findViewById<View>(R.id.curriculum_image5) as ImageView).visibility = View.INVISIBLE
        }
        // More than five syllabus images turns on the "+N" label, where N is size minus 5; eight
        // images show "+3". The label carries holder index 4, so it points at the same fifth item
        // as curriculum_image5 rather than at a sixth.
        if (size > 5) {
            (findViewById<View>(R.id.curriculum_image_more_text) as TextView).visibility =
                View.VISIBLE
            AppUtils.loadImageWithOptions(
                activity,
                (findViewById<View>(R.id.curriculum_image5) as ImageView),
                itemProfileInfo!!.syllabus[4],
                EntityTypeEnum.DEFAULT,
                true
            )
            (findViewById<View>(R.id.curriculum_image_more_text) as TextView).setTag(
                findViewById<View>(R.id.curriculum_image_more_text).id, itemProfileInfo
            )
            (findViewById<View>(R.id.curriculum_image_more_text) as TextView).setTag(
                R.string.holder, 4
            )
            (findViewById<View>(R.id.curriculum_image_more_text) as TextView).setTag(
                R.string.iscurriculum, true
            )
            (findViewById<View>(R.id.curriculum_image_more_text) as TextView).setOnClickListener(
                clickListener
            )
            (findViewById<View>(R.id.curriculum_image_more_text) as TextView).text =
                "+" + (size - 5)
        } else {
            (findViewById<View>(R.id.curriculum_image_more_text) as TextView).setOnClickListener(
                null
            )
            (findViewById<View>(R.id.curriculum_image_more_text) as TextView).visibility =
                View.GONE
        }
    }

}
