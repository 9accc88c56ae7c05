/*
 * Runs after a remark on the enquiry is saved. It confirms with a toast, hides the keyboard and,
 * if the remarks box still holds text, inserts that text at the top of the activity's remark list
 * as a new remark from the enquiry's business. It then clears the box and scrolls to the list. On
 * failure it hides the keyboard and shows an error toast.
 */
package app.business.enquiry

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

class BusinessRemarkCallback(private val activity: AppliedApplicationActivity): CompletionCallback{
    override fun onComplete() {
        AppUtils.showToast(activity.activity,"Updated")

        AppUtils.hideKeyboardIfShown(activity.activity)

        // The text is read from the field when the save completes, not when it was sent; an empty
        // field adds nothing to the list.
        if(activity.findViewById<TextInputEditText>(R.id.remarks_edit_text).text!!.isNotEmpty()){
            val item = RemarkInfo()
            item.remark = activity.findViewById<TextInputEditText>(R.id.remarks_edit_text).text.toString()
            item.remarkDateTime = Calendar.getInstance().timeInMillis
            val profileNode = ProfileNode()
            profileNode.id = activity.enquiry!!.businessId
            profileNode.nodeType = NodeTypeEnum.BUSINESS.value
            profileNode.name = activity.enquiry!!.businessName
            profileNode.statusMessage = activity.enquiry!!.businessLocation
            profileNode.profilePic = activity.enquiry!!.businessIcon

            item.remarkBy = profileNode

            val adapter = activity.remarkAdapter!!
            // Inserting at index 0 and notifying only that position keeps the newest remark first
            // without rebinding the rest of the list.
            adapter.response.remarks.add(0,item)
            adapter.notifyItemInserted(0)
            activity.findViewById<TextInputEditText>(R.id.remarks_edit_text).setText("")

            val scroll = activity.findViewById<NestedScrollView>(R.id.scroll)
            val remarks = activity.findViewById<RecyclerView>(R.id.remark_history)
            scroll.smoothScrollTo(0, remarks.top)
        }
    }

    override fun onError(e: Throwable) {
        AppliedApplicationActivity.TAG
        e.message

        AppUtils.hideKeyboard(activity.activity)
        AppUtils.showToast(activity.activity,"Update failed")
    }
}
