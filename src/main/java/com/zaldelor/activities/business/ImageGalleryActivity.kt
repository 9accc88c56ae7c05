/*
 * Shows a list of gallery image strings in a two-column grid, either for a business or for one of
 * its items when an item id is given. createIntent packs the list, the ids and the user role into
 * extras that onCreate reads back. The role and item id pick the screen title and, together with
 * the list, go to ImageGalleryAdapter. Activity results are handed on to that adapter's image
 * slider dialog.
 */
package com.zaldelor.activities.business

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.adapters.ImageGalleryAdapter
import app.util.AppUtils

import com.zaldelor.BaseActivity
import com.zaldelor.R
import com.zaldelor.enumeration.UserRoleEnum

class ImageGalleryActivity : BaseActivity(), View.OnClickListener {
    private var imageList: List<String>? = null
    private lateinit var businessId: String
    private var itemId: String? = null
    /**
     * Defaults to USER when the extra is absent; ADMIN and OWNER get the owner screen titles.
     */
    private lateinit var userRoleEnum: UserRoleEnum
    val activity: Activity = this

    override fun onBackPressed() {
        super.onBackPressed()
        // Restores adjust-pan input mode before the right-to-left transition.
        AppUtils.setAdjustPan(activity)
        AppUtils.animateRightToLeft(activity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_gallery)
        if (intent.hasExtra("gallery_list"))
            imageList = intent.getStringArrayListExtra("gallery_list")
        // business_id is required, since the !! throws here without it; likewise the adapter line
        // below throws if gallery_list was absent.
        businessId = intent.getStringExtra("business_id")!!
        if (intent.hasExtra("item_id"))
            itemId = intent.getStringExtra("item_id")

        userRoleEnum = if (intent.hasExtra("user_role"))
            intent.getSerializableExtra("user_role") as UserRoleEnum
        else
            UserRoleEnum.USER

        when {
            userRoleEnum == UserRoleEnum.ADMIN || userRoleEnum == UserRoleEnum.OWNER -> if (!itemId.isNullOrEmpty()) {
                setScreenInfo("Item Gallery Owner", "ItemId:$itemId")
            } else {
                setScreenInfo("Business Gallery Owner", "BusinessId: $businessId")
            }
            // Reached only for roles other than ADMIN and OWNER; an empty item id falls through to
            // the business title.
            itemId != null && itemId!!.isNotEmpty() -> {
                setScreenInfo("Item Gallery Other", "ItemId: $itemId")
            }
            else -> setScreenInfo("Business Gallery Other", "BusinessId: $businessId")
        }

        val adapter = ImageGalleryAdapter(activity, imageList!!, businessId, itemId, userRoleEnum)
        findViewById<RecyclerView>(R.id.card_recycler_view).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.card_recycler_view).layoutManager = GridLayoutManager(applicationContext, 2)
        findViewById<RecyclerView>(R.id.card_recycler_view).adapter = adapter
        findViewById<AppCompatImageView>(R.id.back).setOnClickListener(this)
        findViewById<TextView>(R.id.update).setOnClickListener(this)
    }

    /** The photo picked, taken or cropped for the gallery's slider goes on to it. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // After the default handling, the result goes to the adapter's slider dialog; the cast
        // relies on onCreate having set an ImageGalleryAdapter.
        super.onActivityResult(requestCode, resultCode, data)
        (findViewById<RecyclerView>(R.id.card_recycler_view).adapter as ImageGalleryAdapter).imageSliderDialog
                .onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.back -> onBackPressed()
        }
    }

    companion object {

        fun createIntent(activity: Activity, imageList: List<String>, businessId: String, itemId: String?, userRole: UserRoleEnum): Intent {
            val intent = Intent(activity, ImageGalleryActivity::class.java)
            // The cast needs an actual ArrayList; any other List type throws here.
            intent.putStringArrayListExtra("gallery_list", imageList as ArrayList<String>)
            intent.putExtra("business_id", businessId)
            // An empty item id is left out, so onCreate treats it as no item and shows the
            // business gallery.
            if (!itemId.isNullOrEmpty()) {
                intent.putExtra("item_id", itemId)
            }
            intent.putExtra("user_role", userRole)
            return intent
        }
    }

}
