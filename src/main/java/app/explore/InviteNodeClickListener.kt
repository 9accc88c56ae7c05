/*
 * Opens the target of a tapped invite row on the notifications screen. The InviteNodeInfo comes
 * from the clicked view's tag. User invites open a profile screen directly. Item and business
 * invites first load the profile over the network behind the fragment's bottom-sheet dialog, then
 * open the detail screen once it arrives. Each request's disposable goes into the fragment's
 * disposables.
 */
package app.explore

import app.fragments.notifications.NotificationsFragment
import android.content.Intent
import android.view.View
import app.callbacks2.ResultCallback
import app.util.AppUtils
import app.util2.AppHelpers
import com.zaldelor.activities.business.BusinessDetailActivity
import com.zaldelor.activities.business.item.ProgramDetailActivity
import com.zaldelor.activities.common.MenuActivity
import com.zaldelor.activities.profile.ProfileDetailActivity
import com.zaldelor.enumeration.BusinessMenuType
import com.zaldelor.enumeration.ItemMenuType
import com.zaldelor.enumeration.MenuType
import com.zaldelor.enumeration.NodeTypeEnum
import com.zaldelor.model.response.InviteNodeInfo
import com.zaldelor.model.response.business.BusinessProfileInfo
import com.zaldelor.model.response.business.Item.ItemProfileInfo

class InviteNodeClickListener(private val fragment: NotificationsFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        // The cast throws if the value found on the view is not an InviteNodeInfo.
        val inviteNode = AppHelpers.getViewTagById(v, v, "view") as InviteNodeInfo
        if (inviteNode.entityNodeType == NodeTypeEnum.USER.value) {
            // An invite whose user is the fragment's own entity opens the profile tab of the menu
            // screen rather than a profile detail page.
            if (fragment.entityId == inviteNode.entityId) {
                val mIntent = MenuActivity.createIntent(NotificationsFragment.getContext(fragment), MenuType.PROFILE)
                // With CLEAR_TOP and SINGLE_TOP, an existing MenuActivity in the task is brought
                // forward and the activities above it are closed, instead of a second copy being
                // stacked.
                mIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                NotificationsFragment.getContext(fragment).startActivity(mIntent)
                AppUtils.animateLeftToRight(NotificationsFragment.getContext(fragment))
            } else {
                NotificationsFragment.getContext(fragment).startActivity(ProfileDetailActivity.createProfileIntent(NotificationsFragment.getContext(fragment), inviteNode.generateProfileNode()))
                AppUtils.animateLeftToRight(NotificationsFragment.getContext(fragment))
            }
        } else if (inviteNode.subEntityId.isNotEmpty()) {
            // Invites with a sub-entity open the item, the others open the business
            NotificationsFragment.getBottomSheetDialog(fragment).show()
            // Items need both the entity id and the sub-entity id to be fetched.
            fragment.disposables.add(fragment.genericApis.getItemProfileInfo(inviteNode.entityId, inviteNode.subEntityId, object : ResultCallback {
                override fun onSuccess(o: Any?) {
                    val profileInfo = o as ItemProfileInfo
                    NotificationsFragment.getContext(fragment).startActivity(ProgramDetailActivity.createIntent(NotificationsFragment.getContext(fragment), profileInfo, ItemMenuType.INFO))
                    AppUtils.animateLeftToRight(NotificationsFragment.getContext(fragment))
                    // The dialog shown before the request is dismissed on success and on error, so
                    // it does not stay open either way.
                    NotificationsFragment.getBottomSheetDialog(fragment).dismiss()
                }

                override fun onError(e: Throwable) {
                    NotificationsFragment.getBottomSheetDialog(fragment).dismiss()
                }
            }))
        } else {
            NotificationsFragment.getBottomSheetDialog(fragment).show()
            // Business invites without a sub-entity id load the business profile by entity id
            // alone.
            fragment.disposables.add(fragment.genericApis.getBusinessProfileInfo(inviteNode.entityId, object : ResultCallback {
                override fun onSuccess(o: Any?) {
                    val profileInfo = o as BusinessProfileInfo
                    NotificationsFragment.getContext(fragment).startActivity(BusinessDetailActivity.createIntent(NotificationsFragment.getContext(fragment), profileInfo, BusinessMenuType.INFO))
                    AppUtils.animateLeftToRight(NotificationsFragment.getContext(fragment))
                    NotificationsFragment.getBottomSheetDialog(fragment).dismiss()
                }

                override fun onError(e: Throwable) {
                    NotificationsFragment.getBottomSheetDialog(fragment).dismiss()
                }
            }))
        }
    }
}
