/*
 * Toggles a skill chip on the filter screen between selected and plain styling while adding or
 * removing its Skill in the activity's selectedSkills, then rewrites the heading to summarise the
 * selection. Unlike the questionnaire listener, this one sets no limit on how many skills may be
 * chosen.
 */
package app.listeners

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.zaldelor.R
import com.zaldelor.activities.common.FilterSelectorsActivity
import com.zaldelor.model.`object`.Skill
import androidx.core.content.ContextCompat

/**
 * [SkillFilterClickListener] handle click event on individual skill selector
 *
 */

internal class SkillFilterClickListener(val activity: FilterSelectorsActivity, val heading: TextView) : View.OnClickListener{

    override fun onClick(view: View) {

        // The clicked view must be a LinearLayout with the label TextView as its first child and
        // the Skill as its tag, or the casts throw.
        val container = view as LinearLayout
        val skillView = container.getChildAt(0) as TextView
        val skill = container.tag as Skill

        if (!activity.selectedSkills.contains(skill)){

            container.background = ContextCompat.getDrawable(activity,R.drawable.rectangle_text_border_blue_no_padding)
            skillView.setTextColor(ContextCompat.getColor(activity,android.R.color.white))
            skillView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tik, 0, 0, 0)
            activity.selectedSkills.add(skill)

        }
        else{

            container.background = ContextCompat.getDrawable(activity,R.drawable.rectangle_text_border)
            skillView.setTextColor(ContextCompat.getColor(activity,R.color.textprofession))
            skillView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            activity.selectedSkills.remove(skill)
        }

        // set the heading title
        if (activity.selectedSkills.isNotEmpty())
        {
            // With exactly one selection the heading is that skill's name; for larger sets the
            // iterator's first element depends on the set's ordering, but it is then overwritten.
            var title = activity.selectedSkills.iterator().next().skillName
            if (activity.selectedSkills.size > 1)
            {
                val skillType = activity.skillType
                // the skill type with ordinal 1 is labelled as programs
                if (skillType == null || skillType.ordinal != 1)
                    // Example: three skills with a null skill type, or any type whose ordinal is
                    // not 1, give "3 Skills Selected".
                    title = activity.selectedSkills.size.toString()+" Skills Selected"
                else
                    title = activity.selectedSkills.size.toString()+" Program Selected"

            }

            heading.text = title
        }
        else
        {
            // An empty selection clears the heading.
            heading.text = ""
        }

    }
}
