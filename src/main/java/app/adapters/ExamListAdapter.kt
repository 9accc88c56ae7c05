/*
 * Feeds a RecyclerView with entrance exams from a paged response, and uses null entries in the
 * response's own exam list as progress rows. A pending-load counter and the loadingMore flag
 * decide what each call does. The constructor adds the first spinner and counts one load, and
 * replaceAll swaps in real data when the last pending load ends. For later pages, showProgress
 * adds a footer spinner, hideProgress removes it, and appendPage adds the page. hasMorePages tells
 * whether another page may be requested.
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
import app.util.AppUtils
import app.util.GenericApis
import com.zaldelor.BaseActivity
import com.zaldelor.R
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.model.response.EntranceExamInfo
import com.zaldelor.model.response.EntranceExamsResponse
import com.zaldelor.utils.customviews.DynamicImageView
import kotlinx.android.extensions.LayoutContainer
import io.reactivex.disposables.CompositeDisposable

class ExamListAdapter(val activity: Activity, val examsResponse: EntranceExamsResponse, private val hideFollowButton: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val genericApis: GenericApis
    val clickDebouncer: ClickDebouncer
    /**
     * Nothing in this class sets this to true. appendPage and the footer branches of showProgress
     * and hideProgress act only while it is true, and appendPage and replaceAll clear it.
     */
    var loadingMore: Boolean = false
    /**
     * Loads begun by init or showProgress and not yet ended by hideProgress or replaceAll; these
     * methods never take it below zero.
     */
    private var pendingLoads: Int = 0
    val compositeDisposable: CompositeDisposable
    /**
     * Read only when an ExamViewHolder is created, so changing it affects rows built afterwards,
     * not existing ones.
     */
    var fullWidthRows = false


    init {
        compositeDisposable = CompositeDisposable()

        this.genericApis = GenericApis(activity)
        this.clickDebouncer = ClickDebouncer()

        // The result is unused, but the cast throws ClassCastException if the activity is not a
        // BaseActivity.
        activity as BaseActivity
        // Show the indeterminate progress bar
        examsResponse.entranceExams.add(null)
        notifyItemInserted(0)
        pendingLoads += 1
    }

    /**
     * Appends a page only in the state hideProgress leaves after removing the footer: no pending
     * loads and loadingMore still true. Any other call is ignored, so the order showProgress,
     * hideProgress, appendPage matters. Clearing loadingMore lets hasMorePages return true again.
     */
    fun appendPage(profileSettingsSuggestedExamsCb: EntranceExamsResponse) {
        if (this.pendingLoads == 0 && loadingMore) {
            examsResponse.count = profileSettingsSuggestedExamsCb.count
            examsResponse.nextPageURL = profileSettingsSuggestedExamsCb.nextPageURL


            examsResponse.entranceExams.addAll(profileSettingsSuggestedExamsCb.entranceExams)
            notifyDataSetChanged()
            loadingMore = false
        }

    }

    fun getNextPageUrl(): String {
        return examsResponse.nextPageURL
    }

    /**
     * An empty nextPageURL after the last page stops paging, as do an empty list or any load in
     * progress.
     */
    fun hasMorePages(): Boolean {
        return (examsResponse.entranceExams.size > 0 && pendingLoads == 0 && !loadingMore && examsResponse.nextPageURL.length > 0)
    }

    /**
     * Replaces the list only when ending the last pending load. With 2 pending, the first call
     * just drops the count to 1 and the second does the swap. Clearing also removes the spinner
     * row from init. With 0 pending the call does nothing.
     */
    fun replaceAll(profileSettingsSuggestedExamsCb: EntranceExamsResponse) {
        if (pendingLoads == 1) {
            pendingLoads -= 1
            examsResponse.entranceExams.clear()
            examsResponse.entranceExams.addAll(profileSettingsSuggestedExamsCb.entranceExams)
            examsResponse.count = profileSettingsSuggestedExamsCb.count
            examsResponse.nextPageURL = profileSettingsSuggestedExamsCb.nextPageURL

            notifyDataSetChanged()
            loadingMore = false
        } else if (pendingLoads != 0) {
            pendingLoads -= 1
        }

    }

    fun showProgress() {
        // && binds tighter than ||, so a row is added in two cases. One is a footer when loading
        // more with nothing pending. The other is a second spinner while only the first load is
        // pending. Otherwise the load is just counted.
        if (pendingLoads == 0 && loadingMore || pendingLoads == 1 && !loadingMore) {
            pendingLoads += 1
            examsResponse.entranceExams.add(null)
            notifyItemInserted(examsResponse.entranceExams.size - 1)
        } else {
            pendingLoads += 1
        }
    }

    /**
     * Removes the footer only when it ends the single pending load-more, leaving pendingLoads 0
     * and loadingMore true, as appendPage requires; other calls only count down.
     */
    fun hideProgress() {
        if (pendingLoads == 1 && loadingMore) {
            // Was loading more, so discard the progress item
            examsResponse.entranceExams.removeAt(examsResponse.entranceExams.size - 1)
            // After removeAt the size equals the removed index: 6 rows become 5 and position 5 is
            // reported.
            notifyItemRemoved(examsResponse.entranceExams.size)

            if (pendingLoads == 1) pendingLoads = 0
        } else if (pendingLoads > 0) {
            pendingLoads -= 1
        }
    }

    override fun getItemCount(): Int = examsResponse.entranceExams.size

    override fun getItemViewType(position: Int): Int {
        // A null entry stands for the progress row
        return if (examsResponse.entranceExams[position] == null) 1 else 0
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is ExamViewHolder) {
            val item: EntranceExamInfo = examsResponse.entranceExams[position]
            val logMessage = ": SuggestedExamViewHolder" + item

            // Keeps RecyclerView from returning this holder to its pool for reuse at another
            // position.
            viewHolder.setIsRecyclable(false)

            if (item.examLogo != null)
                AppUtils.loadImageWithOptions(activity, viewHolder.containerView.findViewById(R.id.exam_image), item.examLogo, EntityTypeEnum.EDUCATION, false)
            else
                viewHolder.containerView.findViewById<DynamicImageView>(R.id.exam_image).visibility = View.GONE

            viewHolder.containerView.findViewById<TextView>(R.id.exam_name).text = item.examName

            viewHolder.containerView.findViewById<TextView>(R.id.exam_category).text = item.examCategory

            viewHolder.containerView.findViewById<RelativeLayout>(R.id.rl).tag = item

            viewHolder.containerView.findViewById<RelativeLayout>(R.id.rl).setOnClickListener(ExamClickListener(viewHolder))


            if (hideFollowButton)
                viewHolder.containerView.findViewById<AppCompatImageView>(R.id.follow_connection).visibility = View.GONE
            else {
                viewHolder.containerView.findViewById<AppCompatImageView>(R.id.follow_connection).visibility = View.VISIBLE
                viewHolder.containerView.findViewById<AppCompatImageView>(R.id.follow_connection).setImageDrawable(null)

                if (item.isFollowStatus)
                    viewHolder.containerView.findViewById<AppCompatImageView>(R.id.follow_connection).setImageResource(R.drawable.gc_done)
                else
                    viewHolder.containerView.findViewById<AppCompatImageView>(R.id.follow_connection).setImageResource(R.drawable.gc_follow)

                viewHolder.containerView.findViewById<AppCompatImageView>(R.id.follow_connection).tag = item

                // Only an unfollowed exam gets a click listener; a followed one shows the done
                // icon and gets none in this bind.
                if (!item.isFollowStatus)
                    viewHolder.containerView.findViewById<AppCompatImageView>(R.id.follow_connection).setOnClickListener(FollowExamClickListener(viewHolder))
            }
        } else if (viewHolder is ProgressViewHolder) {
            viewHolder.progressBar.isIndeterminate = true
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null

        when (viewType) {
            0 -> {
                val v = LayoutInflater.from(parent.context).inflate(
                    R.layout.suggested_entance_exam_row_item,
                    parent,
                    false
                )
                viewHolder = ExamViewHolder(v)
            }
            else -> {
                val p = LayoutInflater.from(parent.context).inflate(
                    R.layout.progress_item,
                    parent,
                    false
                )
                viewHolder = ProgressViewHolder(p)
            }
        }

        return viewHolder!!
    }

    inner class ExamViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {
        val adapter: ExamListAdapter get() = this@ExamListAdapter

        init {
            if (fullWidthRows){
                // A new params object with MATCH_PARENT width and WRAP_CONTENT height drops any
                // margins or rules the layout gave rl.
                val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT)
                containerView.findViewById<RelativeLayout>(R.id.rl).layoutParams = layoutParams
            }
        }
    }

    inner class ProgressViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val progressBar: ProgressBar

        init {
            progressBar = view.findViewById(R.id.progressBar1) as ProgressBar
        }
    }
}
