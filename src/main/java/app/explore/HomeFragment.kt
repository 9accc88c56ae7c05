/*
 * Builds every home section in onViewCreated and feeds each from its own source: the pager
 * advances on a java.util.Timer, the task card reads Realm, and the events, sponsored and articles
 * lists start empty and are filled by GenericApis callbacks. Views are found through
 * getCachedView, whose cache is emptied each time a new view hierarchy is inflated. Network
 * subscriptions go into disposables, which are disposed in onDestroy. The pager timer is cancelled
 * earlier, in onDestroyView.
 */
package app.explore

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.activities.ArticleRecyclerAdapter
import app.activities.pending.ScreenTimingFragment
import app.adapters.TimelineAdapter
import app.api.EntityQueryApi
import app.api.RetrofitFactory
import app.callbacks2.ResultCallback
import app.home.pager.HomeAutoScrollTask
import app.home.pager.HomePagerAdapter
import app.permissions.PermissionUtils
import app.util.GenericApis
import app.util.PreferenceStore
import com.zaldelor.R
import com.zaldelor.activities.profile.EditProfileActivityNew
import com.zaldelor.adapters.TrendingInstituteAdapter
import com.zaldelor.enumeration.AdPositionEnum
import com.zaldelor.enumeration.EventModeEnum
import com.zaldelor.enumeration.SortByEnum
import com.zaldelor.model.`object`.ProfileNode
import com.zaldelor.model.realmobj.RealmLocalTaskList
import com.zaldelor.model.response.search.GetBusinessFollowingResponse
import com.zaldelor.model.response.GetEventsResponse
import com.zaldelor.model.response.User
import com.zaldelor.model.response.activities.GetArticlesResponse
import com.zaldelor.model.response.activities.SearchArticlesRequest
import io.realm.Realm
import java.util.ArrayList
import java.util.Timer

/**
 * The home tab (tab 0 of MenuActivity): the home cards pager, the user's pending profile tasks,
 * upcoming events, sponsored institutes and the articles list, which pages on as the scroll view
 * reaches its end (ArticleScrollListener).
 */
class HomeFragment : ScreenTimingFragment() {

    companion object {
        val TAG: String = HomeFragment::class.java.simpleName

        /**
         * Page size of the articles request; the scroll-up button needs more than one page.
         */
        const val ARTICLES_PAGE_LIMIT = 10

        /**
         * Reads the lateinit adapter, so calling this before onViewCreated throws
         * UninitializedPropertyAccessException.
         */
        @JvmStatic
        fun getArticleRecyclerAdapter(fragment: HomeFragment): ArticleRecyclerAdapter = fragment.articleRecyclerAdapter
    }

    lateinit var articleRecyclerAdapter: ArticleRecyclerAdapter
    /**
     * Stays null until onViewCreated builds it, and loadTrendingArticles does nothing while it is
     * null. Its sortby is changed in place, so every later use of this request sees the new sort.
     */
    var articleRequest: SearchArticlesRequest? = null
    lateinit var nextPageService: EntityQueryApi

    private lateinit var genericApis: GenericApis
    private var homePagerAdapter: HomePagerAdapter? = null
    private var timelineAdapter: TimelineAdapter? = null
    private var sponsoredAdapter: TrendingInstituteAdapter? = null
    /**
     * Maps a view id to the view it found. The views belong to one inflated hierarchy only.
     */
    private val viewCache = HashMap<Int, View?>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenName = "Home"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // A new hierarchy replaces the old one, so any cached view from before would point at a
        // detached view.
        viewCache.clear()
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    /**
     * Looks a view of this fragment up once per id; null before the view exists or for an id the
     * layout lacks.
     */
    fun getCachedView(id: Int): View? {
        val root = view ?: return null
        // A null found for an id is stored too, but the null check below treats it as not cached,
        // so a missing id is searched again on every call.
        var cached = viewCache[id]
        if (cached == null) {
            cached = root.findViewById(id)
            viewCache[id] = cached
        }
        return cached
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        genericApis = GenericApis(activity)
        nextPageService = RetrofitFactory.createRetrofit(activity).create(EntityQueryApi::class.java)

        // Home cards, advanced every 5 seconds
        val pager = view.findViewById<ViewPager>(R.id.home_pager)
        val pagerAdapter = HomePagerAdapter(activity)
        pager.adapter = pagerAdapter
        // The task and its timer are kept on the adapter so that onDestroyView can reach them and
        // cancel them.
        pagerAdapter.timer = Timer()
        pagerAdapter.timerTask = HomeAutoScrollTask(pagerAdapter, pager)
        // The first delay and the period are both 5000 ms, so the cards move at 5 s, 10 s, 15 s
        // and so on until the timer is cancelled.
        pagerAdapter.timer!!.schedule(pagerAdapter.timerTask, 5000L, 5000L)
        homePagerAdapter = pagerAdapter

        // Runs here because getCachedView needs the fragment's view, which exists once
        // onViewCreated is called.
        showUserTasks()

        // Upcoming events
        val eventsResponse = GetEventsResponse()
        eventsResponse.events = ArrayList()
        eventsResponse.nextPageURL = ""
        val timeline = TimelineAdapter(activity, eventsResponse)
        timelineAdapter = timeline
        // The !! throws if fragment_home has no upcomingEventsInclude.
        val eventsInclude = getCachedView(R.id.upcomingEventsInclude)!!
        eventsInclude.findViewById<RecyclerView>(R.id.recyclerview).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = timeline
        }
        eventsInclude.findViewById<TextView>(R.id.more).setOnClickListener(CalendarEventsClickListener(this))
        // The section starts hidden while the events request is in flight.
        eventsInclude.visibility = View.GONE
        // Adding the subscription to disposables ties it to the fragment, so onDestroy disposes
        // it.
        disposables.add(genericApis.getEvents(EventModeEnum.LATEST, System.currentTimeMillis(), UpcomingEventsCallback(this, timeline)))

        // Sponsored institutes
        val sponsored = TrendingInstituteAdapter(activity, GetBusinessFollowingResponse().apply { businesses = ArrayList() }, AdPositionEnum.SEARCH_HOME, false)
        sponsoredAdapter = sponsored
        getCachedView(R.id.sponsoredInclude)!!.findViewById<RecyclerView>(R.id.recyclerview).apply {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            adapter = sponsored
        }
        getCachedView(R.id.sponsoredInclude)!!.visibility = View.GONE
        disposables.add(genericApis.getSponsoredInstitutes(SponsoredObserver(this, sponsored)))

        // Articles
        val realm = Realm.getDefaultInstance()
        val userId = PreferenceStore(activity).userId
        val user = realm.where(User::class.java).equalTo("id", userId).findFirst()
        // If no stored user matches userId, an empty ProfileNode is used.
        val profileNode = user?.profileNode ?: ProfileNode()
        realm.close()
        articleRecyclerAdapter = ArticleRecyclerAdapter(activity, GetArticlesResponse(0, "", ArrayList()), profileNode, true)
        getCachedView(R.id.trendingNewsInclude)!!.findViewById<RecyclerView>(R.id.recyclerview).apply {
            layoutManager = LinearLayoutManager(activity)
            // The outer NestedScrollView does the scrolling, and ArticleScrollListener on that
            // scroll view drives paging.
            isNestedScrollingEnabled = false
            adapter = articleRecyclerAdapter
        }
        // The first page asks for ARTICLES_PAGE_LIMIT (10) articles, newest first (RECENT).
        articleRequest = SearchArticlesRequest(null, userId, PreferenceStore(activity).userToken, PreferenceStore(activity).deviceId,
                null, ARTICLES_PAGE_LIMIT, "", ArrayList(), null, SortByEnum.RECENT)
        loadArticles(articleRequest!!)

        view.findViewById<NestedScrollView>(R.id.scroll).setOnScrollChangeListener(ArticleScrollListener(this))
        view.findViewById<ImageView>(R.id.scroll_up).setOnClickListener(ScrollToTopListener(this))
        // The scroll-up button starts hidden.
        updateScrollUpVisibility(false)
    }

    /**
     * Both callbacks drop the result when viewVisible is false. This matters because subscriptions
     * live until onDestroy, so a callback can arrive after the view is gone.
     */
    private fun loadArticles(request: SearchArticlesRequest) {
        disposables.add(genericApis.searchArticles(request, object : ResultCallback {
            override fun onSuccess(result: Any) {
                if (!viewVisible) return
                articleRecyclerAdapter.onRefreshLoaded(result as GetArticlesResponse)
                // The articles section becomes visible only after a load succeeds.
                getCachedView(R.id.trendingNewsInclude)?.visibility = View.VISIBLE
                reportLoadTime()
            }

            override fun onError(e: Throwable) {
                if (!viewVisible) return
                // On failure, the loading row is removed and no list change is made. The load time
                // is still reported on this path.
                articleRecyclerAdapter.removeLoadingItem()
                reportLoadTime()
            }
        }))
    }

    /**
     * Used when the latest-articles service is unavailable: the list is refilled from the most
     * popular articles instead.
     */
    fun loadTrendingArticles() {
        val request = articleRequest ?: return
        // The sort is changed in the shared request, so later loads that use articleRequest also
        // sort by popularity.
        request.sortby = SortByEnum.POPULARITY
        articleRecyclerAdapter.showLoadingItem()
        loadArticles(request)
    }

    fun updateScrollUpVisibility(show: Boolean) {
        getCachedView(R.id.scroll_up)?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Lists the profile tasks still open for the stored user (a false flag in RealmLocalTaskList);
     * the card is hidden when none is open or no list is stored.
     */
    fun showUserTasks() {
        // Returns quietly when the fragment is detached or its view, and therefore the tasks card,
        // does not exist yet.
        val activity: Activity = activity ?: return
        val card = getCachedView(R.id.tasks_card) ?: return
        // The cast throws if the layout has no tasks_layout.
        val list = getCachedView(R.id.tasks_layout) as LinearLayout
        // Old rows are cleared first, so calling this again does not duplicate them.
        list.removeAllViews()
        val realm = Realm.getDefaultInstance()
        val tasks = realm.where(RealmLocalTaskList::class.java)
                .equalTo("userId", PreferenceStore(activity).userId)
                .findFirst()
        // Rows follow the order of the checks below. For example, a stored list where only email
        // and expertise are false gives two rows: add email, then add expertise.
        val open = ArrayList<Pair<String, View.OnClickListener>>()
        if (tasks != null) {
            // Tapping this row asks for READ_CONTACTS with PermissionUtils.REQUEST_CONTACTS. The
            // answer goes to the activity, not to this fragment.
            if (!tasks.isHasSyncedContact) open.add(Pair(getString(R.string.task_sync_contacts), View.OnClickListener {
                ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.READ_CONTACTS), PermissionUtils.REQUEST_CONTACTS)
            }))
            // Each flag opens the profile editor at a page: 0 for mobile and email, 1 for
            // education, 2 for profession, 3 for expertise.
            if (!tasks.isHasMobile) open.add(Pair(getString(R.string.task_add_mobile), editProfile(activity, 0)))
            if (!tasks.isHasEmail) open.add(Pair(getString(R.string.task_add_email), editProfile(activity, 0)))
            if (!tasks.isHasEducationInfo) open.add(Pair(getString(R.string.task_add_education), editProfile(activity, 1)))
            if (!tasks.isHasProfessionInfo) open.add(Pair(getString(R.string.task_add_profession), editProfile(activity, 2)))
            if (!tasks.isHasExpertise) open.add(Pair(getString(R.string.task_add_expertise), editProfile(activity, 3)))
        }
        // The labels and listeners are plain values built before this close, so the loop below no
        // longer reads the Realm object.
        realm.close()
        for ((label, listener) in open) {
            val row = layoutInflater.inflate(R.layout.home_task_row, list, false) as TextView
            row.text = label
            row.setOnClickListener(listener)
            list.addView(row)
        }
        // If no task list is stored, nothing is added and the card is hidden.
        card.visibility = if (open.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Started with request code 11 from the activity, so the result returns to that activity's
     * onActivityResult.
     */
    private fun editProfile(activity: Activity, page: Int) = View.OnClickListener {
        activity.startActivityForResult(Intent(activity, EditProfileActivityNew::class.java).apply {
            putExtra("FRAGMENT_POSITION", page)
        }, 11)
    }

    override fun onDestroyView() {
        // java.util.Timer keeps its thread running until it is cancelled, so without this line the
        // task would keep paging a detached pager.
        homePagerAdapter?.timer?.cancel()
        homePagerAdapter = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // After disposing, CompositeDisposable disposes any later add at once, so this check only
        // skips a repeated dispose.
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
    }
}
