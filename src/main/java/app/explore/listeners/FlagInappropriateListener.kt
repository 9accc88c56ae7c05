/*
 * Handles the flag-as-inappropriate option. After closing the bottom sheet, it builds an alert
 * dialog around the activity's inaprorpriateView, or reuses the existing one, then fills its title
 * and hint and wires cancel and submit. It shows the dialog near the top of the screen. Submit
 * sends the typed message with a status flag to the flag endpoint, targeting the item id when
 * present and the activity's node id otherwise. The dialog and its view live on the activity, so
 * each click rewires the same view.
 */
package app.explore.listeners

import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import app.util.AppUtils
import app.util.GenericApis
import com.zaldelor.R
import com.zaldelor.activities.explore.EventDetailActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.schedulers.Schedulers

class FlagInappropriateListener(
    private val activity: EventDetailActivity,
    private val dialog: com.google.android.material.bottomsheet.BottomSheetDialog
) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.dismiss()
        // The dialog is built once and kept in activity.helper; later clicks reuse it and only
        // refresh its texts and listeners.
        if (activity.helper == null) {
            val builder = androidx.appcompat.app.AlertDialog.Builder(activity.context)
            builder.setView(activity.inaprorpriateView)
            activity.helper = builder.create()
        }
        // Texts are set on every open because the same view is kept across openings.
        activity.inaprorpriateView.findViewById<TextView>(R.id.title)
            .text = "Flag as Inappropriate"
        activity.inaprorpriateView.findViewById<EditText>(R.id.inappropriate_post_et)
            .hint = activity.getString(R.string.flag_inappropriate_activity)
        activity.inaprorpriateView.findViewById<TextView>(R.id.cancel)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    activity.helper!!.dismiss()
                }
            })
        activity.inaprorpriateView.findViewById<TextView>(R.id.submit)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    AppUtils.disableTemporarily(v)
                    // Only exactly empty text is refused; whitespace-only text passes this check
                    // and is sent as the message.
                    if (activity.inaprorpriateView.findViewById<EditText>(R.id.inappropriate_post_et).text.toString() != "") {
                        // Example: itemId null or "" sends the activity's nodeId as a string,
                        // while itemId "x" sends "x".
                        val flagId = if (activity.itemId.isNullOrEmpty()) {
                            activity.activityInfo!!.nodeId.toString()
                        } else {
                            activity.itemId
                        }
                        // These keys are written into the activity's shared params map and stay
                        // there after the request.
                        activity.params["status"] = true
                        activity.params["message"] = activity.inaprorpriateView.findViewById<EditText>(R.id.inappropriate_post_et).text.toString()
                        CompositeDisposable().add(
                            activity.searchSchemaService
                                .updateFlagStatus(
                                    flagId!!,
                                    activity.activityInfo!!.activityId,
                                    GenericApis.jsonBody(activity.gson.toJson(activity.params))
                                )
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(object : DisposableCompletableObserver() {
                                    override fun onComplete() {
                                        AppUtils.showToast(
                                            activity.context, " Thanks for Feedback!"
                                        )
                                    }

                                    override fun onError(e: Throwable) {
                                        // Failures are reported to the user
                                        AppUtils.showToast(
                                            activity.context, "Could not send flag, please try again"
                                        )
                                    }
                                })
                        )
                        // The keyboard is hidden and the dialog dismissed right after subscribing,
                        // without waiting for the response; the toast arrives later on the main
                        // thread.
                        AppUtils.hideKeyboard(activity.context)
                        activity.helper!!.dismiss()
                    } else {
                        AppUtils.showToast(
                            activity.context, "Cannot be empty"
                        )
                    }
                }
            })
        // Runs on every dismiss, whether from cancel, submit or elsewhere, calling
        // AppUtils.setAdjustPan with the activity's context.
        activity.helper!!.setOnDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface) {
                AppUtils.setAdjustPan(activity.context)
            }
        })
        val window = activity.helper!!.window
        if (window != null) {
            // Places the dialog at the top with a vertical offset of 20 and starts it with the
            // soft keyboard hidden.
            val wlp = window.attributes
            wlp.gravity = Gravity.TOP
            wlp.y = 20
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        }
        // Shown only after both buttons and the dismiss listener are wired.
        activity.helper!!.show()
    }
}
