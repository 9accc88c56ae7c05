/*
 * When the toggle is switched on, opens the questionnaire with the education-level layout,
 * expecting a result under request code 404, and plays a left-to-right transition. Switching it
 * off does nothing.
 */
package app.search.listeners

import android.widget.CompoundButton
import app.util.AppUtils
import com.zaldelor.activities.common.QuestionnaireActivity
import com.zaldelor.activities.search.ProgramsSearchActivity
import com.zaldelor.enumeration.AssistanceLayoutType

class ProgramsEducationToggleListener(val activity: ProgramsSearchActivity) : CompoundButton.OnCheckedChangeListener {
   override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
if		(isChecked) {
         activity.startActivityForResult(QuestionnaireActivity.createIntent(activity.activity, null, AssistanceLayoutType.EDUCATION_LEVEL), 404)
         AppUtils.animateLeftToRight(activity.activity)
	}}}
