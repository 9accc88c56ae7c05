/*
 * Handles taps on an exam's follow control in EntranceExamAdapter. When the adapter has no
 * followedExams set, the exam's follow flag flips at once, the activity result is set to RESULT_OK
 * and the new state goes to the server; the flag flips back if that request fails. Otherwise the
 * tap only adds or removes the exam in that set.
 */
package app.adapters

import android.app.Activity
import android.view.View
import app.callbacks2.CompletionCallback
import com.zaldelor.model.response.EntranceExamInfo

class ExamFollowClickListener(private val holder: EntranceExamAdapter.ExamViewHolder) : View.OnClickListener {

    override fun onClick(v: View) {
        (v.getTag(v.id) as EntranceExamAdapter.ExamViewHolder).setIsRecyclable(true)
        val examInfo = v.tag as EntranceExamInfo
        // The position is found by equality in the adapter's list and is used to write the exam
        // back and to redraw its row.
        val position = holder.adapter.response.entranceExams.indexOf(examInfo)
        // Without a selection set the follow state is toggled on the server right away
        if (holder.adapter.followedExams == null) {
            examInfo.isFollowStatus = !examInfo.isFollowStatus
            holder.adapter.response.entranceExams.set(position, examInfo)
            holder.adapter.activity.setResult(Activity.RESULT_OK)
            holder.adapter.disposables.add(
                holder.adapter.helper.followExamStatus(
                    examInfo.examId.toString(),
                    examInfo.isFollowStatus,
                    object : CompletionCallback {
                        override fun onComplete() {

                        }

                        override fun onError(e: Throwable) {
                            e.message
                            holder.adapter.activity
                            e.toString()
                            examInfo.isFollowStatus = !examInfo.isFollowStatus
                            holder.adapter.notifyItemChanged(position)
                        }

                    }))
        } else if (holder.adapter.followedExams!!.contains(examInfo))
            // In selection mode nothing is sent to the server; an exam already in the set is
            // removed, and any other exam is added.
            holder.adapter.followedExams!!.remove(examInfo)
        else
            holder.adapter.followedExams!!.add(examInfo)
        holder.adapter.notifyItemChanged(position)
    }
}
