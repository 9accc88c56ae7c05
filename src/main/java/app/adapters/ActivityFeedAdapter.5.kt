package app.adapters

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatCheckBox

import app.callbacks2.CompletionCallback
import app.callbacks2.ResultCallback
import app.util.AppUtils
import app.util.GenericApis
import app.follow.tag.ShareDialog

import com.zaldelor.R
import com.zaldelor.activities.common.SkillDetailActivity
import com.zaldelor.activities.explore.ArticleDetailActivity
import com.zaldelor.activities.explore.EventDetailActivity
import com.zaldelor.activities.explore.PostDetailActivity
import com.zaldelor.activities.explore.RePostActivity
import com.zaldelor.activities.user.ChatExchangeActivity
import com.zaldelor.enumeration.ActivityAttrEnum
import com.zaldelor.enumeration.ActivityKeySet
import com.zaldelor.enumeration.ActivityTypeEnum
import com.zaldelor.enumeration.CommunicationTypeEnum
import com.zaldelor.enumeration.NodeTypeEnum
import com.zaldelor.enumeration.ShareType
import com.zaldelor.enumeration.SkillTypeEnum
import com.zaldelor.enumeration.UserRoleEnum
import com.zaldelor.model.`object`.Skill
import com.zaldelor.model.`object`.SkillProfileInfo
import com.zaldelor.model.response.User
import com.zaldelor.model.response.activities.ActivitiesResponse
import com.zaldelor.model.response.activities.ActivityInfo
import com.zaldelor.model.response.activities.ActivityTag
import com.zaldelor.utils.customviews.CommunicationActivity

import kotlinx.android.extensions.LayoutContainer

import util.permission.PermissionUtils

import java.util.Locale

@SuppressLint("SetTextI18n", "UNCHECKED_CAST")
class ActivityFeedAdapter(var mActivity: Activity, val activitiesResponse: ActivitiesResponse, val nodeType: NodeTypeEnum, val nodeName: String, val nodeId: String) : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    // Set up when the adapter is created.
    val count: Int
    val disposables: l.a.t.a
    val progressDialog: c.i.a.d.g.b
    val adapterHelper: ClickThrottle
    var currentUser: User? = null
    val activityRepository: GenericApis
    val apiService: l.b.t
    val latitude: Double
    val longitude: Double
    val userRole: UserRoleEnum

    companion object {
        /**
         * The tag is the adapter's fully qualified class name.
         */
        val TAG: String = ActivityFeedAdapter::class.java.name
    }

    /**
     * Holder for one activity row. It handles every click in the row and caches child-view
     * lookups.
     */
    inner class ActivityViewHolder(override val containerView: View) :
            androidx.recyclerview.widget.RecyclerView.ViewHolder(containerView), LayoutContainer, View.OnClickListener {

        var dialog: Dialog? = null
        lateinit var tags: MutableList<ActivityTag>
        // Set up when the holder is created.
        val clickListener: View.OnClickListener
        private var position: Int = 0
        val shareHelper: ShareDialog

        init {
            // A tap on the whole row is routed to `onClick`, which dispatches on the clicked
            // view's id. Each branch casts `v.tag`, so the clicked view must carry an
            // `ActivityInfo`, or a `Skill` for `tv_tag`, by the time it is tapped.
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            AppUtils.disableTemporarily(v)
            when (v.id) {
                R.id.follow -> {
                    val activityInfo = v.tag as ActivityInfo
                    // Follow and report both go through `updateActivityStatus`, with true for
                    // follow and false for report. The selected tag ids are sent along, and on
                    // success the row is refreshed through `updateActivity`.
                    disposables.b(activityRepository.updateActivityStatus(activityInfo.activityOwner.id, nodeId, activityInfo.activityId, true, tagIds(), object: CompletionCallback {
                        override fun onComplete() {
                            updateActivity(activityInfo, true)
                        }
                        override fun onError(throwable: Throwable) {
                            showErrorSnackbar(throwable, "updateActivityStatus ")
                        }
                    }))
                }
                R.id.tv_tag -> {
                    val tag = v.tag as Skill

                    val (shareId, _, skillType) = tag
                    progressDialog.show()
                    // Exam skills open nothing here. Other skill types load the shared skill
                    // profile first and open the detail screen with it.
                    if(SkillTypeEnum.EXAM_SKILL != skillType) {
                        disposables.b(activityRepository.getSharedSkill(shareId, object : ResultCallback<SkillProfileInfo> {
                                override fun onSuccess(t: SkillProfileInfo) {
                                    mActivity.startActivity(SkillDetailActivity.IntentFactory.getSkillIntent(mActivity, t))
                                    AppUtils.animateLeftToRight(mActivity)
                                    progressDialog.show()
                                }

                                override fun onError(throwable: Throwable) {
                                    showErrorSnackbar(throwable, "getSharedSkill")
                                    progressDialog.dismiss()
                                }
                    }))
                    }
                }
                R.id.activity_view -> {
                    val activityInfo = v.tag as ActivityInfo
                    activityInfo.activityType?.let { activityType ->
                        lateinit var intent: Intent
                        // Uppercasing with `Locale.ENGLISH` keeps the enum lookup independent of
                        // the device locale. `valueOf` throws for a type name with no matching
                        // constant.
                        when (ActivityTypeEnum.valueOf(activityType.toUpperCase(Locale.ENGLISH)))
                        {
                            ActivityTypeEnum.EVENT -> {
                                intent = EventDetailActivity.createIntent(mActivity, activityInfo, true, latitude, longitude, nodeId, nodeType, activitiesResponse.userRole)
                            }
                            ActivityTypeEnum.POST -> {
                                intent = PostDetailActivity.createIntent(mActivity, activityInfo, true, nodeId, nodeType, activitiesResponse.userRole)
                            }
                            ActivityTypeEnum.ARTICLE -> {
                                intent = ArticleDetailActivity.createIntent(mActivity, activityInfo.article, userRole, true ,true)
                            }
                            else -> {
                            }
                        }
                        // The detail screens and the repost screen all start with request code
                        // 444, so the host activity handles their results alike.
                        mActivity.startActivityForResult(intent, 444)
                        AppUtils.animateLeftToRight(mActivity)
                    }
                }
                R.id.iv_follow_icon -> {
                    val activityInfo = v.tag as ActivityInfo
                    val activityOwner = activityInfo.activityOwner
                    // Only USER, BUSINESS, EVT_ITEM and EXAM have a follow action here; other
                    // types do nothing.
                    when (ActivityTypeEnum.valueOf(activityInfo.activityType.toUpperCase(Locale.ENGLISH))) {
                        ActivityTypeEnum.USER -> {
                            // Following is refused when the owner id equals the activity's node
                            // id, so a user cannot follow themselves.
                            if(activityOwner.id != activityInfo.nodeId.toString()) {
                                // One progress dialog per holder is created on first use and shown
                                // again on later taps. Its key listener returns true, which
                                // consumes every key; back only dismisses it.
                                if (dialog != null) {
                                    dialog?.show()
                                } else {
                                    dialog = AppUtils.showProgressDialog(mActivity, object : DialogInterface.OnKeyListener {
                                        override fun onKey(dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                                            if (keyCode == KeyEvent.KEYCODE_BACK)
                                                dialog?.dismiss()
                                            return true
                                        }
                                    })
                                }
                                disposables.b(activityRepository.followUser(activityOwner.id, object : CompletionCallback {
                                    override fun onComplete() {
                                        // The follow icon is hidden only after the server confirms
                                        // the follow. On error it stays visible so the user can
                                        // retry.
                                        v.visibility = View.GONE
                                        dialog?.dismiss()
                                    }

                                    override fun onError(throwable: Throwable) {
                                        dialog!!.dismiss()
                                    }
                                }))
                            } else {
                                AppUtils.showToast(mActivity, "Cannot follow self")
                            }
                        }
                        ActivityTypeEnum.BUSINESS -> {
                            if(dialog != null) {
                                dialog?.show()
                            } else {
                                dialog = AppUtils.showProgressDialog(mActivity, object: DialogInterface.OnKeyListener {
                                    override fun onKey(dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                                        if(keyCode == KeyEvent.KEYCODE_BACK)
                                            dialog?.dismiss()
                                        return true
                                    }
                                })
                            }
                            disposables.b(activityRepository.followBusiness(activityOwner.id, object : CompletionCallback {
                                override fun onComplete() {
                                    v.visibility = View.GONE
                                    dialog!!.dismiss()
                                }

                                override fun onError(throwable: Throwable) {
                                    showErrorSnackbar(throwable, "followBusiness")
                                    dialog!!.dismiss()
                                }
                            }))
                        }

                        ActivityTypeEnum.EVT_ITEM -> {
                            // When `ITEM_ID` is absent, the item id falls back to an empty string.
                            val itemId = if (activityInfo.otherDetails.containsKey(ActivityAttrEnum.ITEM_ID.value)) activityInfo.otherDetails[ActivityAttrEnum.ITEM_ID.value] else ""
                            if(dialog != null) {
                                dialog?.show()
                            } else {
                                dialog = AppUtils.showProgressDialog(mActivity, object: DialogInterface.OnKeyListener {
                                    override fun onKey(dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                                        if(keyCode == KeyEvent.KEYCODE_BACK)
                                            dialog?.dismiss()
                                        return true
                                    }
                                })
                            }
                            disposables.b(activityRepository.followItem(activityOwner.id, itemId!!, object : CompletionCallback {
                                override fun onComplete() {
                                    v.visibility = View.GONE
                                    dialog!!.dismiss()
                                }

                                override fun onError(throwable: Throwable) {
                                    dialog!!.dismiss()
                                }
                            }))
                        }
                        ActivityTypeEnum.EXAM -> {
                            // The follow status is stored as a string in `otherDetails`.
                            // `Boolean.valueOf` yields true only for "true", ignoring case, so a
                            // missing or other value reads as not followed.
                            var status = when(activityInfo.otherDetails.containsKey(ActivityAttrEnum.FOLLOW_STATUS.value)) {
                                true -> java.lang.Boolean.valueOf(activityInfo.otherDetails[ActivityAttrEnum.FOLLOW_STATUS.value])
                                else -> false
                            }
                            // The flipped value is written back as "true" or "false" and the row
                            // redrawn before the request is sent, so the view never waits on the
                            // network.
                            activityInfo.otherDetails[ActivityAttrEnum.FOLLOW_STATUS.value] = (!status).toString()
                            // The position comes from `indexOf` on the adapter's list, so the
                            // object changed here must be the one held in
                            // `activitiesResponse.activities`.
                            notifyItemChanged(activitiesResponse.activities.indexOf(activityInfo))
                            disposables.b(activityRepository.followExamStatus(activityInfo.shareId, !status, FollowExamLogger()))
                        }
                        else -> {

                        }
                    }
                }
                R.id.report -> {
                    val activityInfo = v.tag as ActivityInfo
                    val tagId = activityInfo.activityOwner.id
                    disposables.b(activityRepository.updateActivityStatus( tagId, nodeId, activityInfo.activityId, false, tagIds(), object : CompletionCallback {
                        override fun onComplete() {
                            updateActivity(activityInfo, true)
                        }

                        override fun onError(throwable: Throwable) {
                            showErrorSnackbar(throwable, "updateActivityStatus ")
                        }
                    }))
                }

                R.id.reash_btn -> {
                    val activityInfo = v.tag as ActivityInfo
                    val intent = RePostActivity.createIntent(mActivity, activityInfo)
                    mActivity.startActivityForResult(intent, 444)
                    AppUtils.animateLeftToRight(mActivity)
                }
                R.id.share_it -> {
                    val activityInfo = v.tag as ActivityInfo
                    if(PermissionUtils.checkPermission(mActivity, 0)) {
                        // Sharing needs a non-empty share id. After the dialog is shown, an image
                        // of `share_layout` is saved and its URI handed to the share helper.
                        if(!activityInfo.shareId.isNullOrEmpty()) {
                            shareHelper.showShareDialog(ShareType.ACTIVITY, activityInfo.shareId, activityInfo.activityTitle)
                            var shareUri = AppUtils.saveImage(mActivity, AppUtils.getBitmapImage(findCachedView(R.id.share_layout) as LinearLayout))
                            shareHelper.setShareUri(shareUri)
                        }
                    }
                }
                R.id.share_profile -> {
                    val activityInfo = v.tag as ActivityInfo
                    // The share type follows the activity type. Types without a mapping give null,
                    // and no dialog is shown.
                    val shareType = when (ActivityTypeEnum.valueOf(activityInfo.activityType.toUpperCase(Locale.ENGLISH))) {
                        ActivityTypeEnum.USER -> ShareType.USER
                        ActivityTypeEnum.BUSINESS -> ShareType.BUSINESS
                        ActivityTypeEnum.EVT_ITEM -> ShareType.ITEM
                        ActivityTypeEnum.EXAM -> ShareType.EXAM
                        else -> null
                    }
                    if(shareType != null)
                        shareHelper.showShareDialog(shareType, activityInfo.shareId, activityInfo.activityOwner.name)
                }
                R.id.iv_like -> {
                    val activityInfo = v.tag as ActivityInfo

                    // This is an optimistic like toggle. The local count and status flip, the row
                    // redraws, and then the new state (`!status`) goes to the server. A missing
                    // count counts as 0 and a missing status as false. For example, count 5 with
                    // status false becomes 6 with status true. The current user's picture is added
                    // to or removed from the liker pictures to match.
                    val count = activityInfo.activityStatistics[ActivityKeySet.LIKE_COUNT.value] as Long? ?: 0L
                    var status = activityInfo.activityStatus[ActivityKeySet.LIKE_STATUS.value] as Boolean? ?: false
                    var didLike = count

                    val checkBox = findCachedView(R.id.like_image) as AppCompatCheckBox
                    if(!status) {
                        didLike = count + 1
                        activityInfo.likeFollowerPics.add(currentUser!!.profilePic)
                    } else {
                        didLike = count - 1
                        activityInfo.likeFollowerPics.remove(currentUser!!.profilePic)
                    }
                    activityInfo.activityStatus[ActivityKeySet.LIKE_STATUS.value] = !status
                    activityInfo.activityStatistics[ActivityKeySet.LIKE_COUNT.value] = didLike
                    notifyItemChanged(activitiesResponse.activities.indexOf(activityInfo))
                    disposables.b(activityRepository.updateLikeStatus(activityInfo.nodeId.toString(), activityInfo.activityId, !status,  LikeStatusLogger()))
                }
                R.id.iv_going -> {
                    val activityInfo = v.tag as ActivityInfo
                    // Same optimistic toggle as the like branch, for going. For example, count 3
                    // with status true becomes 2 with status false, and `updateGoingStatus`
                    // receives false.
                    val count = activityInfo.activityStatistics[ActivityKeySet.GOING_COUNT.value] as Long? ?: 0L
                    var status = activityInfo.activityStatus[ActivityKeySet.GOING_STATUS.value] as Boolean? ?: false
                    var didLike = count

                    if(!status)
                        didLike = count + 1
                    else
                        didLike = count - 1

                    activityInfo.activityStatus[ActivityKeySet.GOING_STATUS.value] = !status
                    activityInfo.activityStatistics[ActivityKeySet.GOING_COUNT.value] = didLike
                    notifyItemChanged(activitiesResponse.activities.indexOf(activityInfo))
                    disposables.b(activityRepository.updateGoingStatus(activityInfo.nodeId.toString(), activityInfo.activityId, !status, GoingStatusLogger()))
                }
                R.id.tv_rate -> {
                    val activityInfo = v.tag as ActivityInfo
                    val rating = activityInfo.otherDetails[ActivityAttrEnum.USER_RATING.value]!!.toDouble()
                    val activityOwner = activityInfo.activityOwner
                    val itemId = if (activityInfo.otherDetails.containsKey(ActivityAttrEnum.ITEM_ID.value)) activityInfo.otherDetails[ActivityAttrEnum.ITEM_ID.value] else ""
                    // An activity with a non-empty item id rates the item. Otherwise the owner is
                    // rated under the owner's id.
                    if(itemId.isNullOrEmpty())
                        showRateDialog(activityOwner.id, activityOwner.name, rating)
                    else
                        showRateDialog(itemId!!, activityOwner.name, rating)
                }
                R.id.call -> {
                    val activityInfo = v.tag as ActivityInfo
                    // Contact options are tried in a fixed order: phone, email, web link, then
                    // chat. Only the first one present is used, so an activity with both a phone
                    // number and an email always opens a call.
                    if(activityInfo.otherDetails.containsKey(ActivityAttrEnum.PHONE_NO.value))
                        mActivity.startActivity(CommunicationActivity.createIntent(mActivity, null, null, false, hashMapOf(CommunicationTypeEnum.CALL to activityInfo.otherDetails[ActivityAttrEnum.PHONE_NO.value]!!)))
                    else if(activityInfo.otherDetails.containsKey(ActivityAttrEnum.EMAIL_ID.value))
                        mActivity.startActivity(CommunicationActivity.createIntent(mActivity, null, null, false, hashMapOf(CommunicationTypeEnum.EMAIL to activityInfo.otherDetails[ActivityAttrEnum.EMAIL_ID.value]!!)))
                    else if(activityInfo.otherDetails.containsKey(ActivityAttrEnum.WEB_LINK.value))
                        mActivity.startActivity(CommunicationActivity.createIntent(mActivity, null, null, false, hashMapOf(CommunicationTypeEnum.WEB to activityInfo.otherDetails[ActivityAttrEnum.WEB_LINK.value]!!)))
                    else if(activityInfo.otherDetails.containsKey(ActivityAttrEnum.CHAT_ID.value)) {
                        val activityOwner = activityInfo.activityOwner
                        val itemId = if (activityInfo.otherDetails.containsKey(ActivityAttrEnum.CHAT_ID.value)) activityInfo.otherDetails[ActivityAttrEnum.ITEM_ID.value] else ""
                        val shareId = if (activityInfo.otherDetails.containsKey(ActivityAttrEnum.ITEM_ID.value)) activityInfo.otherDetails[ActivityAttrEnum.ITEM_ID.value] else ""
                        mActivity.startActivity(ChatExchangeActivity.IntentFactory.newIntent(mActivity, activityOwner, null,  itemId!! , shareId))
                    }
                }
            }
        }

        /**
         * Looks up child views once per holder and keeps them in `viewCache`, which is created on
         * first use. A lookup that returns null is stored as null, and since a null from the cache
         * counts as a miss, `findViewById` runs again on every later call for that id.
         */
        fun findCachedView(viewId: Int): View? {
            if (viewCache == null) {
                viewCache = HashMap()
            }
            val view: View? = viewCache?.get(viewId)
            if (view == null) {
                val container = containerView ?: return null
                val newView: View? = container.findViewById(viewId)
                viewCache?.put(viewId, newView)
                return newView
            } else {
                return view
            }
        }

        /**
         * Keys are view ids and values are the views found under `containerView`; a value is null
         * when the id is absent.
         */
        var viewCache: HashMap<Int, View?>? = null

    }

    /**
     * Holder for the loading row; it only exposes the `progressBar1` view.
     */
    inner class ProgressHolder(v: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(v) {
        val progressBar: ProgressBar = v.findViewById(R.id.progressBar1)
    }

    /**
     * Holder that only provides the cached child-view lookup, with no click handling.
     */
    inner class ViewCacheHolder(override val containerView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(containerView), LayoutContainer {

        var viewCache: HashMap<Int, View?>? = null

        /**
         * Same caching as `ActivityViewHolder.findCachedView`. An id that resolves to null is
         * looked up again on every call.
         */
        fun findCachedView(viewId: Int): View? {
            if (viewCache == null) {
                viewCache = HashMap()
            }
            val view: View? = viewCache?.get(viewId)
            if (view == null) {
                val container = containerView ?: return null
                val newView: View? = container.findViewById(viewId)
                viewCache?.put(viewId, newView)
                return newView
            } else {
                return view
            }
        }
    }

}
