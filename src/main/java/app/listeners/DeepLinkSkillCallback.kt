/*
 * Completes a deep link into search. On success it splits the returned skills into program skills
 * and other skills, attaches each non-empty set to the search intent as an extra, and launches
 * search with request code 899. On error it launches the same intent without those extras. Either
 * way the progress indicator is hidden.
 */
package app.listeners

import android.content.Intent
import app.callbacks2.ResultCallback
import com.zaldelor.activities.common.DeepLinkActivity
import com.zaldelor.enumeration.SkillTypeEnum
import com.zaldelor.model.`object`.Skill

class DeepLinkSkillCallback(private val activity: DeepLinkActivity, val selectionFlag: Boolean): ResultCallback{

    override fun onError(throwable: Throwable) {
        throwable.message
        // NEW_TASK with CLEAR_TASK starts search as the root of a fresh task, clearing any
        // existing task it would join.
        activity.searchIntent?.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.hostActivity.startActivityForResult(activity.searchIntent, 899)
        activity.hideProgress()
    }

    override fun onSuccess(skills: Any) {
        val selectedPrograms: HashSet<Skill> = HashSet()
        val selectedSKills: HashSet<Skill> = HashSet()
        // The result must be a List of Skill, or the cast throws. A skill of type PROGRAM_SKILL
        // goes to the program set, and every other type goes to the skill set.
        for(skill: Skill in skills as List<Skill>){
            if(skill.skillType == SkillTypeEnum.PROGRAM_SKILL) selectedPrograms.add(skill)
            else selectedSKills.add(skill)
        }
        // An empty set adds no extra, so search receives no key rather than an empty set.
        if (selectedPrograms.isNotEmpty())
            if(selectionFlag)
                activity.searchIntent?.putExtra("selectedPrograms", selectedPrograms)
            else
                activity.searchIntent?.putExtra("selectedPrograms", selectedPrograms)
        if (selectedSKills.isNotEmpty())
            if(selectionFlag)
                activity.searchIntent?.putExtra("selectedSkills", selectedSKills)
            else
                activity.searchIntent?.putExtra("selectedSkills", selectedSKills)
        activity.searchIntent?.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.hostActivity.startActivityForResult(activity.searchIntent, 899)
        activity.hideProgress()
    }
}
