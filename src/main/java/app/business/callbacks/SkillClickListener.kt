/*
 * Opens the detail screen for a clicked skill after fetching its profile. Exam skills are fetched
 * through the activity's userApiService as an ExamProfileInfo. Every other skill type goes through
 * the search schema service as a SkillProfileInfo, and both paths send the same request body from
 * getRequestBody. Each call runs on an IO thread and returns on the main thread, where the
 * matching SkillDetailActivity intent is started with a left-to-right animation. On error,
 * BusinessDetailActivity.showError receives a tag naming the call, and no screen opens.
 */
package app.business.callbacks

import android.view.View
import com.zaldelor.activities.business.BusinessDetailActivity
import com.zaldelor.activities.common.SkillDetailActivity
import com.zaldelor.enumeration.SkillTypeEnum
import com.zaldelor.model.`object`.Skill
import com.zaldelor.model.`object`.SkillProfileInfo
import com.zaldelor.model.response.ExamProfileInfo
import app.util.AppUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

/**
 * Click handler that opens the detail screen of the clicked skill
 *
 */
class SkillClickListener(private val activity: BusinessDetailActivity) : View.OnClickListener {

    override fun onClick(view: View) {

        // The view's tag must be a Skill; its skill type picks both the service and the result
        // type.
        val mSkill = view.tag as Skill
        // A null or any non-exam skillType takes the shared skill profile path below.
        if (SkillTypeEnum.EXAM_SKILL == mSkill.skillType) {
            val observer = activity
                    .userApiService
                    .getExamProfileInfo(mSkill.skillId, BusinessDetailActivity.getRequestBody(activity))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableSingleObserver<ExamProfileInfo>() {

                        // The fetched profile is handed to the detail screen through the intent
                        // built by getExamIntent.
                        override fun onSuccess(result: ExamProfileInfo) {
                            activity.activity.startActivity(SkillDetailActivity.IntentFactory
                                    .getExamIntent(activity.activity, result))
                            AppUtils.animateLeftToRight(activity.activity)
                        }

                        override fun onError(e: Throwable) {
                            BusinessDetailActivity.showError(activity, e, "getExamProfieInfo")
                        }
                    })
            CompositeDisposable().add(observer)
        } else {
            val observer = BusinessDetailActivity.getSearchSchemaService(activity)
                    .getSharedSkillProfile(mSkill.skillId, BusinessDetailActivity.getRequestBody(activity))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableSingleObserver<SkillProfileInfo>() {

                        // Same flow as the exam branch, but the intent comes from getSkillIntent
                        // with the shared skill profile.
                        override fun onSuccess(result: SkillProfileInfo) {
                            activity.activity.startActivity(SkillDetailActivity.IntentFactory
                                    .getSkillIntent(activity.activity, result))
                            AppUtils.animateLeftToRight(activity.activity)
                        }

                        override fun onError(e: Throwable) {
                            BusinessDetailActivity.showError(activity, e, "getSharedSkill")
                        }
                    })
            CompositeDisposable().add(observer)
        }
    }
}
