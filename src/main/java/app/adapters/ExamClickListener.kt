/*
 * Click listener for exam rows that reads the tapped EntranceExamInfo from the view tag and
 * fetches that exam's profile. It then opens the skill detail screen for the exam with a
 * left-to-right animation, and the adapter's clickDebouncer gates each request.
 */
package app.adapters

import android.view.View
import app.callbacks2.ResultCallback
import app.util.AppUtils
import com.zaldelor.activities.common.SkillDetailActivity
import com.zaldelor.model.response.EntranceExamInfo
import com.zaldelor.model.response.ExamProfileInfo

class ExamClickListener(val holder: ExamListAdapter.ExamViewHolder) : View.OnClickListener {

    override fun onClick(view: View) {
        // Taps while clickDebouncer is held are ignored, so repeated taps cannot start several exam
        // requests.
        if (!holder.adapter.clickDebouncer.tryLock()) {
            return
        }
        val examClicked = view.tag as EntranceExamInfo
        holder.adapter.genericApis.getExamProfileInfo(examClicked.examId,
            object : ResultCallback {
                override fun onError(throwable: Throwable) {
                    // Only the error path calls cancel on clickDebouncer; the success path leaves
                    // it as it is.
                    holder.adapter.clickDebouncer.cancel()
                }
                override fun onSuccess(payload: Any) {
                    // The payload is cast to ExamProfileInfo, and 555 is the request code the
                    // activity gets back with its result.
                    holder.adapter.activity.startActivityForResult(SkillDetailActivity.IntentFactory.getExamIntent(holder.adapter.activity, (payload as ExamProfileInfo)), 555)
                    AppUtils.animateLeftToRight(holder.adapter.activity)
                }
            })
    }

}
