/*
 * Handles a successful business tag creation by building a TagInfo from the returned request and
 * the activity's current tag, which supplies the node type and entity id. The sub-entity id and
 * name are left empty. With a tag id it opens TagReferralActivity for a result under request code
 * 100. Without one it returns RESULT_OK and finishes. Errors show a snackbar labelled createTag
 * Business.
 */
package app.network.callbacks

import android.app.Activity
import app.util.AppUtils
import com.zaldelor.activities.network.CreateNetworkActivity
import com.zaldelor.activities.network.TagReferralActivity
import com.zaldelor.model.`object`.TagInfo
import com.zaldelor.model.request.business.CreateBusinessTagRequest
import io.reactivex.observers.DisposableSingleObserver

class CreateBusinessTagCallback(val activity: CreateNetworkActivity) : DisposableSingleObserver<Any>() {

    override fun onSuccess(t: Any) {
        val tagRequest = t as CreateBusinessTagRequest
        val tagInfo = TagInfo()
        tagInfo.nodeType = activity.tagInfo!!.nodeType
        tagInfo.setTagType(tagRequest.tagType)
        tagInfo.setTagId(tagRequest.tagId)
        tagInfo.setTagName(tagRequest.tagName)
        // Unlike the sub-entity variant, the sub-entity id stays empty here.
        tagInfo.setTagSubEntityId("")
        tagInfo.setTagSubEntityName("")
        tagInfo.setTagSubEntityType(tagRequest.tagCategory)
        tagInfo.setTagEntityId(activity.tagInfo!!.tagEntityId)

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
        CreateNetworkActivity.showErrorSnackbar(activity, e, "createTag Business")
    }
}
