package app.network.callbacks

import app.model.response.ShareIdResponse
import com.zaldelor.activities.network.TagFollowersActivity
import com.zaldelor.enumeration.ShareType
import io.reactivex.observers.DisposableSingleObserver

class TagFollowersCallback(val activity: TagFollowersActivity) : DisposableSingleObserver<Any>() {
    override fun onSuccess(t: Any) {
        val shareIdResponse = t as ShareIdResponse
        // Success opens the activity's share dialog for the tag's share id, with no name. Errors
        // are ignored.
        activity.viewHelper.showShareDialog(ShareType.TAG, shareIdResponse.shareId, null)
    }

    override fun onError(e: Throwable) {
        e.message
    }
}
