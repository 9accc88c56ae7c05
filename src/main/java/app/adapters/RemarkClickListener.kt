/*
 * Click listener on a remark row that opens the page of the remark's author. A user author leads
 * either to the viewer's own profile tab in MenuActivity or to ProfileDetailActivity. Any other
 * node type is first fetched as a business profile and then shown in BusinessDetailActivity's info
 * menu.
 */
package app.adapters

import android.content.Intent
import android.view.View
import app.callbacks2.ResultCallback
import app.util.AppUtils
import com.zaldelor.activities.business.BusinessDetailActivity
import com.zaldelor.activities.common.MenuActivity
import com.zaldelor.activities.profile.ProfileDetailActivity
import com.zaldelor.enumeration.BusinessMenuType
import com.zaldelor.enumeration.MenuType
import com.zaldelor.enumeration.NodeTypeEnum
import com.zaldelor.model.`object`.RemarkInfo
import com.zaldelor.model.response.business.BusinessProfileInfo

class RemarkClickListener(
    val owner: RemarksAdapter.RemarkViewHolder
) : View.OnClickListener {

    /**
     * The clicked view must hold a RemarkInfo under the key of its own id; any other tag throws.
     */
    override fun onClick(view: View) {
        val item = view.getTag(view.id) as RemarkInfo
        // remarkTo holds the remark's remarkBy node, the author whose page is opened.
        val remarkTo = item.remarkBy
        val adapter = owner.adapter
        // The author's nodeType is compared with NodeTypeEnum.USER by its value.
        if (remarkTo.nodeType == NodeTypeEnum.USER.value) {
            val userId = adapter.userId
            // When the author is the signed-in user, as given by adapter.userId, the profile tab
            // of MenuActivity opens instead of a profile detail page.
            if (userId == remarkTo.id) {
                val intent = MenuActivity.createIntent(adapter.activity, MenuType.PROFILE)
                // CLEAR_TOP with SINGLE_TOP reuses a MenuActivity already in the back stack and
                // closes the activities above it, rather than stacking a new one.
                intent.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                adapter.activity.startActivity(intent)
                AppUtils.animateLeftToRight(adapter.activity)
            } else {
                adapter.activity.startActivity(
                    ProfileDetailActivity.createProfileIntent(
                        adapter.activity,
                        item.remarkBy
                    )
                )
                AppUtils.animateLeftToRight(adapter.activity)
            }
        } else {
            // The lookup's disposable joins the adapter's disposables, so it is cancelled along
            // with them. The page opens only once the profile arrives.
            adapter.disposables.add(
                adapter.remarkService.getBusinessProfileInfo(
                    remarkTo.id,
                    object : ResultCallback {

                        override fun onSuccess(data: Any?) {
                            // A null result goes through as a null profile; a result of any other
                            // type throws ClassCastException.
                            val businessProfileInfo = data as BusinessProfileInfo?
                            adapter.activity.startActivity(
                                BusinessDetailActivity.createIntent(
                                    adapter.activity,
                                    businessProfileInfo,
                                    BusinessMenuType.INFO
                                )
                            )
                            AppUtils.animateLeftToRight(adapter.activity)
                        }

                        // On failure nothing opens, so the click has no visible effect.
                        override fun onError(error: Throwable) {
                            error.message
                        }
                    }
                )
            )
        }
    }
}
