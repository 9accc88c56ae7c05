/*
 * Handles the result of a skills search started for a QuestionnaireActivity, holding the skill
 * type, query and category so a failed search can be repeated unchanged. On success, the
 * activity's currentSkillType is set, the GetSkillsListResponse is shown through showSkills, and
 * the no-internet banner is hidden. On error, only an IOException shows the banner, but every
 * error binds the retry button to retrySearchSkills with the stored arguments.
 */
package com.zaldelor.activities.common

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.callbacks2.ResultCallback
import com.zaldelor.R
import com.zaldelor.enumeration.SkillTypeEnum
import com.zaldelor.model.`object`.GetSkillsListResponse
import java.io.IOException

class SkillsLoadCallback(private val activity: QuestionnaireActivity, private val skillType: SkillTypeEnum, private val searchText: String, private val categoryId: String) : ResultCallback {

    override fun onError(e: Throwable) {
        e.message

        if (e is IOException) {
            val noInternetContainer =
                activity.findViewById<LinearLayout>(R.id.no_internet)
            noInternetContainer.visibility = View.VISIBLE
        }
        val noInternetScreen = activity.findViewById<View>(R.id.no_internet_screen)
        val retryButton = noInternetScreen.findViewById<TextView>(R.id.ev_retry)
        retryButton.setOnClickListener(SkillsRetryClickListener())
    }

    override fun onSuccess(o: Any) {
        // currentSkillType changes only on success, so a failed search leaves the previous type in
        // place.
        activity.currentSkillType = skillType
        QuestionnaireActivity.showSkills(
            activity,
            true,
            o as GetSkillsListResponse
        )
        val noInternetContainer = activity.findViewById<LinearLayout>(R.id.no_internet)
        noInternetContainer.visibility = View.GONE
    }

    internal inner class SkillsRetryClickListener : View.OnClickListener {

        override fun onClick(v: View) {
            QuestionnaireActivity.retrySearchSkills(
                activity,
                skillType,
                searchText,
                categoryId
            )
        }
    }
}
