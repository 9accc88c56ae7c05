package app.network.callbacks

import app.model.response.ShareIdResponse
import com.zaldelor.activities.network.TagFollowersActivity
import io.reactivex.observers.DisposableSingleObserver

class TagFollowersCallback(val activity: TagFollowersActivity) : DisposableSingleObserver<Any>() {
    override fun onSuccess(t: Any) {
        val shareIdResponse = t as ShareIdResponse
        // Success hands over to requireActivity with a null second argument. Errors are ignored.
        TagFollowersActivity.requireActivity(activity,null)
    }

    override fun onError(e: Throwable) {
        e.message
    }
}
