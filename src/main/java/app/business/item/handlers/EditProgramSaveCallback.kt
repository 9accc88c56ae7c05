/*
 * Handles the server's reply to a program save. On success it closes the progress, marks the
 * result OK, fetches the saved item's profile and opens its detail view on the INFO menu before
 * finishing. On failure it closes the progress and re-enables the done button so the user can save
 * again.
 */
package app.business.item.handlers

import android.app.Activity
import android.widget.TextView
import com.zaldelor.R
import com.zaldelor.activities.business.item.EditProgramActivity
import com.zaldelor.activities.business.item.ProgramDetailActivity
import com.zaldelor.enumeration.ItemMenuType
import com.zaldelor.model.response.business.Item.ItemProfileInfo
import app.callbacks2.ResultCallback
import io.reactivex.disposables.CompositeDisposable

/**
 * Callback for dispatching save results returned from the server after a save is issued. On a successful save,
 * we open the program detail view. Else, the done button is enabled again.
 *
 * @see EditProgramActivity
 */
internal class EditProgramSaveCallback(private val activity: EditProgramActivity) : ResultCallback {

    override fun onSuccess(data: Any?) {

        data.toString()
        EditProgramActivity.dismissProgress(activity)
        activity.setResult(Activity.RESULT_OK)
        // The success payload is taken as the saved item's id; a null id throws at the !! below.
        val itemId = data as String?
        val disposable = activity.genericApis.getItemProfileInfo(activity.businessId!!, itemId!!,
                object : ResultCallback {
                    override fun onSuccess(data: Any?) {

                        activity.startActivity(ProgramDetailActivity.createIntent(activity.hostActivity,
                                data as ItemProfileInfo?, ItemMenuType.INFO))
                        activity.finish()
                    }

                    // If the profile fetch fails, the editor still finishes with RESULT_OK already
                    // set, just without opening the detail view.
                    override fun onError(e: Throwable?) {

                        activity.finish()
                    }
                })
        CompositeDisposable().add(disposable)
    }

    override fun onError(e: Throwable?) {

        activity.hostActivity
        e!!.message
        EditProgramActivity.dismissProgress(activity)
        activity.findViewById<TextView>(R.id.done_button).isEnabled = true
    }
}
