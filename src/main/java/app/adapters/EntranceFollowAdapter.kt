/*
 * Shows followed exams as rows with a logo, name and category, and shows a spinner row for each
 * null entry. A tap on a row fetches the exam's full profile through GenericApis, and only a
 * successful answer opens the detail screen. The request's disposable goes into the caller's
 * CompositeDisposable, so the screen can cancel lookups still pending. The owning screen adds and
 * removes entries and keeps the counters, and hideLoading strips every spinner row at once.
 */
package app.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.ResultCallback
import app.util.AppUtils
import app.util.GenericApis
import com.zaldelor.R
import com.zaldelor.activities.common.SkillDetailActivity
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.model.response.EntranceExamInfo
import com.zaldelor.model.response.ExamProfileInfo
import com.zaldelor.utils.customviews.DynamicImageView
import io.reactivex.disposables.CompositeDisposable

/**
 * The exams the user follows, in the exam search's "following" section. A null entry in items is
 * the loading row. The screen fills items itself: pendingRequests counts refreshes still in
 * flight (only the last one's answer replaces the list), and isLoading is true until it does.
 * A tap on an exam opens its detail screen with request code 555.
 */
class EntranceFollowAdapter(
    val activity: Activity,
    val items: ArrayList<EntranceExamInfo?>,
    val disposables: CompositeDisposable
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var pendingRequests = 0
    var isLoading = false
    /**
     * One helper, built from the activity, serves the profile request of every row.
     */
    private val helper = GenericApis(activity)

    /** Drops the loading rows (null entries) and ends the loading state. */
    fun hideLoading() {
        isLoading = false
        // removeAll drops every null entry, not just the last one. It returns true only if one was
        // found, so a list with no spinner row causes no redraw.
        if (items.removeAll { it == null }) {
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Type 1 is the spinner row and 0 an exam row, and onCreateViewHolder picks the layout by
     * exactly these two values.
     */
    override fun getItemViewType(position: Int): Int = if (items[position] == null) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            ExamViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.suggested_entance_exam_row_item, parent, false))
        } else {
            ProgressViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.progress_item, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ExamViewHolder) {
            // Only non-null entries get type 0, so this !! cannot fail.
            val item = items[position]!!
            val image = holder.itemView.findViewById<DynamicImageView>(R.id.exam_image)
            // A missing logo hides the image view. Visibility is set in both branches because the
            // holder may be reused from a row that had a logo.
            if (item.examLogo != null) {
                image.visibility = View.VISIBLE
                AppUtils.loadImageWithOptions(activity, image, item.examLogo, EntityTypeEnum.EDUCATION, false)
            } else {
                image.visibility = View.GONE
            }
            holder.itemView.findViewById<TextView>(R.id.exam_name).text = item.examName
            holder.itemView.findViewById<TextView>(R.id.exam_category).text = item.examCategory
            // Followed exams need no follow button here.
            holder.itemView.findViewById<AppCompatImageView>(R.id.follow_connection).visibility = View.GONE
            val row = holder.itemView.findViewById<RelativeLayout>(R.id.rl)
            // The tag is reset on each bind, so a recycled row opens the exam it now shows rather
            // than the one it was first built for.
            row.tag = item
            row.setOnClickListener { view ->
                AppUtils.disableTemporarily(view)
                val exam = view.tag as EntranceExamInfo
                // Adding the returned disposable to the caller's CompositeDisposable lets clearing
                // it cancel a lookup still running when the screen goes away.
                disposables.add(helper.getExamProfileInfo(exam.examId, object : ResultCallback {
                    override fun onSuccess(result: Any?) {
                        // The result is cast to ExamProfileInfo, and any other type would throw
                        // inside this callback.
                        activity.startActivityForResult(
                                SkillDetailActivity.IntentFactory.getExamIntent(activity, result as ExamProfileInfo), 555)
                        AppUtils.animateLeftToRight(activity)
                    }

                    // A failed lookup leaves the screen unchanged and opens nothing.
                    override fun onError(e: Throwable?) {
                    }
                }))
            }
        } else if (holder is ProgressViewHolder) {
            // The spinner runs with no progress value and only signals that more is loading.
            holder.progressBar.isIndeterminate = true
        }
    }

    /**
     * Exam rows look up their views on each bind, so this holder keeps no view references.
     */
    class ExamViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class ProgressViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val progressBar: ProgressBar = view.findViewById(R.id.progressBar1)
    }
}
