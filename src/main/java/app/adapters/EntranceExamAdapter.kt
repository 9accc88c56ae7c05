/*
 * Shows a paged list of entrance exams in a RecyclerView, where null entries in the shared
 * response list stand for a progress-bar footer row. The first page arrives through
 * replaceFirstPage and later pages through appendPage. The scroll listener, installed on the first
 * onCreateViewHolder call, asks loadMoreListener for the next page when the last visible row comes
 * within prefetchDistance of the end. Two pieces of state gate these calls: loadState counts
 * pending first-page loads, raised by showLoadingFooter and lowered by replaceFirstPage or
 * hideLoadingFooter, and loading marks an outstanding next-page request. Each exam row shows
 * either the exam's follow status or, when followedExams is given, whether it is selected.
 */
package app.adapters

import android.app.Activity
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.ActionCallback
import app.util.AppUtils
import app.util.GenericApis
import com.zaldelor.R
import com.zaldelor.activities.search.ExamSearchActivity
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.model.response.EntranceExamInfo
import com.zaldelor.model.response.EntranceExamsResponse
import com.zaldelor.utils.customviews.DynamicImageView
import kotlinx.android.extensions.LayoutContainer

/**
 * The response object is changed in place by every page update (list, count and next-page URL), so
 * the caller's instance sees the same changes.
 */
class EntranceExamAdapter(val activity: Activity, val response: EntranceExamsResponse, val followedExams: MutableSet<EntranceExamInfo>?, val disposables: io.reactivex.disposables.CompositeDisposable) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Called once per scroll-triggered page request; the adapter sets loading afterwards whether
     * or not a listener is set.
     */
    var loadMoreListener: ActionCallback? = null
    /**
     * True from the moment a next-page request fires until appendPage applies its result; while
     * true, scrolling triggers no further request.
     */
    private var loading = false
    /**
     * Count of first-page loads still pending, 1 after init. Scroll paging runs only at 0, and
     * replaceFirstPage applies a page only at exactly 1, so with two loads pending the first reply
     * just lowers the count and the second is shown.
     */
    private var loadState = 0
    private var lastVisiblePosition = 0
    private var totalItemCount = 0
    private var layoutManager: LinearLayoutManager? = null
    private val loadingViewType = 1
    val helper = GenericApis(activity)
    val clickDebouncer = ClickDebouncer()
    /**
     * Rows from the end at which the next page is requested: with 20 items, a last visible
     * position of 17 gives 20 <= 17 + 3 and triggers a load.
     */
    private val prefetchDistance = 3
    inner class ExamViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {
        /**
         * Lets code that holds only this holder reach the enclosing adapter.
         */
        val adapter: EntranceExamAdapter get() = this@EntranceExamAdapter
    }

    class ProgressViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val progressBar: ProgressBar = itemView.findViewById(R.id.progressBar1)
    }

    override fun getItemCount(): Int {
        // Footer placeholders are counted too, since they are null entries in the same list.
        return response.entranceExams.size
    }

    init {
        // At construction loadState is 0 and loading is false, so this only raises loadState to 1
        // without adding a footer, leaving the adapter waiting for replaceFirstPage.
        showLoadingFooter()
    }

     fun appendPage(response: EntranceExamsResponse?) {
        // Applied only while a scroll-triggered request is pending and no first-page load is;
        // otherwise the page is dropped. A null response throws here.
        if (loadState == 0 && loading) {
            // Removes the trailing null footer left by the previous page before the new items go
            // in.
            hideLoadingFooter()
            this.response.count = response!!.count
            this.response.nextPageURL = response.nextPageURL
            this.response.entranceExams.addAll(response.entranceExams)
            if (this.response.nextPageURL != null && this.response.nextPageURL.length > 0) {
                // A new footer is appended only when another page exists.
                this.response.entranceExams.add(null)
            }
            notifyDataSetChanged()
            loading = false
        }
    }

     fun getNextPageUrl(): String {
        return response.nextPageURL
    }

     /**
      * Applies a page only when it is the single pending first-page load; with more pending it
      * lowers the count and discards the page, and at 0 it does nothing.
      */
     fun replaceFirstPage(response: EntranceExamsResponse?) {
        if (loadState == 1) {
            loadState -= 1
            this.response.entranceExams.clear()
            this.response.entranceExams.addAll(response!!.entranceExams)
            this.response.count = response.count
            this.response.nextPageURL = response.nextPageURL
            if (this.response.nextPageURL != null && this.response.nextPageURL.length > 0) {
                this.response.entranceExams.add(null)
            }
            notifyDataSetChanged()
            loading = false
        } else if (loadState != 0) {
            loadState -= 1
        }
    }

    fun showLoadingFooter() {

        // A footer row is appended only while a next-page request is pending with no first-page
        // load, or while exactly one first-page load is pending and no next-page request; in every
        // case the pending count rises by one.
        if ((loadState == 0 && loading) ||  loadState == 1 && loading == false  ) {
            loadState += 1
            response.entranceExams.add(null)
            notifyItemInserted(response.entranceExams.size - 1)
        } else {
            loadState += 1
        }
    }

     fun hideLoadingFooter() {
        if (loadState == 0 && loading ) {
            // Assumes the last entry is the footer; after removal its old index equals the new
            // size, which is what notifyItemRemoved receives.
            response.entranceExams.removeAt(response.entranceExams.size - 1)
            notifyItemRemoved(response.entranceExams.size)
            if (loadState == 1) {
                loadState = 0
            }
        } else if (loadState > 0) {
            // Outside a next-page load, this only lowers the pending first-page count.
            loadState -= 1
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Null entries are footers and get the progress layout.
        return if (response.entranceExams[position] == null) loadingViewType else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ExamViewHolder) {
            val examHolder = holder

            val root = examHolder.containerView
            val info: EntranceExamInfo = response.entranceExams[position]
            val tag = ": ProgramViewHolder" + info
            // Holders are kept out of the recycle pool, so each bound row keeps its own views.
            examHolder.setIsRecyclable(false)
            if (info.examLogo != null) {
                AppUtils.loadImageWithOptions(activity, root.findViewById<DynamicImageView>(R.id.exam_image), info.examLogo, EntityTypeEnum.EDUCATION, false)
            } else {
                root.findViewById<DynamicImageView>(R.id.exam_image).visibility = View.GONE
            }
            root.findViewById<TextView>(R.id.exam_name).text = info.examName
            root.findViewById<TextView>(R.id.exam_category).text = info.examCategory
            root.findViewById<CardView>(R.id.exam_card_view).setTag(info)

            root.findViewById<View>(R.id.exam_card_view).setOnClickListener(EntranceExamClickListener(examHolder))
            root.findViewById<View>(R.id.follow).setTag(info)
            // Without a followedExams set the button shows the exam's own follow status; with one
            // it shows whether the exam is in the set.
            if (followedExams == null) {
                if (info.isFollowStatus) {
                    root.findViewById<TextView>(R.id.follow_text).setText(R.string.FOLLOWING)
                    root.findViewById<View>(R.id.follow).setBackground(ContextCompat.getDrawable(activity, R.drawable.rectangle_text_border_blue_no_padding))
                    root.findViewById<TextView>(R.id.follow_text).setTextColor(ContextCompat.getColor(activity, android.R.color.white))
                    root.findViewById<ImageView>(R.id.follow_image).setImageResource(R.drawable.tik)
                    root.findViewById<ImageView>(R.id.follow_image).clearColorFilter()
                } else {
                    root.findViewById<TextView>(R.id.follow_text).setText(R.string.FOLLOW)
                    root.findViewById<View>(R.id.follow).setBackground(ContextCompat.getDrawable(activity, R.drawable.rectangle_text_border))
                    root.findViewById<TextView>(R.id.follow_text).setTextColor(ContextCompat.getColor(activity, R.color.textprofession))
                    root.findViewById<ImageView>(R.id.follow_image).setImageResource(R.drawable.add_tag1)
                    root.findViewById<ImageView>(R.id.follow_image).setBackgroundColor(ContextCompat.getColor(activity, android.R.color.transparent))
                    root.findViewById<ImageView>(R.id.follow_image).setColorFilter(Color.parseColor("#acb1ba"), PorterDuff.Mode.SRC_ATOP)
                }
            } else {
                // Membership uses contains, so it depends on how EntranceExamInfo defines
                // equality.
                if (followedExams.contains(info)) {
                    root.findViewById<TextView>(R.id.follow_text).setText(R.string.SELECTED)
                    root.findViewById<View>(R.id.follow).setBackground(ContextCompat.getDrawable(activity, R.drawable.rectangle_text_border_blue_no_padding))
                    root.findViewById<TextView>(R.id.follow_text).setTextColor(ContextCompat.getColor(activity, android.R.color.white))
                    root.findViewById<ImageView>(R.id.follow_image).setImageResource(R.drawable.tik)
                    root.findViewById<ImageView>(R.id.follow_image).clearColorFilter()
                } else {
                    root.findViewById<TextView>(R.id.follow_text).setText(R.string.SELECT)
                    root.findViewById<View>(R.id.follow).setBackground(ContextCompat.getDrawable(activity, R.drawable.rectangle_text_border))
                    root.findViewById<TextView>(R.id.follow_text).setTextColor(ContextCompat.getColor(activity, R.color.textprofession))
                    root.findViewById<ImageView>(R.id.follow_image).setImageResource(R.drawable.add_tag1)
                    root.findViewById<ImageView>(R.id.follow_image).setBackgroundColor(ContextCompat.getColor(activity, android.R.color.transparent))
                    root.findViewById<ImageView>(R.id.follow_image).setColorFilter(Color.parseColor("#acb1ba"), PorterDuff.Mode.SRC_ATOP)
                }
            }
            // The holder is stored under the button's own id as key, next to the info tag set
            // earlier, for the click listener to read back.
            root.findViewById<View>(R.id.follow).setTag(root.findViewById<View>(R.id.follow).id, examHolder)
            root.findViewById<View>(R.id.follow).setOnClickListener(ExamFollowClickListener(examHolder))
        } else if (holder is ProgressViewHolder) {
            val progressHolder = holder
            progressHolder.progressBar.isIndeterminate = true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The scroll listener is added only on the first call, since layoutManager stays set
        // afterwards; parent must be a RecyclerView with a LinearLayoutManager.
        if (layoutManager == null) {
            val root = parent as RecyclerView
            layoutManager = root.getLayoutManager() as LinearLayoutManager?
            root.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(view, dx, dy)
                    if (dy != 0) {
                        AppUtils.hideKeyboard(activity)
                    }
                    // Paging checks run only while the list has entries and a non-empty next-page
                    // URL exists.
                    if (response.entranceExams.size > 0 && response.nextPageURL != null && response.nextPageURL.length > 0) {
                        totalItemCount = layoutManager!!.itemCount
                        lastVisiblePosition = layoutManager!!.findLastVisibleItemPosition()
                        if (loadState == 0 && !loading && totalItemCount <= lastVisiblePosition + prefetchDistance) {
                            if (loadMoreListener != null) {
                                loadMoreListener!!.onAction()
                            }
                            // Set even with no listener, which blocks further triggers until
                            // appendPage clears it.
                            loading = true
                        }
                    }
                    if (activity is ExamSearchActivity) {
                        // lastVisiblePosition is refreshed only inside the paging check above, so
                        // without a next page this uses its last recorded value.
                        activity.findViewById<ImageView>(R.id.scroll_up).visibility = if (lastVisiblePosition > 10) View.VISIBLE else View.GONE
                    }
                }
            })
        }
        // View type 0 is an exam row; any other type, that is loadingViewType, is the progress
        // footer.
        return if (viewType == 0) {
            val v: View = LayoutInflater.from(parent.context).inflate(R.layout.entrance_exam_search_row_item, parent, false)
            ExamViewHolder(v)
        } else {
            val v: View = LayoutInflater.from(parent.context).inflate(R.layout.progress_item, parent, false)
            ProgressViewHolder(v)
        }
    }
}
