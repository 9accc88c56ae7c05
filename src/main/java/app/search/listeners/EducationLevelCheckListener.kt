/*
 * When the box becomes checked, opens QuestionnaireActivity in EDUCATION_LEVEL mode and plays the
 * left-to-right transition.
 */
package app.search.listeners

import android.widget.CompoundButton
import app.util.AppUtils
import com.zaldelor.activities.common.QuestionnaireActivity
import com.zaldelor.activities.search.InstituteSearchActivity
import com.zaldelor.enumeration.AssistanceLayoutType

class EducationLevelCheckListener(val activity: InstituteSearchActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Unchecking does nothing here.
        if (isChecked) {
            // The questionnaire's result returns to the activity under request code 404.
            activity.startActivityForResult(QuestionnaireActivity.createIntent(activity.activity, null,
                    AssistanceLayoutType.EDUCATION_LEVEL), 404)
            AppUtils.animateLeftToRight(activity.activity)
        }
    }
}
