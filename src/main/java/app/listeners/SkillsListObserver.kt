package app.listeners

import com.zaldelor.activities.common.QuestionnaireActivity
import com.zaldelor.model.`object`.GetSkillsListResponse
import io.reactivex.observers.DisposableSingleObserver

/**
 * [SkillsListObserver] shows the loaded skills list in the questionnaire
 */

internal class SkillsListObserver(private val activity: QuestionnaireActivity) : DisposableSingleObserver<Any>() {
    /**
     * A failure leaves the shown list unchanged.
     */
    override fun onError(e: Throwable) {
        // failures are not reported
    }

    override fun onSuccess(obj: Any) {
        val response = obj as GetSkillsListResponse
        // Passes false, and unlike EntranceExamsObserver it does not check the skill type.
        QuestionnaireActivity.showSkills(activity,false,response)
    }
}
