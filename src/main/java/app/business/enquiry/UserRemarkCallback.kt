/*
 * Runs after a remark is saved. It shows a confirmation toast, hides the keyboard and puts the
 * remarks box text at the top of the list as a new remark from the enquiring user. It then clears
 * the box and scrolls the page to the remark history. A failure is logged with its stack trace and
 * reported by a toast.
 */
package app.business.enquiry

import android.util.Log
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.CompletionCallback
import app.util.AppUtils
import com.zaldelor.R
import com.zaldelor.activities.business.application.AppliedApplicationActivity
import com.zaldelor.enumeration.NodeTypeEnum
import com.zaldelor.model.`object`.ProfileNode
import com.zaldelor.model.`object`.RemarkInfo
import com.google.android.material.textfield.TextInputEditText
import java.util.Calendar

class UserRemarkCallback(private val activity: AppliedApplicationActivity): CompletionCallback{
    override fun onComplete() {
        AppUtils.showToast(activity.activity,"Updated")

        AppUtils.hideKeyboard(activity.activity)

        // Unlike the business variant, this path makes no empty-text check, so an empty box still
        // adds a remark row.
        val item = RemarkInfo()
        item.remark = activity.findViewById<TextInputEditText>(R.id.remarks_edit_text).text.toString()
        item.remarkDateTime = Calendar.getInstance().timeInMillis
        val profileNode = ProfileNode()
        profileNode.id = activity.enquiry!!.enquiryId
        profileNode.nodeType = NodeTypeEnum.USER.value
        profileNode.name = activity.enquiry!!.enquiryName
        profileNode.statusMessage = activity.enquiry!!.enquiryStatus
        profileNode.profilePic = activity.enquiry!!.enquiryPic

        item.remarkBy = profileNode

        val adapter = activity.remarkAdapter!!
        // The new remark goes at index 0 and only that position is notified, so the newest remark
        // shows first and the other rows are not rebound.
        adapter.response.remarks.add(0,item)
        adapter.notifyItemInserted(0)
        activity.findViewById<TextInputEditText>(R.id.remarks_edit_text).setText("")

        val scroll = activity.findViewById<NestedScrollView>(R.id.scroll)
        val remarks = activity.findViewById<RecyclerView>(R.id.remark_history)
        // Scrolling the NestedScrollView to the RecyclerView's top offset brings the newly
        // inserted first row into view.
        scroll.smoothScrollTo(0, remarks.top)
    }

    override fun onError(e: Throwable) {
        Log.e(AppliedApplicationActivity.TAG, e.message, e)
        AppUtils.showToast(activity.activity,"Update failed")
    }
}
