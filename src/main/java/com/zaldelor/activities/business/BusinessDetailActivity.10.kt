package com.zaldelor.activities.business

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.adapters.ImagePagerAdapter
import app.util.AppUtils
import c.i.a.c.k.d
import com.zaldelor.BaseActivity
import com.zaldelor.R
import com.zaldelor.enumeration.BusinessMenuType
import com.zaldelor.enumeration.BusinessProfileModule
import com.zaldelor.enumeration.CommunicationTypeEnum
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.enumeration.UserRoleEnum
import com.zaldelor.model.response.ProfileAlerts
import com.zaldelor.model.response.business.BusinessProfileInfo
import com.viewpagerindicator.CirclePageIndicator
import kotlin.jvm.JvmStatic

@SuppressLint("SetTextI18n")
class BusinessDetailActivity : BaseActivity(), d, View.OnClickListener {
    var bannerAdapter: ImagePagerAdapter? = null
    var profileAlerts: ProfileAlerts? = null
    var isEditable = false
    var userRole: UserRoleEnum? = null
    var businessId: String? = null
    var businessProfileInfo: BusinessProfileInfo? = null
    val activity: Activity = this
    var communicationLabels: Map<CommunicationTypeEnum, String>? = null
    var moduleVisibility: Map<BusinessProfileModule, Boolean> = HashMap()
    var appId: String? = null

    /**
     * Shows the banner images in the pager, or the default banner when there are none.
     */
    fun setBannerImages(stringList: List<String>) {
        if (stringList.isNotEmpty()) {
            findViewById<ImageView>(R.id.default_banner).visibility = View.GONE
            findViewById<ViewGroup>(R.id.view_pager).visibility = View.VISIBLE
            findViewById<CirclePageIndicator>(R.id.indicator).visibility = View.VISIBLE
            // The adapter, indicator binding and auto-scroll are set up only on the first
            // non-empty call. Later calls only swap the images.
            if (bannerAdapter == null) {
                bannerAdapter = ImagePagerAdapter(activity, stringList)
                findViewById<ViewPager>(R.id.view_pager).adapter = bannerAdapter
                findViewById<CirclePageIndicator>(R.id.indicator)
                        .setViewPager(findViewById<View>(R.id.view_pager) as ViewPager)
                bannerAdapter!!.startAutoScroll(findViewById<View>(R.id.view_pager) as ViewPager, 5)
                val density = resources.displayMetrics.density
                (findViewById<View>(R.id.indicator) as CirclePageIndicator)
                        .radius = 4 * density
            } else {
                bannerAdapter!!.setImages(stringList)
            }
            // Every update returns the pager to the first image.
            findViewById<ViewPager>(R.id.view_pager).currentItem = 0
        } else {
            findViewById<ImageView>(R.id.default_banner).visibility = View.VISIBLE
            findViewById<ViewGroup>(R.id.view_pager).visibility = View.GONE
            // INVISIBLE rather than GONE keeps the indicator's space in the layout.
            findViewById<CirclePageIndicator>(R.id.indicator).visibility = View.INVISIBLE
        }
    }

    /**
     * Fills in the follower, message, enquiry and post counts for the current user role.
     */
    fun updateCounts() {
        // Requires profileAlerts to be set. Both branches dereference it with !!, which throws if
        // it is null. Owners and admins get bare numbers in the owner fields. Everyone else gets
        // labelled text such as "12 followers".
        if (userRole == UserRoleEnum.ADMIN || userRole == UserRoleEnum.OWNER) {

            findViewById<TextView>(R.id.owner_followers_count).text =
                    profileAlerts?.followersCount.toString()

            // Any count of zero or below is shown as "0".
            if (profileAlerts!!.chatCount > 0) {
                findViewById<TextView>(R.id.owner_messages_count).text =
                        profileAlerts?.chatCount.toString()
            } else {
                findViewById<TextView>(R.id.owner_messages_count).text = "0"
            }
            findViewById<TextView>(R.id.owner_application_count).text =
                    profileAlerts?.enquiryCount.toString()

            findViewById<TextView>(R.id.owner_post_count).text =
                    profileAlerts?.activityCount.toString()

        } else {
            findViewById<TextView>(R.id.follower_count).text =
                    "${profileAlerts?.followersCount} followers"
            findViewById<TextView>(R.id.posts_count).text =
                    "${profileAlerts?.activityCount} posts"

            // The chat icon appears only for a claimed business.
            if (profileAlerts!!.isClaimed) {
                findViewById<ImageView>(R.id.chat_business).visibility = View.VISIBLE
            } else {
                findViewById<ImageView>(R.id.chat_business).visibility = View.GONE
            }
        }
    }

    /**
     * Binds up to five gallery thumbnails and the "+N" counter, unless the gallery module is switched off.
     */
    fun bindGalleryImages() {
        // The gallery is shown unless moduleVisibility holds GALLERY mapped to false. A missing
        // key means visible.
        if (!moduleVisibility.containsKey(BusinessProfileModule.GALLERY) || moduleVisibility[BusinessProfileModule.GALLERY] as Boolean) {
            // Opens the gallery with the tapped image moved to the front
            val downloadmore = View.OnClickListener { view ->
                val businessProfileInfo: BusinessProfileInfo = view.getTag(view.id) as BusinessProfileInfo
                // Each tappable view carries two tags: its slot index under R.string.holder, and
                // the profile under its own view id.
                val holderVal = view.getTag(R.string.holder) as Int
                // Works on a copy so that reordering never changes
                // businessProfileInfo.photoGallery itself.
                val imageList: MutableList<String> = ArrayList<String>(businessProfileInfo.photoGallery)

                // Moves the tapped image to the front and keeps the others in order, so tapping
                // index 2 of [a, b, c] opens [c, a, b]. A holder of -1 marks the empty-gallery
                // placeholder, and the list then opens unchanged.
                if (holderVal != -1 && imageList.size > holderVal) {
                    val imageToAdd = imageList[holderVal]
                    imageList.removeAt(holderVal)
                    imageList.add(0, imageToAdd)
                }
                // The owner/admin flag comes from the profile stored on the tapped view, not from
                // the activity's userRole field.
                updateList(imageList, businessProfileInfo.userRole === UserRoleEnum.OWNER || businessProfileInfo.userRole === UserRoleEnum.ADMIN)
            }

            // A null gallery counts as 0 photos.
            val count = if (businessProfileInfo!!.photoGallery != null) businessProfileInfo!!.photoGallery.size else 0
            // Re-shows the first slot on every bind, because the no-photo viewer branch sets it
            // INVISIBLE.
            findViewById<ImageView>(R.id.business_image1).visibility = View.VISIBLE

            // Three cases. With photos, thumbnails are shown. With no photos, a viewer who is not
            // owner or admin gets the "no gallery" text. An owner or admin instead gets a tappable
            // placeholder tile that opens an empty gallery.
            if (count > 0) {
                findViewById<TextView>(R.id.gallery_heading).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.business_image_layout).visibility = View.VISIBLE
                findViewById<TextView>(R.id.no_gallery_info).visibility = View.GONE
                AppUtils.loadImageWithOptions(
                        activity,
                        findViewById(R.id.business_image1),
                        businessProfileInfo!!.photoGallery[0], EntityTypeEnum.EDUCATION, true)
                findViewById<ImageView>(R.id.business_image1).setTag(R.string.holder, 0)
                findViewById<ImageView>(R.id.business_image1).setTag(findViewById<View>(R.id.business_image1).id,
                        businessProfileInfo)
                findViewById<ImageView>(R.id.business_image1).setOnClickListener(downloadmore)
            } else if (businessProfileInfo!!.userRole != UserRoleEnum.OWNER && businessProfileInfo!!.userRole != UserRoleEnum.ADMIN) {
                findViewById<ImageView>(R.id.business_image1).visibility = View.INVISIBLE
                findViewById<LinearLayout>(R.id.business_image_layout).visibility = View.GONE
                findViewById<TextView>(R.id.no_gallery_info).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.gallery_heading).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.business_image_layout).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.business_image1).setImageResource(R.drawable.gc_gallery)
                findViewById<ImageView>(R.id.business_image1).setTag(R.string.holder, -1)
                findViewById<ImageView>(R.id.business_image1).setTag(findViewById<View>(R.id.business_image1).id,
                        businessProfileInfo)
                findViewById<ImageView>(R.id.business_image1).setOnClickListener(downloadmore)
            }
            if (count > 1) {
                findViewById<ImageView>(R.id.business_image2).visibility = View.VISIBLE
                AppUtils.loadImageWithOptions(
                        activity,
                        findViewById(R.id.business_image2),
                        businessProfileInfo!!.photoGallery[1], EntityTypeEnum.DEFAULT, true)
                findViewById<ImageView>(R.id.business_image2).setTag(findViewById<View>(R.id.business_image2).id,
                        businessProfileInfo)
                findViewById<ImageView>(R.id.business_image2).setTag(R.string.holder, 1)
                findViewById<ImageView>(R.id.business_image2).setOnClickListener(downloadmore)
            } else {
                // Clears the listener so an unused slot can't reopen the gallery from an earlier
                // bind. INVISIBLE keeps the slot's space, so the filled slots stay in place.
                findViewById<ImageView>(R.id.business_image2).setOnClickListener(null)
                findViewById<ImageView>(R.id.business_image2).visibility = View.INVISIBLE
            }
            if (count > 2) {
                findViewById<ImageView>(R.id.business_image3).visibility = View.VISIBLE
                AppUtils.loadImageWithOptions(
                        activity,
                        findViewById(R.id.business_image3),
                        businessProfileInfo!!.photoGallery[2], EntityTypeEnum.DEFAULT, true)
                findViewById<ImageView>(R.id.business_image3).setTag(findViewById<View>(R.id.business_image3).id,
                        businessProfileInfo)
                findViewById<ImageView>(R.id.business_image3).setTag(R.string.holder, 2)
                findViewById<ImageView>(R.id.business_image3).setOnClickListener(downloadmore)
            } else {
                findViewById<ImageView>(R.id.business_image3).setOnClickListener(null)
                findViewById<ImageView>(R.id.business_image3).visibility = View.INVISIBLE
            }
            if (count > 3) {
                findViewById<ImageView>(R.id.business_image4).visibility = View.VISIBLE
                AppUtils.loadImageWithOptions(
                        activity,
                        findViewById(R.id.business_image4),
                        businessProfileInfo!!.photoGallery[3], EntityTypeEnum.DEFAULT, true)
                findViewById<ImageView>(R.id.business_image4).setTag(findViewById<View>(R.id.business_image4).id,
                        businessProfileInfo)
                findViewById<ImageView>(R.id.business_image4).setTag(R.string.holder, 3)
                findViewById<ImageView>(R.id.business_image4).setOnClickListener(downloadmore)
            } else {
                findViewById<ImageView>(R.id.business_image4).setOnClickListener(null)
                findViewById<ImageView>(R.id.business_image4).visibility = View.INVISIBLE
            }
            if (count > 4) {
                findViewById<ImageView>(R.id.business_image5).visibility = View.VISIBLE
                AppUtils.loadImageWithOptions(
                        activity,
                        findViewById(R.id.business_image5),
                        businessProfileInfo!!.photoGallery[4], EntityTypeEnum.DEFAULT, true)
                findViewById<ImageView>(R.id.business_image5).setTag(findViewById<View>(R.id.business_image5).id,
                        businessProfileInfo)
                findViewById<ImageView>(R.id.business_image5).setTag(R.string.holder, 4)
                findViewById<ImageView>(R.id.business_image5).setOnClickListener(downloadmore)
            } else {
                findViewById<ImageView>(R.id.business_image5).setOnClickListener(null)
                findViewById<ImageView>(R.id.business_image5).visibility = View.INVISIBLE
            }
            if (count > 5) {
                findViewById<TextView>(R.id.business_image_more_text).visibility = View.VISIBLE
                AppUtils.loadImageWithOptions(
                        activity,
                        findViewById(R.id.business_image5),
                        businessProfileInfo!!.photoGallery[4], EntityTypeEnum.DEFAULT, true)
                findViewById<TextView>(R.id.business_image_more_text).setTag(findViewById<View>(R.id.business_image_more_text).id, businessProfileInfo)
                // The "+N" counter shares slot 4, so tapping it opens the gallery starting from
                // the fifth photo.
                findViewById<TextView>(R.id.business_image_more_text).setTag(R.string.holder, 4)
                findViewById<TextView>(R.id.business_image_more_text).setOnClickListener(downloadmore)
                // Counts photos beyond the five thumbnails, so 8 photos show "+3".
                findViewById<TextView>(R.id.business_image_more_text).text = "+" + (count - 5)
            } else {
                findViewById<TextView>(R.id.business_image_more_text).setOnClickListener(null)
                findViewById<TextView>(R.id.business_image_more_text).visibility = View.INVISIBLE
            }
        }
    }

    companion object {
        /**
         * Builds the intent that opens a business profile, optionally with a menu type.
         */
        @JvmStatic
        fun createIntent(activity: Activity, businessProfileInfo: BusinessProfileInfo, businessMenuType: BusinessMenuType?): Intent {
            val intent = Intent(activity, BusinessDetailActivity::class.java)
            intent.putExtra("businessProfileInfo", businessProfileInfo)
            // The menu-type extra is added only when it is given, so the receiving activity must
            // handle its absence.
            if (businessMenuType != null) intent.putExtra("business_menu_type", businessMenuType)
            return intent
        }
    }
}
