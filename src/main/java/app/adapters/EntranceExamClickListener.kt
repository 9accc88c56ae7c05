/*
 * Handles a tap on an entrance exam row: the exam held in the view's tag is looked up through
 * GenericApis, and on success the skill detail screen opens for the returned exam profile. The
 * request's disposable is added to the adapter's disposables.
 */
package app.adapters

import android.view.View
import app.callbacks2.ResultCallback
import app.util.AppUtils
import app.util.GenericApis
import com.zaldelor.activities.common.SkillDetailActivity
import com.zaldelor.model.response.EntranceExamInfo
import com.zaldelor.model.response.ExamProfileInfo

class EntranceExamClickListener(private val parent: EntranceExamAdapter.ExamViewHolder) : View.OnClickListener {

    override fun onClick(view: View) {
        // Clicks are ignored unless clickDebouncer allows them. It is reset only on failure; on
        // success it is not reset here.
        val isReadyForClick = parent.adapter.clickDebouncer.tryLock()
        if (isReadyForClick) {
            // view.tag must hold an EntranceExamInfo or this cast throws.
            val examInfo = view.tag as EntranceExamInfo
            parent.adapter.disposables.add(GenericApis(parent.adapter.activity)
                .getExamProfileInfo(examInfo.examId, object : ResultCallback {
                    override fun onError(e: Throwable) {
                        parent.adapter.clickDebouncer.cancel()
                    }

                    override fun onSuccess(o: Any) {
                        // Request code 154 is what the activity's onActivityResult receives when
                        // the detail screen returns.
                        parent.adapter.activity.startActivityForResult(SkillDetailActivity.getExamIntent(parent.adapter.activity, o as ExamProfileInfo), 154)
                        AppUtils.animateLeftToRight(parent.adapter.activity)
                    }
                }))
        }
    }
}
