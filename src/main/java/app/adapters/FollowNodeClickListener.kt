/*
 * Handles taps on a follow-list row by reading the FollowNode stored in the tapped view's keyed
 * tag and routing by node type. A user node that is the signed-in user goes to the profile section
 * of MenuActivity, and any other user opens ProfileDetailActivity. Every other node type first
 * fetches business profile info through the adapter's apiService, then opens
 * BusinessDetailActivity with the result. Each tap is gated by the adapter's clickGuard, and the
 * asynchronous request is registered in the adapter's disposables.
 */
package app.adapters

import app.util.AppUtils

import android.app.Activity
import android.content.Intent
import android.view.View
import app.callbacks2.ResultCallback
import com.zaldelor.activities.business.BusinessDetailActivity
import com.zaldelor.activities.common.MenuActivity
import com.zaldelor.activities.profile.ProfileDetailActivity
import com.zaldelor.enumeration.BusinessMenuType
import com.zaldelor.enumeration.MenuType
import com.zaldelor.enumeration.NodeTypeEnum
import com.zaldelor.model.`object`.ProfileNode
import com.zaldelor.model.response.FollowNode
import com.zaldelor.model.response.business.BusinessProfileInfo

class FollowNodeClickListener(private val parent: ConnectionsAdapter.ConnectionViewHolder): View.OnClickListener {
    override fun onClick(view: View) {
        // A tap goes ahead only when clickGuard.tryLock() succeeds; otherwise it is dropped with
        // no effect.
        if (!parent.adapter.clickGuard.tryLock()) {
            return
        } else {
            val node: FollowNode = view.getTag(view.id) as FollowNode

            if (node.nodeType == NodeTypeEnum.USER.value) {
                if (parent.adapter.currentUserId == node.id) {
                    AppUtils.hideKeyboard(parent.adapter.context)

                    // This local shadows the view-holder property named parent, which is why the
                    // else branch reaches the holder through this.parent.
                    val parent: Activity = parent.adapter.context

                    // When the current screen is already a MenuActivity, it switches section in
                    // place instead of starting a new activity.
                    if (parent is MenuActivity) {
                        parent.navigateTo(MenuType.PROFILE, false)
                    } else {
                        val menuIntent: Intent = MenuActivity.Companion.createIntent(this.parent.adapter.context, MenuType.PROFILE)
                        // CLEAR_TOP with SINGLE_TOP reuses a MenuActivity already in the back
                        // stack and finishes the activities above it, instead of stacking a new
                        // copy.
                        menuIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        this.parent.adapter.context.startActivity(menuIntent)
                        AppUtils.animateLeftToRight(this.parent.adapter.context)
                    }
                } else {
                    // Only the display fields are copied into a ProfileNode, which is what
                    // ProfileDetailActivity's intent factory takes.
                    val profileNode: ProfileNode = ProfileNode()
                    profileNode.id = node.id
                    profileNode.nodeType = node.nodeType
                    profileNode.name = node.name
                    profileNode.profilePic = node.profilePic
                    profileNode.statusMessage = node.statusMessage

                    parent.adapter.context.startActivity(ProfileDetailActivity.IntentFactory.createProfileIntent(parent.adapter.context, profileNode))
                    AppUtils.animateLeftToRight(parent.adapter.context)
                }

            } else {
                parent.adapter.run {
                    // Because of the safe call, a null disposables means the argument is never
                    // evaluated, so the request is not sent at all.
                    this.disposables?.add(this.apiService.getBusinessProfileInfo(node.id, object : ResultCallback {
                        override fun onSuccess(data : Any?) {
                            context.startActivity(BusinessDetailActivity.createIntent(context, data as BusinessProfileInfo, BusinessMenuType.INFO))
                            AppUtils.animateLeftToRight(context)
                        }

                        override fun onError(e: Throwable) {
                            // A failed lookup opens nothing and cancels clickGuard.
                            clickGuard.cancel()
                        }
                    }))
                }
            }
        }
    }
}
