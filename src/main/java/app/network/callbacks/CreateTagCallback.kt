/*
 * Handles the server's answer to a tag creation. When the new TagInfo carries a tag id, it goes to
 * TagReferralActivity, whose result comes back under request code 100. Otherwise the activity ends
 * with RESULT_OK. Errors go to a snackbar labelled createTag.
 */
package app.network.callbacks

import android.app.Activity
import app.model.response.CreateTagResponse
import app.util.AppUtils
import com.zaldelor.activities.network.CreateNetworkActivity
import com.zaldelor.activities.network.TagReferralActivity
import com.zaldelor.model.`object`.TagInfo
import io.reactivex.observers.DisposableSingleObserver

class CreateTagCallback(val activity: CreateNetworkActivity) : DisposableSingleObserver<Any>() {

    /**
     * Builds the TagInfo for the new tag from the server's answer and the activity's node type and user id.
     */
    override fun onSuccess(t: Any) {
        val tagResponse = t as CreateTagResponse
        val tagInfo = TagInfo()
        tagInfo.nodeType = activity.tagInfo!!.nodeType
        tagInfo.setTagType(tagResponse.tagType)
        tagInfo.setTagId(tagResponse.tagId)
        tagInfo.setTagName(tagResponse.tagName)
        // The answer's profession id fills the sub-entity id, and the sub-entity name is left
        // empty.
        tagInfo.setTagSubEntityId(tagResponse.professionId)
        tagInfo.setTagSubEntityName("")
        tagInfo.setTagSubEntityType(tagResponse.tagCategory)
        // The entity id comes from the activity's user id, not from its current tag as in the
        // business tag callbacks.
        tagInfo.setTagEntityId(activity.userId)

        if (tagInfo.tagId != null) {
            activity.startActivityForResult(TagReferralActivity.createIntent(activity.context, tagInfo),
                    100)
            AppUtils.animateLeftToRight(activity.context)
        } else {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }

    override fun onError(e: Throwable) {
        CreateNetworkActivity.showErrorSnackbar(activity, e, "createTag")
    }
}
