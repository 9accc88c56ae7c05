/*
 * Shows the flag-as-inappropriate dialog from the article's bottom sheet, then closes that sheet.
 * The AlertDialog is built once and cached in the activity's resultHolder, which the cancel and
 * submit listeners later dismiss. Its dismissal resets the input method.
 */
package app.explore.listeners

import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import com.zaldelor.R
import com.zaldelor.activities.explore.ArticleDetailActivity

class ShowFlagDialogClickListener(val activity: ArticleDetailActivity, val dialog: com.google.android.material.bottomsheet.BottomSheetDialog): View.OnClickListener  {
    override fun onClick(v: View) {
        val inflater = View.inflate(activity.hostActivity, R.layout.inappropriate_dialog, null)
        // setView runs only while no dialog is cached; later clicks reuse the existing dialog.
        if (activity.resultHolder == null) {

            val builder: androidx.appcompat.app.AlertDialog.Builder =
                androidx.appcompat.app.AlertDialog.Builder(activity.hostActivity)


            builder.setView(inflater)
            activity.resultHolder = builder.create()
        }
        inflater.findViewById<TextView>(R.id.title).setText(R.string.Flag_as_inappropriate)
        val flagView: EditText = inflater.findViewById(R.id.inappropriate_post_et)
        flagView.hint = (activity.hostActivity.getString(R.string.flag_inappropriate_article))
        // Both the cancel and submit listeners act on the cached resultHolder rather than on a
        // view passed to them.
        inflater.findViewById<TextView>(R.id.cancel)
            .setOnClickListener(CancelFlagClickListener(activity))

        inflater.findViewById<TextView>(R.id.submit)
            .setOnClickListener(SubmitFlagClickListener(activity))
        if (activity.resultHolder != null) activity.resultHolder!!.setOnDismissListener(
            FlagDialogDismissListener(activity)

        )
        // Anchors the dialog to the top of the screen, 20 pixels down, and keeps the soft keyboard
        // hidden when the dialog first appears.
        val lp = activity.resultHolder?.window!!.attributes
        lp.gravity = Gravity.TOP
        lp.y = 20
        activity.resultHolder?.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        if (activity.resultHolder != null) activity.resultHolder!!.show()

        // The bottom sheet closes only after the flag dialog has been shown.
        dialog.dismiss()
    }
}
