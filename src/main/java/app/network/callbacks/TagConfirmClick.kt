/*
 * Drops the tag once the user confirms. The secondary action sends a drop request to the user,
 * business or item service, chosen from the screen's tag info. On completion it returns RESULT_OK
 * and closes the screen; a failure shows a toast and keeps the screen open.
 */
package app.network.callbacks

import android.app.Activity
import android.view.View
import android.widget.Toast
import app.callbacks2.ViewCallback
import com.zaldelor.activities.network.TagFollowersActivity
import com.zaldelor.enumeration.NodeTypeEnum
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.ObjectHelper

class TagConfirmClick(private val activity: TagFollowersActivity) : ViewCallback {
    /**
     * The primary action does nothing, so the screen stays as it is.
     */
    override fun onPrimary(view: View) {

    }

    override fun onSecondary(view: View) {
        // One observer serves whichever request is sent, so completion and error handling are the
        // same for all three services.
        val observer = object : DisposableCompletableObserver() {
            override fun onComplete() {
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
            override fun onError(e: Throwable) {
                Toast.makeText(activity, e.localizedMessage ?: e.toString(), Toast.LENGTH_LONG).show()
            }
        }
        when {
            // USER nodes always go to the user service. Other nodes go to the business service
            // when no sub-entity id is set, and otherwise to the item service, which also takes
            // that id.
            activity.tagInfo!!.nodeType == NodeTypeEnum.USER ->
                activity.userApiService.dropTag(
                        activity.tagInfo!!.tagEntityId,
                        activity.tagInfo!!.tagId,
                        activity.requestBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer)
            activity.tagInfo!!.tagSubEntityId.isNullOrEmpty() ->
                activity.businessApiService.dropTag(
                        activity.tagInfo!!.tagEntityId,
                        activity.tagInfo!!.tagId,
                        activity.requestBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer)
            else ->
                activity.itemApiService.dropTag(
                        activity.tagInfo!!.tagEntityId,
                        activity.tagInfo!!.tagSubEntityId,
                        activity.tagInfo!!.tagId,
                        activity.requestBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer)
        }
        // Checks the observer and adds it to the screen's container, disposed in onDestroy
        ObjectHelper.requireNonNull(observer, "disposable is null")
        activity.disposables.add(observer)
    }
}
