/*
 * Shows a searchable list of entrance exams. The first page comes from GenericApis.findExam,
 * filtered by keyword and by optional category and subcategory. Later pages are fetched by URL
 * when the adapter's loadMoreListener fires, and their results go to ExamSearchObserver.
 * onViewCreated builds the adapter that loadExams and the observer write into, so it must run
 * before any load. loadExams replaces the adapter's first page, then switches between the list,
 * the progress bar, the no-internet screen and the two empty-state layouts.
 */
package app.activities

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activities.pending.BaseEventFragment
import app.adapters.EntranceExamAdapter
import app.api.EntityQueryApi
import app.api.RetrofitFactory
import app.callbacks2.ActionCallback
import app.callbacks2.ResultCallback
import app.recycler.animation.SlideItemAnimator
import app.recycler.animation.scale.AdapterWrapper
import app.recycler.animation.scale.AnimationAdapter
import app.util.AppUtils
import app.util.GenericApis
import com.zaldelor.R
import com.zaldelor.model.response.EntranceExamsResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.ArrayList

class ExamListFragment : BaseEventFragment() {

    /**
     * Holds the exam rows and is shared with ExamSearchObserver, which appends later pages to it.
     */
    lateinit var examSearchAdapter: EntranceExamAdapter
    /**
     * Created in onCreateView from the host activity, so loadExams can run only after that
     * callback.
     */
    lateinit var genericApis: GenericApis

    override fun loadData() {
        // The footer shown here is hidden again by either callback of loadExams.
        examSearchAdapter!!.showLoadingFooter()
        loadExams()
    }

    fun loadExams() {
        // A missing category or subcategory is sent as an empty string. For example, with only a
        // category chosen, categoryId is its skillCategoryId and subCategoryId is "".
        val categoryId = if (category != null) category!!.skillCategoryId else ""
        val subCategoryId = if (subCategory != null) subCategory!!.skillCategoryId else ""
        genericApis.findExam(keyword, "", categoryId, subCategoryId, object : ResultCallback {
            override fun onError(error: Throwable) {
                // Footer and progress bar are hidden for every error, but only an IOException
                // switches to the no-internet screen; other errors leave the layouts unchanged.
                examSearchAdapter!!.hideLoadingFooter()
                view?.findViewById<RelativeLayout>(R.id.progressBarLayout)?.visibility = View.GONE
                if (error is IOException) {
                    // Guards the requireView calls below, which throw when the fragment has no
                    // view.
                    if (attached) {
                        requireView().findViewById<RecyclerView>(R.id.exams_rv).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.no_search).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.no_exam).visibility = View.GONE
                        requireView().findViewById<View>(R.id.no_internet_screen).visibility = View.VISIBLE
                        // The tapped view is passed to disableTemporarily, then the footer is
                        // shown and the same first-page query is repeated.
                        requireView().findViewById<View>(R.id.no_internet_screen).findViewById<TextView>(R.id.ev_retry).setOnClickListener { arg0 ->
                            AppUtils.disableTemporarily(arg0)
                            examSearchAdapter!!.showLoadingFooter()
                            loadExams()
                        }
                    }
                }
            }

            override fun onSuccess(data: Any) {
                if (attached) {
                    val examResponse = data as EntranceExamsResponse
                    // Replaces rather than appends, so a retry or a 503 restart from
                    // ExamSearchObserver starts the list over instead of adding the first page
                    // again.
                    examSearchAdapter!!.replaceFirstPage(examResponse)
                    requireView().findViewById<RelativeLayout>(R.id.progressBarLayout).visibility = View.GONE
                    requireView().findViewById<View>(R.id.no_internet_screen).visibility = View.GONE
                    // A non-empty page shows the list. An empty one hides the list and picks the
                    // empty state by keyword: a non-empty keyword shows no_search, an empty
                    // keyword shows no_exam.
                    if (examResponse.entranceExams.size > 0) {
                        requireView().findViewById<RecyclerView>(R.id.exams_rv).visibility = View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.no_search).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.no_exam).visibility = View.GONE
                    } else {
                        requireView().findViewById<RecyclerView>(R.id.exams_rv).visibility = View.GONE
                        if (keyword.isNotEmpty()) {
                            requireView().findViewById<LinearLayout>(R.id.no_search).visibility = View.VISIBLE
                            requireView().findViewById<LinearLayout>(R.id.no_exam).visibility = View.GONE
                        } else {
                            requireView().findViewById<LinearLayout>(R.id.no_exam).visibility = View.VISIBLE
                            requireView().findViewById<LinearLayout>(R.id.no_search).visibility = View.GONE
                        }
                    }
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this fragment instance across configuration changes, so its fields survive while
        // the view is recreated and onViewCreated runs again.
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setScreenName("Exam List",null)
        genericApis = GenericApis(requireActivity())
        return inflater.inflate(R.layout.fragment_exam_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The progress bar stays up and the list stays hidden until loadExams reports a result.
        requireView().findViewById<RelativeLayout>(R.id.progressBarLayout).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.exams_rv).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.exams_rv).visibility = View.GONE
        // The adapter starts over an empty response with no next page URL, a count of 0 and no
        // exams, until replaceFirstPage supplies real data.
        val emptyResponse = EntranceExamsResponse()
        emptyResponse.nextPageURL = ""
        emptyResponse.count = 0
        emptyResponse.entranceExams = ArrayList()
        examSearchAdapter = EntranceExamAdapter(activity as Activity, emptyResponse, null, disposables)
        requireView().findViewById<RecyclerView>(R.id.exams_rv).adapter = examSearchAdapter
        // This wrapper, with duration 800, replaces the direct adapter assignment above as the
        // RecyclerView's adapter; page data still goes through examSearchAdapter.
        val slideAdapter: AnimationAdapter = AdapterWrapper(examSearchAdapter!!)
        slideAdapter.duration = 800
        requireView().findViewById<RecyclerView>(R.id.exams_rv).itemAnimator = SlideItemAnimator(DecelerateInterpolator(1f))
        requireView().findViewById<RecyclerView>(R.id.exams_rv).adapter = slideAdapter
        requireView().findViewById<RecyclerView>(R.id.exams_rv).layoutManager = LinearLayoutManager(activity)
        // The footer is hidden first, and loadData shows it again just before the first query.
        examSearchAdapter!!.hideLoadingFooter()
        loadData()
        // Fetches the next page when the list reaches its end
        examSearchAdapter!!.loadMoreListener = object : ActionCallback {
            override fun onAction() {
                // An empty next page URL means there is nothing more to fetch, so only the footer
                // is hidden. Otherwise the page is requested by URL with a 20000L timeout on the
                // io scheduler and delivered on the main thread to ExamSearchObserver.
                val nextPageUrl = examSearchAdapter!!.getNextPageUrl()
                if (nextPageUrl.isNotEmpty()) RetrofitFactory.createRetrofitWithTimeout(requireActivity(), 20000L)
                    .create<EntityQueryApi>(EntityQueryApi::class.java)
                    .getEntranceExams(nextPageUrl)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ExamSearchObserver(this@ExamListFragment)) else examSearchAdapter!!.hideLoadingFooter()
            }
        }
        // Runs right after the first query is started, not after it returns.
        reportLoadTime()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        val TAG: String = ExamListFragment::class.java.simpleName
    }
}
