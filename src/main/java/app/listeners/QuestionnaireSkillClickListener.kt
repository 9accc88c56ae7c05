/*
 * Toggles a questionnaire skill chip between selected styling (blue border, white text, tick icon)
 * and plain styling, keeping the activity's selectedSkillsSet and skillViews map in step with what
 * is highlighted. searchLevel sets the limit: at 1 a new pick replaces the previous one, otherwise
 * new picks are refused once the set already holds searchLevel skills.
 */
package app.listeners

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import app.util.AppUtils
import com.zaldelor.R
import com.zaldelor.activities.common.QuestionnaireActivity
import com.zaldelor.model.`object`.Skill
import androidx.core.content.ContextCompat

/**
 * [QuestionnaireSkillClickListener] selection handler for questionnaire skills
 *
 */

internal class QuestionnaireSkillClickListener(private val activity: QuestionnaireActivity) : View.OnClickListener{

    override fun onClick(view: View) {

        AppUtils.hideKeyboard(activity.context)
        // The clicked view must be a LinearLayout whose first child is the label TextView and
        // whose tag is the Skill; otherwise these casts throw.
        val container = view as LinearLayout
        val skillView = container.getChildAt(0) as TextView
        val skill = container.tag as Skill

        if (!activity.selectedSkillsSet.contains(skill)){

            // Example: with searchLevel 3 and three skills already chosen, a fourth tap returns
            // before any styling or state changes.
            if (activity.searchLevel != 1){
                if(activity.selectedSkillsSet.size >= activity.searchLevel)return
            }
            container.background = ContextCompat.getDrawable(activity.context,R.drawable.rectangle_text_border_blue_no_padding)
            skillView.setTextColor(ContextCompat.getColor(activity.context,android.R.color.white))
            skillView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tik, 0, 0, 0)

            // Single-choice switch: the set is cleared first, so the contains check below never
            // skips and every tracked chip is restyled as unselected.
            if (activity.searchLevel == 1 && activity.selectedSkillsSet.size > 0){
                activity.selectedSkillsSet.clear()
                val removeSet = hashSetOf<String>()

                for (skillID in activity.skillViews.keys){
                    if (activity.selectedSkillsSet.contains(Skill(skillID)))continue
                    val tempContainer = activity.skillViews.get(skillID) as LinearLayout
                    val skillView = tempContainer.getChildAt(0) as TextView

                    tempContainer.background = activity.context.getDrawable(R.drawable.rectangle_text_border)
                    skillView.setTextColor(ContextCompat.getColor(activity.context,R.color.textprofession))
                    skillView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    removeSet.add(skillID)
                }
                // Ids are collected first and removed afterwards, since changing skillViews while
                // iterating its keys is not allowed by standard maps.
                for (id in removeSet){
                    activity.skillViews.remove(id)
                }
            }

            activity.selectedSkillsSet.add(skill)
            // Stores the clicked view under its skill id so a later single-choice switch can find
            // and restyle it.
            activity.skillViews.set(skill.skillId,view)

        }
        else{

            // Tapping an already selected chip always deselects it, whatever searchLevel is.
            container.background = ContextCompat.getDrawable(activity.context,R.drawable.rectangle_text_border)
            skillView.setTextColor(ContextCompat.getColor(activity.context,R.color.textprofession))
            skillView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            activity.selectedSkillsSet.remove(skill)
            activity.skillViews.remove(skill.skillId)
        }
    }
}
