/*
 * When clicked, starts the program editor for the search screen's business, expecting a result
 * under request code 2. If the business id is null, the click does nothing. The clicked view goes
 * to AppUtils.disableTemporarily before the editor starts.
 */
package app.search.listeners

import android.view.View
import app.util.AppUtils
import com.zaldelor.activities.business.item.EditProgramActivity
import com.zaldelor.activities.search.ProgramsSearchActivity

class EditProgramClickListener(val activity: ProgramsSearchActivity) : View.OnClickListener {
   override fun onClick(v: View) {
if		(activity.businessId != null) {
         AppUtils.disableTemporarily(v)
         activity.activity.startActivityForResult(EditProgramActivity.createIntent(activity.activity, activity.businessId, null), 2)
         AppUtils.animateLeftToRight(activity.activity)
}}}
