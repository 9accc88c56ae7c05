package app.network.callbacks

import android.app.Activity
import android.view.View
import app.callbacks2.ViewCallback
import com.zaldelor.activities.network.TagFollowersActivity
import com.zaldelor.enumeration.NodeTypeEnum

class TagConfirmClick(private val activity: TagFollowersActivity) : ViewCallback {
    override fun onPrimary(view: View) {

    }

    override fun onSecondary(view: View) {
        // On success the caller gets RESULT_OK and this screen closes.
        val observer = object : l.a.w.a() {
            override fun onComplete() {
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
            override fun onError(e: Throwable) {}
        }
        when {
            // The node type is checked first, so a USER tag goes to the user service even if it
            // has a sub-entity id.
            activity.tagInfo!!.nodeType == NodeTypeEnum.USER ->
                activity.userApiService.dropTag(
                        activity.tagInfo!!.tagEntityId,
                        activity.tagInfo!!.tagId,
                        TagFollowersActivity.getRequestBody(activity))
                        .d(l.a.x.a.a_5)
                        .a(l.a.s.a.a.a())
                        .b(observer)
            // A tag with no sub-entity id is dropped through the business service. Otherwise the
            // item service also receives the sub-entity id.
            activity.tagInfo!!.tagSubEntityId.isNullOrEmpty() ->
                activity.businessApiService.dropTag(
                        activity.tagInfo!!.tagEntityId,
                        activity.tagInfo!!.tagId,
                        TagFollowersActivity.getRequestBody(activity))
                        .d(l.a.x.a.a_5)
                        .a(l.a.s.a.a.a())
                        .b(observer)
            else ->
                activity.itemApiService.dropTagFollower(
                        activity.tagInfo!!.tagEntityId,
                        activity.tagInfo!!.tagSubEntityId,
                        activity.tagInfo!!.tagId,
                        TagFollowersActivity.getRequestBody(activity))
                        .d(l.a.x.a.a_5)
                        .a(l.a.s.a.a.a())
                        .b(observer)
        }
        // Checks the observer and adds it to a new container that is not kept
        l.a.v.b.b.a(observer, "disposable is null")
        l.a.v.h.b<Any>().a(observer)
    }
}
