/*
 * Toggles mute for an event's owner from a bottom-sheet option. The click closes the sheet, writes
 * the inverse of the current mute state into the activity's shared params map, and sends those
 * params to updateMuteStatus on an IO thread. Only after the server completes does the main thread
 * flip the stored mute state and swap the tooltip's icon and label. On error the state stays as it
 * was and a toast shows the message.
 */
package app.explore.listeners

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import app.util.GenericApis
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zaldelor.R
import com.zaldelor.activities.explore.EventDetailActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.schedulers.Schedulers

class MuteToggleClickListener(
        val activity: EventDetailActivity,
        val dialog: BottomSheetDialog,
        val toolTipView: View) : View.OnClickListener {


    override fun onClick(view: View?) {
        dialog.dismiss()
        val params = activity.params
        val activityInfo = activity.activityInfo!!
        // Example: if isMuteStatus is true, the request carries status false, which asks to
        // unmute.
        params["status"] = !activityInfo.isMuteStatus
        val activityOwner = activity.activityInfo!!.activityOwner
        CompositeDisposable().add(activity.searchSchemaService.updateMuteStatus(activityOwner.id, GenericApis.jsonBody(activity.gson.toJson(activity.params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableCompletableObserver() {
                    override fun onComplete() {
                        // This still reads the state from before the request, so true here means
                        // the server has just unmuted.
                        if (activity.activityInfo!!.isMuteStatus) {
                            toolTipView.findViewById<ImageView>(R.id.mute_icon).setImageResource(R.drawable.gc_unmute)
                            toolTipView.findViewById<TextView>(R.id.mute_entity).setText(R.string.mute_activity)
                            activity.activityInfo!!.isMuteStatus = false
                        } else {
                            toolTipView.findViewById<ImageView>(R.id.mute_icon).setImageResource(R.drawable.gc_mute)
                            toolTipView.findViewById<TextView>(R.id.mute_entity).setText(R.string.unmute_activity)
                            activity.activityInfo!!.isMuteStatus = true
                        }
                    }

                    override fun onError(e: Throwable) {
                        Toast.makeText(activity, e.message ?: e.toString(), Toast.LENGTH_SHORT).show()
                    }
                }))
    }
}
