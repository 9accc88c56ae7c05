/*
 * Turns an entrance-exam page into the generic skills-list shape and hands it to the
 * questionnaire, but only while the activity is still showing exam skills. Each exam becomes a
 * Skill with empty parent and child id lists, and the page count and next-page link are carried
 * over unchanged.
 */
package app.listeners

import com.zaldelor.activities.common.QuestionnaireActivity
import com.zaldelor.enumeration.SkillTypeEnum
import com.zaldelor.model.`object`.GetSkillsListResponse
import com.zaldelor.model.`object`.Skill
import com.zaldelor.model.response.EntranceExamsResponse
import io.reactivex.observers.DisposableSingleObserver

internal class EntranceExamsObserver(private val activity: QuestionnaireActivity) : DisposableSingleObserver<Any>() {
    override fun onError(e: Throwable) {
        // failures are not reported
    }

    override fun onSuccess(obj: Any) {
        // The cast assumes the single always emits an EntranceExamsResponse; any other payload
        // throws ClassCastException here.
        val response = obj as EntranceExamsResponse
        val currentSkillType = activity.currentSkillType
        // Results that arrive after the user has switched to another skill type are dropped, so an
        // exam page never replaces a different list.
        if (SkillTypeEnum.EXAM_SKILL === currentSkillType) {
            val skills = ArrayList<Skill>()
            for (exam in response.entranceExams) {
                val examId = exam.examId
                val examName = exam.examName
                val skillType = SkillTypeEnum.EXAM_SKILL
                val parentIds = ArrayList<String>()
                val childIds = ArrayList<String>()

                val skill = Skill(examId, examName, skillType, parentIds, childIds)
                skills.add(skill)
            }
            val count = response.count
            val nextPageURL = response.nextPageURL
            val getSkillsListResponse = GetSkillsListResponse(count, nextPageURL, skills)
            // This observer passes true where the plain skills-list observer passes false.
            QuestionnaireActivity.showSkills(activity, true, getSkillsListResponse)
        }
    }
}
