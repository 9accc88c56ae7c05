package com.zaldelor.activities.business

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.animation.OvershootInterpolator
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.home.pager.BusinessRankPagerAdapter
import app.business.callbacks.DialogCancelListener
import app.business.callbacks.DialogDismissClickListener
import app.business.callbacks.BusinessDetailDismissListener
import app.business.callbacks.InappropriatePostClickListener
import app.callbacks2.FileCallback
import app.model.response.ImageURLResponse
import app.util.AppUtils
import app.util.GenericApis
import app.util.ImageUtils
import app.location.tracking.LocationTracker
import app.follow.tag.FollowTagsController
import app.follow.tag.ShareDialog
import c.i.a.c.k.d
import c.i.a.d.g.b
import com.zaldelor.BaseActivity
import com.zaldelor.R
import com.zaldelor.enumeration.BusinessMenuType
import com.zaldelor.enumeration.BusinessProfileModule
import com.zaldelor.enumeration.CommunicationTypeEnum
import com.zaldelor.enumeration.FileType
import com.zaldelor.enumeration.ImageType
import com.zaldelor.enumeration.UserRoleEnum
import com.zaldelor.model.`object`.ProfileNode
import com.zaldelor.model.response.ProfileAlerts
import com.zaldelor.model.response.business.BusinessProfileInfo
import com.zaldelor.utils.customviews.ExpandableTextView
import com.zaldelor.utils.customviews.dialogs.ImageSliderDialog
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import g.b.a.h_2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.JvmStatic

@SuppressLint("SetTextI18n")
class BusinessDetailActivity : BaseActivity(), d, View.OnClickListener {

    private val disposables: l.b.t

    private var businessId: String? = null
    private var imageSliderDialog: ImageSliderDialog? = null
    private var businessProfileInfo: BusinessProfileInfo? = null
    private var moduleVisibility: MutableMap<BusinessProfileModule, Boolean>? = null
    private var communicationTypes: Map<CommunicationTypeEnum, String>? = null
    private var adapterHelper: BusinessRankPagerAdapter? = null
    private val gson = Gson()
    private var appId: String? = null
    private val activity: Activity = this
    private var adapter: ShareDialog? = null
    private var gpsTracker: LocationTracker? = null
    private var latLng: LatLng? = null

    private var profileNode: ProfileNode? = null
    private var detailSource: FollowTagsController? = null
    private var userRole: UserRoleEnum? = null
    private var isEditable = false
    private var dialog: Dialog? = null

    private var inAppropriateDialog: h_2? = null
    private var isInitialized = false
    private var profileAlerts: ProfileAlerts? = null
    private lateinit var inappropriateDialogView: View
    private val requestParams: HashMap<String, Any>

    companion object IntentFactory {

        lateinit var TAG: String

        @JvmStatic
        fun createIntent(activity: Activity?, businessProfileInfo: BusinessProfileInfo,
                         type: BusinessMenuType?): Intent {
            // The menu type extra is added only when a type is given, so the receiving side must
            // handle its absence.
            val intent = Intent(activity, BusinessDetailActivity::class.java)
            intent.putExtra("businessProfileInfo", businessProfileInfo)
            if (type != null) {
                intent.putExtra("business_menu_type", type)
            }
            return intent
        }
    }

    /**
     * Editable mode opens the admin gallery with upload callbacks, and any other mode opens a
     * read-only preview. imageSliderDialog must be set before either call.
     */
    fun showImages(imageUris: List<String>, editable: Boolean) {
        if (editable) {
            imageSliderDialog!!.showAdminGallery(imageUris,
                    object : FileCallback {
                        override fun onFiles(folderName: String, fileNames: List<String>) {
                            // The returned file names replace the whole gallery list; it is
                            // rebound first, then the banner is refreshed from the same list.
                            val profileInfo = businessProfileInfo!!
                            profileInfo.photoGallery = fileNames
                            bindGalleryImages()
                            setBannerImages(fileNames)
                        }

                        override fun onFile(file: Uri, position: Int) {
                            // This copies requestParams so the per-image keys below never end up
                            // in the shared map used by other requests.
                            val params1: HashMap<String, Any?> = HashMap<String, Any?>(requestParams)
                            params1["base64EncodedImageString"] = ImageUtils().encodeImage(activity.contentResolver,
                                    file.toString())
                            // Each upload is tagged as a gallery image and sent as WEBP.
                            params1["imageType"] = ImageType.GALLERY.getValue()
                            params1["fileType"] = FileType.WEBP

                            val disposable = getBusinessApiService()
                                    .getImageURL(businessProfileInfo!!.id,
                                            GenericApis.jsonBody(gson.toJson(params1)))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeWith(object : DisposableSingleObserver<ImageURLResponse>() {
                                        override fun onSuccess(imageURLResponse: ImageURLResponse) {
                                            imageSliderDialog!!.appendGalleryImage(null)
                                        }

                                        override fun onError(e: Throwable) {
                                            showError(e, "getImageURL ")
                                            e.printStackTrace()
                                        }
                                    })
                            CompositeDisposable().add(disposable)
                        }
                    })
        } else {
            imageSliderDialog!!.showImagePreview(imageUris)
        }
    }

    private fun showOptionsMenu() {
        val businessPlanInfo = this.businessProfileInfo
        // Nothing is shown until a profile has been loaded.
        if (businessPlanInfo == null) return
        val toolTipView: View = View.inflate(activity, R.layout.item_tooltip_profile_fragment, null)
        val tooltipDialog = b(activity)
        tooltipDialog.setContentView(toolTipView)
        tooltipDialog.show()
        // The flag row is reused here as "suggest changes", while block and share are hidden.
        toolTipView.findViewById<LinearLayout>(R.id.block_business).visibility = View.GONE
        toolTipView.findViewById<LinearLayout>(R.id.share_profile).visibility = View.GONE
        toolTipView.findViewById<ImageView>(R.id.flag_icon).setImageResource(R.drawable.gc_suggest_change)
        toolTipView.findViewById<TextView>(R.id.flag_in_inappropriate).setText(R.string.suggest_changes)
        toolTipView.findViewById<LinearLayout>(R.id.flagas_inappropriate).visibility = View.VISIBLE
        toolTipView.findViewById<LinearLayout>(R.id.claim_business).visibility = View.VISIBLE

        // The icon and the row share one listener so either target starts the claim flow with
        // request code 2.
        val claimClick: View.OnClickListener = View.OnClickListener {
            val startIntent = Intent(activity, InstituteClaimActivity::class.java)
            startIntent.putExtra("businessProfileInfo", businessProfileInfo!!)
            startActivityForResult(startIntent, 2)
            AppUtils.animateLeftToRight(activity)
            tooltipDialog.dismiss()
        }

        toolTipView.findViewById<ImageView>(R.id.claim_icon).setOnClickListener(claimClick)
        toolTipView.findViewById<LinearLayout>(R.id.claim_business).setOnClickListener(claimClick)

        // Unfollow and mute appear only for a followed profile.
        if (businessPlanInfo.isFollowStatus) {
            toolTipView.findViewById<LinearLayout>(R.id.unfollow).visibility = View.VISIBLE
            toolTipView.findViewById<LinearLayout>(R.id.mute_profile).visibility = View.VISIBLE
        } else {
            toolTipView.findViewById<LinearLayout>(R.id.unfollow).visibility = View.GONE
            toolTipView.findViewById<LinearLayout>(R.id.mute_profile).visibility = View.GONE
        }
        // Without alert data the mute state is unknown, so the mute row is hidden even for a
        // followed profile.
        if (profileAlerts != null) {
            if (profileAlerts!!.isMuteStatus) {
                toolTipView.findViewById<ImageView>(R.id.mute_icon).setImageResource(R.drawable.gc_mute)
                toolTipView.findViewById<TextView>(R.id.mute_entity).setText(R.string.unmute_notifications)
            } else {
                toolTipView.findViewById<ImageView>(R.id.mute_icon).setImageResource(R.drawable.gc_unmute)
                toolTipView.findViewById<TextView>(R.id.mute_entity).setText(R.string.mute_notifications)
            }
        } else {
            toolTipView.findViewById<LinearLayout>(R.id.mute_profile).visibility = View.GONE
        }
        toolTipView.findViewById<LinearLayout>(R.id.unfollow).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                tooltipDialog.dismiss()
                // The request is sent only while following, so a stale menu cannot unfollow twice.
                if (businessProfileInfo!!.isFollowStatus) {
                    CompositeDisposable().add(getBusinessApiService()
                            .unFollowBusiness(businessId!!,
                                    requestBody)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(object : DisposableCompletableObserver() {
                                override fun onComplete() {
                                    // The local flag and buttons change only after the server
                                    // confirms; on error they stay as they were.
                                    businessProfileInfo!!.setFollowStatus(false)
                                    findViewById<ImageView>(R.id.follow_button).visibility = View.VISIBLE
                                    findViewById<ImageView>(R.id.follow_network_button).visibility = View.GONE
                                }

                                override fun onError(e: Throwable) {
                                    showError(e, "unFollowBusiness")
                                }
                            }))
                }
            }
        })
        toolTipView.findViewById<LinearLayout>(R.id.flagas_inappropriate).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                tooltipDialog.dismiss()
                // Resize mode is switched on before the dialog opens so the text field can stay
                // above the keyboard.
                AppUtils.setAdjustResize(activity)
                // The dialog is built once and reused, so its title, hint and listeners are reset
                // on every opening.
                if (inAppropriateDialog == null) {
                    val dialogBuilder = h_2.a(activity)
                    dialogBuilder.b(inappropriateDialogView)
                    inAppropriateDialog = dialogBuilder.a()
                }
                inappropriateDialogView.findViewById<TextView>(R.id.title).setText(R.string.Suggestion)
                val suggestion = inappropriateDialogView.findViewById<EditText>(R.id.inappropriate_post_et)
                suggestion.hint = getString(R.string.suggestion_hint)
                inappropriateDialogView.findViewById<TextView>(R.id.cancel).setOnClickListener(DialogDismissClickListener(this@BusinessDetailActivity))
                inappropriateDialogView.findViewById<TextView>(R.id.submit).setOnClickListener(InappropriatePostClickListener(this@BusinessDetailActivity))
                inAppropriateDialog!!.setOnCancelListener(DialogCancelListener(this@BusinessDetailActivity))
                inAppropriateDialog!!.setOnDismissListener(BusinessDetailDismissListener(this@BusinessDetailActivity))
                val window = inAppropriateDialog!!.window
                val lp = window!!.attributes
                // The dialog is anchored to the top with a y offset of 20, and the keyboard stays
                // hidden until the field is focused.
                lp.gravity = Gravity.TOP
                lp.y = 20
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
                inAppropriateDialog!!.show()
            }
        })
        toolTipView.findViewById<LinearLayout>(R.id.mute_profile).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                tooltipDialog.dismiss()
                CompositeDisposable().add(getBusinessApiService().muteProfile(businessId!!, requestBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : DisposableCompletableObserver() {
                            override fun onComplete() {
                                // The state flips only after success, so the next menu opening
                                // shows the opposite label. This relies on profileAlerts being
                                // non-null, which holds because the row is hidden otherwise.
                                profileAlerts!!.setMuteStatus(!profileAlerts!!.isMuteStatus)
                            }

                            override fun onError(e: Throwable) {
                                // A failed mute toggle is not reported to the user
                            }
                        }))
            }
        })
    }

    private fun setupExpandableText(expandableText: ExpandableTextView, buttonToggle: TextView) {
        // Posting defers the check until the view has laid out its text; before layout lineCount
        // does not reflect wrapping.
        expandableText.post(LineCountVisibilityRunnable(buttonToggle, expandableText))
        // Expand and collapse animate over 1000 ms with an overshoot at the end.
        expandableText.setAnimationDuration(1000L)
        expandableText.setInterpolator(OvershootInterpolator())
        buttonToggle.setOnClickListener(ExpandToggleClickListener(expandableText, buttonToggle))
    }

    /**
     * The button label always names the action the next tap will perform.
     */
    private class ExpandToggleClickListener(private val expandableText: ExpandableTextView, private val buttonToggle: TextView) : View.OnClickListener {
        override fun onClick(v: View) {
            if (expandableText.isExpanded) {
                expandableText.collapse()
                buttonToggle.text = "View More"
            } else {
                expandableText.expand()
                buttonToggle.text = "View Less"
            }
        }
    }

    private class LineCountVisibilityRunnable(private val buttonToggle: TextView, private val expandableText: ExpandableTextView) : Runnable {
        override fun run() {
            val lineCount = expandableText.lineCount
            // The toggle appears only when the text wraps past two lines. Exactly two lines, or an
            // empty text, hides it.
            buttonToggle.visibility = if (lineCount > 2) View.VISIBLE else View.GONE
        }
    }

    /**
     * isEditable follows the publish status, so callers must run this before relying on it.
     */
    private fun updateStatusCards(businessProfileInfo: BusinessProfileInfo) {
        if (businessProfileInfo.isPublishStatus) {
            isEditable = true
            (findViewById<View>(R.id.publish_status_card) as CardView).visibility = View.GONE
            if (businessProfileInfo.isClaimed) {
                // The request status card appears only for a published, claimed profile with a
                // non-empty status; null and empty statuses both hide it.
                if (!businessProfileInfo.requestStatus.isNullOrEmpty()) {
                    // Update the request status in the request status card
                    (findViewById<View>(R.id.request_status) as TextView).text = businessProfileInfo.requestStatus
                    (findViewById<View>(R.id.request_status_card) as CardView).visibility = View
                            .VISIBLE
                } else {
                    (findViewById<View>(R.id.request_status_card) as CardView).visibility = View
                            .GONE
                }
            } else {
                (findViewById<View>(R.id.request_status_card) as CardView).visibility = View
                        .GONE
            }
        } else {
            // An unpublished profile shows only the publish card, whatever its claim or request
            // status.
            isEditable = false
            (findViewById<View>(R.id.request_status_card) as CardView).visibility = View
                    .GONE
            (findViewById<View>(R.id.publish_status_card) as CardView).visibility = View.VISIBLE
        }
    }
}
