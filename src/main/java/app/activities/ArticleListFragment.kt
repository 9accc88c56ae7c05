/*
 * Shows a paged list of approved articles for one skill in a RecyclerView, switching between a
 * progress panel, the list, an empty-state panel and a no-internet panel. onViewCreated builds a
 * search request from stored user data and the SKILL_ID argument, wraps the adapter for item
 * animation, sets ArticleRetryCallback as the load-more listener, and then calls loadData.
 * loadData copies the current sortBy and keyword into the request and starts loadArticles, whose
 * callback fills the adapter and sets which panel is visible. All request subscriptions go into
 * articleRequests, which onDestroyView clears. ArticleRetryCallback and ArticleResponseObserver
 * use the public adapter, searchRequest and articleRequests fields for later pages.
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
import app.callbacks2.ResultCallback
import app.recycler.animation.SlideItemAnimator
import app.recycler.animation.scale.AdapterWrapper
import app.recycler.animation.scale.AnimationAdapter
import app.util.GenericApis
import app.util.PreferenceStore
import com.zaldelor.R
import com.zaldelor.enumeration.SortByEnum
import com.zaldelor.model.`object`.ProfileNode
import com.zaldelor.model.response.activities.Article
import com.zaldelor.model.response.activities.GetArticlesResponse
import com.zaldelor.model.response.activities.SearchArticlesRequest
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.io.IOException

class ArticleListFragment : BaseEventFragment() {

    /**
     * Set in onCreateView from the host activity; loadArticles dereferences it with !!, so no load
     * may start before onCreateView.
     */
    var articleRepository: GenericApis? = null
    var adapter: ArticleRecyclerAdapter? = null

    /**
     * Built in onViewCreated and reused by ArticleRetryCallback for next pages; loadData
     * overwrites its sort and search text before each first-page request.
     */
    var searchRequest: SearchArticlesRequest? = null

    /**
     * clear(), unlike dispose(), leaves this container usable, so the retained fragment can add
     * requests again after its view is recreated.
     */
    val articleRequests = CompositeDisposable()

    companion object {
        val TAG: String = ArticleListFragment::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The instance and its fields survive configuration changes, but onViewCreated still
        // rebuilds the adapter and request for each new view.
        retainInstance = true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setScreenName("Article List", null)
        articleRepository = GenericApis(requireActivity())

        return inflater.inflate(R.layout.fragment_program_list, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Cancels pending first-page and next-page requests so their callbacks no longer reach
        // views of the destroyed layout.
        articleRequests.clear()

        // The CompositeDisposable is reached through the class, not this adapter, so disposing it here ends it
        // for every adapter. The check skips it when no adapter was ever built.
        if (adapter != null && !ArticleRecyclerAdapter.disposables.isDisposed)
            ArticleRecyclerAdapter.disposables.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The progress panel stays visible and the list stays hidden until the first response or
        // error arrives.
        requireView().findViewById<RelativeLayout>(R.id.progressBarLayout).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.programs_rv).visibility = View.GONE

        requireView().findViewById<TextView>(R.id.programHeading).text = "NO ARTICLES"
        requireView().findViewById<TextView>(R.id.programDescription).text =
            "No Articles Listed for this exam"

        val preferenceStore = PreferenceStore(activity)

        val subjectList = arrayListOf<String>()

        // An empty default means no subject filter: subjectList stays empty. For example, SKILL_ID
        // "42" gives ["42"].
        val subjectId = requireArguments().getString("SKILL_ID", "")

        if (subjectId.isNotEmpty()) {
            subjectList.add(subjectId)
        }

        searchRequest = SearchArticlesRequest(
            "",
            preferenceStore.userId,
            preferenceStore.userToken,
            preferenceStore.deviceId,
            "",
            20,
            "",
            subjectList,
            "APPROVED",
            SortByEnum.RECENT
        )

        // The adapter starts with an empty response and no articles; the first page arrives
        // through onRefreshLoaded.
        adapter = ArticleRecyclerAdapter(
            activity as Activity,
            GetArticlesResponse(0L, "", ArrayList()),
            ProfileNode(), true
        )
        requireView()
            .findViewById<RecyclerView>(R.id.programs_rv)
            .layoutManager = LinearLayoutManager(activity)

        requireView().findViewById<RecyclerView>(R.id.programs_rv).itemAnimator =
            SlideItemAnimator(DecelerateInterpolator(1f))
        // The RecyclerView gets the wrapper, which animates items over 800 ms, while the fragment
        // keeps the inner adapter to feed it data.
        val wrapperAdapter: AnimationAdapter = AdapterWrapper(adapter)
        wrapperAdapter.setAnimationDuration(800)

        requireView().findViewById<RecyclerView>(R.id.programs_rv).setHasFixedSize(true)

        requireView().findViewById<RecyclerView>(R.id.programs_rv).adapter = wrapperAdapter

        // When the adapter asks for more, ArticleRetryCallback fetches the next page; the loading
        // row removed on the next line is shown again by loadData.
        adapter!!.loadMoreListener = ArticleRetryCallback(this)
        adapter!!.removeLoadingItem()

        loadData()
        reportLoadTime()
    }

    /**
     * Each call starts a new first-page search with the current sort and keyword and adds it next
     * to any request still pending.
     */
    override fun loadData() {
        searchRequest?.sortby = sortBy
        searchRequest?.searchText = keyword

        adapter?.showLoadingItem()

        articleRequests.add(loadArticles())
    }

    /**
     * Callers keep the returned Disposable in articleRequests, disposed when the view is destroyed.
     */
    fun loadArticles(): Disposable {

        // searchRequest!! needs onViewCreated to have run first.
        return articleRepository!!.searchArticles(searchRequest!!, object : ResultCallback {

            override fun onSuccess(result: Any?) {
                // A response that arrives while the fragment is not attached is dropped. The cast
                // throws if the result is not a GetArticlesResponse.
                if (attached) {
                    val articlesResponse: GetArticlesResponse = result as GetArticlesResponse

                    adapter?.onRefreshLoaded(articlesResponse)

                    view?.findViewById<LinearLayout>(R.id.no_programs)?.visibility =
                        View.GONE

                    view?.findViewById<RelativeLayout>(R.id.progressBarLayout)?.visibility =
                        View.GONE

                    // An empty first page hides the list and shows the no_programs panel instead.
                    if ((articlesResponse.articles.isEmpty())) {
                        view?.findViewById<RecyclerView>(R.id.programs_rv)?.visibility =
                            View.GONE

                        view?.findViewById<LinearLayout>(R.id.no_programs)?.visibility =
                            View.VISIBLE
                    } else {
                        view?.findViewById<RecyclerView>(R.id.programs_rv)?.visibility =
                            View.VISIBLE

                        view?.findViewById<LinearLayout>(R.id.no_programs)?.visibility =
                            View.GONE
                    }

                    // A successful response hides any no-internet screen left from an earlier
                    // failed attempt.
                    view?.findViewById<View>(R.id.no_internet_screen)?.visibility = View.GONE
                }
            }

            // This path does not check attached; the view?. calls do nothing once the view is
            // gone.
            override fun onError(error: Throwable?) {
                adapter?.removeLoadingItem()

                view?.findViewById<RelativeLayout>(R.id.progressBarLayout)?.visibility =
                    View.GONE

                // Only an IOException shows the no-internet screen; other errors just hide the
                // progress panel.
                if (error is IOException) {
                    view?.findViewById<View>(R.id.no_internet_screen)?.visibility =
                        View.VISIBLE
                }
            }
        })
    }

}
