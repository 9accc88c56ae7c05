package com.zaldelor.activities.business.item

import android.app.Activity
import android.content.Intent
import android.view.View
import c.i.a.c.k.d
import com.zaldelor.BaseActivity
import com.zaldelor.R
import com.zaldelor.enumeration.CommunicationTypeEnum
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.enumeration.ItemMenuType
import com.zaldelor.enumeration.ItemProfileModule
import com.zaldelor.enumeration.UserRoleEnum
import com.zaldelor.model.response.business.Item.ItemProfileInfo
import common.app.lib.ImageLoader
import kotlinx.android.synthetic.main.activity_program_detail.*
import l.b.t

class ProgramDetailActivity : BaseActivity(), d, View.OnClickListener {

    lateinit var clickListener: View.OnClickListener
    var itemProfileInfo: ItemProfileInfo? = null
    lateinit var communicationContacts: Map<CommunicationTypeEnum, String?>
    lateinit var moduleVisibility: Map<ItemProfileModule, Boolean>
    private val activity: Activity = this

    lateinit var subscriptions: t
    private var businessId: String? = null

    companion object IntentFactory {
        @JvmStatic
        fun createIntent(activity: Activity, info: ItemProfileInfo, type: ItemMenuType): Intent {
            val intent = Intent(activity, ProgramDetailActivity::class.java)
            // These extra keys must match the ones read back when the activity starts.
            intent.putExtra("itemProfileInfo", info)
            intent.putExtra("item_menu_type", type)
            return intent
        }
    }

    // Fills up to five gallery thumbnails; with more than five photos a "+N" counter is shown over the fifth.
    fun loadGalleryImages(){

        // The gallery shows when GALLERY is absent from moduleVisibility or mapped to true; only
        // an explicit false hides the whole section.
        if(!moduleVisibility.containsKey(ItemProfileModule.GALLERY) || moduleVisibility.containsKey(ItemProfileModule.GALLERY) && moduleVisibility[ItemProfileModule.GALLERY] as Boolean) {
            // moduleVisibility, itemProfileInfo and clickListener must be set before this runs, or
            // a lateinit or !! access throws.
            val items = itemProfileInfo!!.itemGalleryPhotos

        // Order matters: real photos win over the owner/admin placeholder, so an owner with photos
        // sees them rather than the upload image.
        when {
            items.isNotEmpty() -> {
                business_image1.visibility = View.VISIBLE
                gallery_heading.visibility = View.VISIBLE
                business_image_layout.visibility = View.VISIBLE
                no_gallery_info!!.visibility = View.GONE
                ImageLoader
                        .loadImage(activity, business_image1, items[0],
                        EntityTypeEnum.EDUCATION, true)
                // The click listener gets its context from tags: the holder key is the photo
                // index, the view's own id key is the item profile, and iscurriculum is false.
                business_image1.setTag(R.string.holder, 0)
                business_image1.setTag(business_image1.id, itemProfileInfo)
                business_image1.setTag(R.string.iscurriculum, false)
                business_image1.setOnClickListener(clickListener)

            }
            itemProfileInfo!!.userRole == UserRoleEnum.OWNER || itemProfileInfo!!.userRole == UserRoleEnum.ADMIN -> {
                business_image1.visibility = View.VISIBLE
                gallery_heading.visibility = View.VISIBLE
                business_image_layout.visibility = View.VISIBLE
                business_image1.setImageResource(R.drawable.gc_gallery)
                // Holder -1 marks the placeholder slot, which has no photo index.
                business_image1.setTag(R.string.holder, -1)
                business_image1.setTag(business_image1.id, itemProfileInfo)
                business_image1.setTag(R.string.iscurriculum, false)
                business_image1.setOnClickListener(clickListener)
            }
            else -> {
                // INVISIBLE rather than GONE keeps the thumbnail's space in its parent, while the
                // enclosing layout itself is removed.
                business_image1.visibility = View.INVISIBLE
                business_image_layout.visibility = View.GONE
                no_gallery_info!!.visibility = View.VISIBLE
            }
        }

        // Slot n shows only when at least n photos exist. A hidden slot also loses its listener,
        // so an invisible view reuses no stale tags.
        if(items.size > 1) {
            business_image2.visibility = View.VISIBLE
            ImageLoader
                    .loadImage(activity, business_image2, items[1],
                    EntityTypeEnum.DEFAULT, true)
            business_image2.setTag(business_image2.id, itemProfileInfo)
            business_image2.setTag(R.string.holder, 1)
            business_image2.setTag(R.string.iscurriculum, false)
            business_image2.setOnClickListener(clickListener)
        }else{
            business_image2.setOnClickListener(null)
            business_image2.visibility = View.INVISIBLE
        }
        if(items.size > 2) {
            business_image3.visibility = View.VISIBLE
            ImageLoader
                    .loadImage(activity, business_image3, items[2],
                    EntityTypeEnum.DEFAULT, true)
            business_image3.setTag(business_image3.id, itemProfileInfo)
            business_image3.setTag(R.string.holder, 2)
            business_image3.setTag(R.string.iscurriculum, false)
            business_image3.setOnClickListener(clickListener)
        }else{
            business_image3.setOnClickListener(null)
            business_image3.visibility = View.INVISIBLE
        }
        if(items.size > 3) {
            business_image4!!.visibility = View.VISIBLE
            ImageLoader
                    .loadImage(activity, business_image4, items[3],
                    EntityTypeEnum.DEFAULT, true)
            business_image4.setTag(business_image4.id, itemProfileInfo)
            business_image4.setTag(R.string.holder, 3)
            business_image4.setTag(R.string.iscurriculum, false)
            business_image4.setOnClickListener(clickListener)
        }else{
            business_image4.setOnClickListener(null)
            business_image4.visibility = View.INVISIBLE
        }
        if(items.size > 4) {
            business_image5.visibility = View.VISIBLE
            ImageLoader
                    .loadImage(activity, business_image5, items[4],
                    EntityTypeEnum.DEFAULT, true)
            business_image5.setTag(business_image5.id, itemProfileInfo)
            business_image5.setTag(R.string.holder, 4)
            business_image5.setTag(R.string.iscurriculum, false)
            business_image5.setOnClickListener(clickListener)
        }else{
            business_image5.setOnClickListener(null)
            business_image5.visibility = View.INVISIBLE
        }
        // The counter sits over the fifth slot and shares its holder index 4. For example, 8
        // photos give "+3".
        if(items.size > 5) {
            business_image_more_text.visibility = View.VISIBLE
            ImageLoader
                    .loadImage(activity, business_image5, items[4],
                    EntityTypeEnum.DEFAULT, true)
            business_image_more_text.setTag(business_image_more_text.id, itemProfileInfo)
            business_image_more_text.setTag(R.string.holder, 4)
            business_image_more_text.setTag(R.string.iscurriculum, false)
            business_image_more_text.setOnClickListener(clickListener)
            business_image_more_text.text = "+${items.size - 5}"
        }else{
            business_image_more_text.setOnClickListener(null)
            business_image_more_text.visibility = View.INVISIBLE
        }
        }
    }

}
