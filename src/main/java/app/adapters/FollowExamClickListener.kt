/*
 * Click listener that follows an exam. It marks the exam followed in the adapter's list right
 * away, then sends the follow request through the adapter's genericApis.
 */
package app.adapters

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.zaldelor.R
import com.zaldelor.activities.search.ExamSearchActivity
import com.zaldelor.model.response.EntranceExamInfo

class FollowExamClickListener(
    val holder: ExamListAdapter.ExamViewHolder
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The clicked view's tag must be an EntranceExamInfo. indexOf finds the row by equality
        // and gives -1 when the list no longer holds the exam.
        val item = view.tag as EntranceExamInfo
        val adapter = holder.adapter
        val examPosition = adapter.examsResponse.entranceExams.indexOf(item)
        if (examPosition != -1) {
            /** Mark the exam as followed and clear its follow icon **/
            val exam = adapter.examsResponse.entranceExams[examPosition]
            exam.followStatus = true
            val followIcon: AppCompatImageView = holder.containerView.findViewById(R.id.follow_connection)
            followIcon.setImageDrawable(null)
            adapter.notifyItemChanged(examPosition)

            val exploreActivity = adapter.activity
            // Only an ExamSearchActivity host is asked to refresh its exams; other hosts just get
            // the row update.
            if (exploreActivity is ExamSearchActivity) {
                exploreActivity.refreshExams()
            }
        }
        // The request is sent even when the exam was not found in the list. Its disposable joins
        // the adapter's compositeDisposable, and FollowExamObserver ignores the outcome.
        adapter.compositeDisposable.add(
            adapter.genericApis.followExamStatus(item.examId.toString(), true, FollowExamObserver())
        )
    }
}
