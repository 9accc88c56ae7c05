/*
 * Toggles a skill chip on the filter selector screen. A chip that is already selected, or a
 * followed one in multi-select status mode, is deselected. Otherwise it is selected while the
 * limit allows, and single-choice mode replaces the previous choice. In multi-select status mode
 * the follow flag is then flipped and sent to the server; every other mode refreshes the bottom
 * bar.
 */
package app.listeners

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.zaldelor.R
import com.zaldelor.activities.common.FilterSelectorsActivity
import com.zaldelor.enumeration.SkillStatusType
import com.zaldelor.model.`object`.Skill
import androidx.core.content.ContextCompat
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.util.OpenHashSet
import io.reactivex.disposables.Disposable

class SkillToggleClickListener(val activity: FilterSelectorsActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        // The view must be a LinearLayout whose child 0 is a TextView and whose tag is a Skill, or
        // these casts throw.
        val selectView = view as LinearLayout
        val label = selectView.getChildAt(0) as TextView
        val skill = view.getTag() as Skill
        // In multi-select status mode, a followed skill is deselected even when it is absent from
        // selectedSkills. It is recorded in removedSkills at most once.
        if (activity.selectedSkills.contains(skill) || (activity.multiSelect && activity.skillStatusType != null && skill.followStatus)) {
            selectView.setBackground(ContextCompat.getDrawable(activity, R.drawable.rectangle_text_border))
            label.setTextColor(ContextCompat.getColor(activity, R.color.textprofession))
            label.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            activity.selectedSkills.remove(skill)
            activity.skillViews.remove(skill.skillId)
            if (activity.multiSelect && !activity.removedSkills.contains(skill))
                activity.removedSkills.add(skill)
        } else if (activity.maxLimit == 1 || activity.selectedSkills.size < activity.maxLimit || activity.multiSelect) {
            // selection is only skipped once the limit is reached in single-choice mode
            selectView.setBackground(ContextCompat.getDrawable(activity,
                    R.drawable.rectangle_text_border_blue_no_padding))
            label.setTextColor(ContextCompat.getColor(activity, android.R.color.white))
            label.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tik, 0, 0, 0)
            // Single choice: with maxLimit 1 and one skill already selected, the set is cleared
            // and the other chips are reset before the new skill is added, so exactly one remains.
            if (!activity.multiSelect && activity.maxLimit == 1 && activity.selectedSkills.size > 0) {
                activity.selectedSkills.clear()
                activity.deselectUnselectedSkills(activity)
            }
            // With maxLimit 3 and multiSelect false, clicks add skills until three are selected. A
            // fourth unselected chip then matches neither branch, and only the bottom bar
            // refreshes.
            activity.selectedSkills.add(skill)
            // skillViews stays in step with selectedSkills: entries are added here and removed on
            // deselect.
            activity.skillViews.put(skill.skillId, view)
            if (activity.multiSelect && activity.removedSkills.contains(skill))
                activity.removedSkills.remove(skill)
        }
        if(activity.multiSelect && activity.skillStatusType != null) {
            // The flip comes after the select step, so the request carries the new follow state;
            // the tag is set back to the same Skill.
            skill.followStatus = !skill.followStatus
            selectView.setTag(skill)
            // Status types other than FOLLOW and MYSKILL flip the flag but send nothing.
            when(activity.skillStatusType){
                // FOLLOW sends the change with followSkills and MYSKILL with updateMySkill. Both
                // callbacks take no action on either outcome.
                SkillStatusType.FOLLOW -> {
                    val disposable = activity.genericApis.followSkills(skill.skillId, skill.followStatus, SkillFollowCallback())
                    ObjectHelper.requireNonNull(disposable, "disposable is null")
                    OpenHashSet<Disposable>().add(disposable)
                }

                SkillStatusType.MYSKILL -> {
                    val disposable = activity.genericApis.updateMySkill(skill.skillId, skill.followStatus, SkillUnfollowCallback())
                    ObjectHelper.requireNonNull(disposable, "disposable is null")
                    OpenHashSet<Disposable>().add(disposable)
                }

                else ->{}
            }
        }
        else activity.updateBottomBar()
    }

}
