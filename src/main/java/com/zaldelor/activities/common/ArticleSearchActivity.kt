/*
 * Runs an article search screen with a text box, a slide-down filter panel for sort order and
 * skills, and a paged list of results. Intent extras supply the role, the profile node and the
 * starting skills. initArticles builds one SearchArticlesRequest and the list adapter; every later
 * search edits that request in place and calls loadArticles, which replaces the adapter's
 * contents. Typing searches after a 500 ms pause, the IME search key searches at once, and closing
 * the filter panel searches with the chosen skills. Further pages come through the adapter's
 * loadMoreListener, and all subscriptions sit in one CompositeDisposable that onDestroy disposes.
 */
package com.zaldelor.activities.common

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.api.EntityQueryApi
import app.api.RetrofitFactory
import app.listeners.ArticleSearchObserver
import app.callbacks2.ActionCallback
import app.callbacks2.ResultCallback
import app.activities.ArticleRecyclerAdapter
import app.util.ApiService
import app.util.AppUtils
import app.util.PreferenceStore
import app.recycler.animation.SlideItemAnimator
import app.recycler.animation.scale.AdapterWrapper
import app.recycler.animation.scale.AnimationAdapter

import com.zaldelor.BaseActivity
import com.zaldelor.R
import com.zaldelor.enumeration.SkillTypeEnum
import com.zaldelor.enumeration.SortByEnum
import com.zaldelor.enumeration.UserRoleEnum
import com.zaldelor.model.`object`.ProfileNode
import com.zaldelor.model.`object`.Skill
import com.zaldelor.model.`object`.SkillCategoryInfo
import com.zaldelor.model.response.activities.ActivityInfo
import com.zaldelor.model.response.activities.Article
import com.zaldelor.model.response.activities.GetArticlesResponse
import com.zaldelor.model.response.activities.SearchArticlesRequest
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.tabassum.shimmerRecyclerView.ShimmerRecyclerView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.io.Serializable

/**
 * Handles clicks on its own views through onClick. The scroll-up and retry buttons use separate
 * listeners.
 */
class ArticleSearchActivity: BaseActivity(), View.OnClickListener {

    private var userRole: UserRoleEnum? = null
    private var profileNode: ProfileNode? = null
    /**
     * handler and runnable form the typing debounce. Each text change removes the pending runnable
     * and posts it again, so only the last change within 500 ms runs a search.
     */
    private var handler: Handler? = null
    private lateinit var genericApis: ApiService
    private var runnable: Runnable? = null
    private val activityContext: ArticleSearchActivity = this
    /**
     * True while the filter panel is closed. toggleFilter flips it when an animation starts, not
     * when it ends.
     */
    private var isFilterHidden = true
    lateinit var articleRecyclerAdapter: ArticleRecyclerAdapter
    /**
     * Skills chosen in the filter. applySkillFilter copies their ids into searchRequest, so a
     * change here reaches the server only when the panel closes or the list is rebuilt.
     */
    var selectedSkills = HashSet<Skill>()
    /**
     * Starts as POPULARITY, but initArticles sets RECENT before the first load.
     */
    var sortBy : SortByEnum = SortByEnum.POPULARITY
    /**
     * Created by initArticles and changed in place by every search path. loadArticles and the page
     * loader dereference it with !!, so it must be set before either runs.
     */
    var searchRequest: SearchArticlesRequest? = null
    /**
     * Category chosen in the skill selector. updateSkillText shows it only while no individual
     * skills are selected.
     */
    var skillCategoryInfo: SkillCategoryInfo? = null
    /**
     * Holds every request subscription so that onDestroy can cancel them together.
     */
    private val compositeDisposable = CompositeDisposable()

    companion object {
        // Builds the launch intent; onCreate reads the three extras back under the same keys.
        @JvmStatic
        fun createIntent(
            context: Activity,
            selectedSkills: HashSet<Skill>?,
            userRole: UserRoleEnum?,
            profileNode: ProfileNode?
        ): Intent {
            val intent = Intent(context, ArticleSearchActivity::class.java)
            // The skills, the role and the profile node are written. initArticles dereferences the role with
            // !!, so callers must pass a non-null userRole.
            intent.putExtra("SELECTED_SKILLS_INTENT"    , selectedSkills)
            intent.putExtra("USER_ROLE"                 , userRole)
            intent.putExtra("PROFILE_NODE"              , profileNode)
            return intent
        }
    }

    @SuppressLint("RestrictedApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setScreenInfo("Article Search", null)
        setContentView(R.layout.activity_article_search)

        // ApiService is bound to this activity and serves the first-page searches in loadArticles.
        // Later pages go through RetrofitFactory instead.
        genericApis = ApiService(activityContext)
        val txtConnection = findViewById<TextView>(R.id.connection_text)
        txtConnection.text = getString(R.string.MySkills)

        val searchClear = findViewById<AppCompatImageView>(R.id.search_clear)
        // The clear icon starts hidden. The text watcher and the debounced search hide it again
        // when text is removed.
        searchClear.visibility = View.GONE

        // Each extra is read only if its key is present, so a missing key leaves the field's
        // default: null for the role and node, and an empty set for the skills.
        if (intent.hasExtra("USER_ROLE")) {
            userRole = intent.getSerializableExtra("USER_ROLE") as UserRoleEnum
        }

        if (intent.hasExtra("PROFILE_NODE")) {
            profileNode = intent.getSerializableExtra("PROFILE_NODE") as? ProfileNode
        }

        if (intent.hasExtra("SELECTED_SKILLS_INTENT")) {
            selectedSkills = intent.getSerializableExtra("SELECTED_SKILLS_INTENT") as HashSet<Skill>
        }

        // The add button appears only with a profile node and an OWNER or ADMIN role. Its listener
        // is set only in that case, so otherwise the fab branch of onClick is never reached.
        if (profileNode != null && (userRole == UserRoleEnum.OWNER || userRole == UserRoleEnum.ADMIN)) {
            findViewById<FloatingActionButton>(R.id.fab).visibility = View.VISIBLE
            findViewById<FloatingActionButton>(R.id.fab).setOnClickListener(this)
        } else {
            findViewById<FloatingActionButton>(R.id.fab).visibility = View.GONE
        }

        // updateSkillText runs before initArticles so the label matches the starting skills.
        // initArticles must also run before any listener below fires, because those listeners use
        // searchRequest and articleRecyclerAdapter.
        updateSkillText()
        initArticles()

        // The IME search key searches at once. The pending debounced run is removed first so the
        // same text is not sent twice, and returning true consumes the action.
        findViewById<AppCompatEditText>(R.id.inputSearch).setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (runnable != null && handler != null) {
                    handler?.removeCallbacks(runnable!!)
                }
                searchRequest?.searchText = v.text.toString()
                articleRecyclerAdapter.showLoadingItem()
                loadArticles()
                AppUtils.hideKeyboard(activityContext)
                true
            } else {
                false
            }
        }

        // Debounced search. It runs only for an empty box or for more than two characters after
        // trimming. For example, "ab" and "  a " are skipped and "abc" is sent. Clearing the box
        // sends empty search text and hides the clear icon.
        handler = Handler()
        runnable = Runnable {
            val searchString = findViewById<AppCompatEditText>(R.id.inputSearch).text.toString()
            if (searchString.isEmpty() || searchString.trim().length > 2) {
                searchRequest?.searchText = searchString
                articleRecyclerAdapter.showLoadingItem()
                loadArticles()
                if(searchString.isEmpty()){
                    val searchClear = findViewById<AppCompatImageView>(R.id.search_clear)
                    searchClear.visibility = View.GONE
                }
            }
        }

        val searchInput = object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Typing while the filter panel is open closes the panel. The close animation then
                // runs applySkillFilter, which starts its own search alongside the debounced one.
                if( s!!.isNotEmpty() && !isFilterHidden){
                    toggleFilter()
                }
            }

            override fun beforeTextChanged(arg0: CharSequence?, arg1: Int, arg2: Int,
                                           arg3: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int,
                                       count: Int) {
                // restart the delayed search on every change
                if (runnable != null && handler != null) {
                    handler?.removeCallbacks(runnable!!)
                }
                if (runnable != null) {
                    handler?.postDelayed(this@ArticleSearchActivity.runnable!!, 500)
                }
                // count is the number of characters just inserted. It is therefore zero for any
                // deletion, not only when the box becomes empty, and the clear icon is hidden in
                // every such case.
                if(count == 0){
                    val searchClear = findViewById<AppCompatImageView>(R.id.search_clear)
                    searchClear.visibility = View.GONE
                }
            }
        }
        findViewById<AppCompatEditText>(R.id.inputSearch).addTextChangedListener(searchInput)

        recordLoadTime()

        // With more than 10 items, the list first jumps to position 10 and then smooth-scrolls to
        // 0, so the animated part stays short however far down the user is.
        findViewById<View>(R.id.scroll_up).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (articleRecyclerAdapter.itemCount > 10) {
                    findViewById<RecyclerView>(R.id.articlesRecyclerview).layoutManager?.scrollToPosition(10)
                }
                findViewById<ShimmerRecyclerView>(R.id.articlesRecyclerview).smoothScrollToPosition(0)
            }
        })

        // All these views route to onClick below; the fab was wired earlier, and only when it is
        // shown.
        findViewById<AppCompatImageView>(R.id.back_button).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.search_clear).setOnClickListener(this)
        findViewById<TextView>(R.id.reset).setOnClickListener(this)
        findViewById<TextView>(R.id.apply).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.filter_image).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.skill_arrow).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.skill).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.skill_cancel).setOnClickListener(this)

        findViewById<CardView>(R.id.popularity).setOnClickListener(this)
        findViewById<CardView>(R.id.distance).setOnClickListener(this)
        findViewById<CardView>(R.id.connection).setOnClickListener(this)
    }
    
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.back_button -> {
                onBackPressed()
            }
            R.id.search_clear -> {
                // Emptying the box fires the text watcher, which schedules the debounced search
                // with empty text.
                findViewById<AppCompatEditText>(R.id.inputSearch).setText("")
            }
            // Reset only changes the sort, clears the skills and resets their label. No search
            // runs until the panel is closed with apply or the filter icon, which calls
            // applySkillFilter.
            R.id.reset -> {
                setSortBy(SortByEnum.RECENT)
                selectedSkills.clear()
                findViewById<TextView>(R.id.skill_text).setText(R.string.select_skills)
                findViewById<AppCompatImageView>(R.id.skill_cancel).visibility = View.GONE
            }
            R.id.apply -> {
                toggleFilter()
            }
            R.id.filter_image -> {
                toggleFilter()
            }
            // Opens the skill selector with the current skills and category. Its result returns
            // under request code 12 and is handled in onActivityResult.
            R.id.skill_arrow, R.id.skill -> {
                startActivityForResult(FilterSelectorsActivity.createIntent(
                    activityContext,
                    SkillTypeEnum.ACADEMIC_SKILL,
                    selectedSkills,
                    skillCategoryInfo,
                    null,
                    null,
                    5,
                    true
                ), 12)
                AppUtils.animateLeftToRight(activityContext)
            }
            // Clearing skills and category only updates the label. The request keeps the old skill
            // ids until applySkillFilter runs on the next panel close.
            R.id.skill_cancel -> {
                AppUtils.disableTemporarily(v)
                selectedSkills.clear()
                skillCategoryInfo = null
                updateSkillText()
            }
            // Each sort card applies its order only when it differs from the current one. As with
            // reset, the new order reaches the server on the next load. The distance card selects
            // RECENT.
            R.id.popularity -> {
                if (SortByEnum.POPULARITY != sortBy) {
                    setSortBy(SortByEnum.POPULARITY)
                }
            }
            R.id.distance -> {
                if (SortByEnum.RECENT != sortBy) {
                    setSortBy(SortByEnum.RECENT)
                }
            }
            R.id.connection -> {
                if (SortByEnum.CONNECTION != sortBy) {
                    setSortBy(SortByEnum.CONNECTION)

                }
            }
            // Opens the article editor for the profile node. A result under request code 89
            // rebuilds and reloads the list.
            R.id.fab -> {
                    if (profileNode != null) {
                        startActivityForResult(UpsertArticleActivity.createIntent(activityContext, profileNode!!, null), 89)
                        AppUtils.animateLeftToRight(activityContext)
                    }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // The selector's result replaces the whole skill set. The category changes only when
            // the result carries one; otherwise the earlier category stays.
            12 -> {
                if (resultCode == Activity.RESULT_OK) {
                    selectedSkills = data?.getSerializableExtra("selectedSkills") as HashSet<Skill>

                    if (data!!.hasExtra("selectedCategory")) {
                        skillCategoryInfo = data.getSerializableExtra("selectedCategory") as SkillCategoryInfo
                    }
                    updateSkillText()
                }
            }
            // An edited article comes back either directly or inside an ActivityInfo. It is
            // matched with indexOf, so its position is found through Article's equals, and an
            // article that is not among the loaded rows is ignored.
            44 -> {
                if (data == null) {
                    return
                }
                var updatedObject: Serializable? = null
                if (data.hasExtra("articleInfo")) {

                    updatedObject =
                        data.getSerializableExtra("articleInfo") as Article
                }else if (data.hasExtra("activityInfo")) {
                    updatedObject = (data.getSerializableExtra("activityInfo") as ActivityInfo).article
                }
                if (updatedObject != null) {
                    // replace the edited article in the adapter's list
                    val updatedArticle = updatedObject as Article
                    val articles = articleRecyclerAdapter.response.articles
                    val index = articles.indexOf(updatedArticle)
                    if (index != -1) {
                        (articles as ArrayList<Article>)[index] = updatedArticle
                        articleRecyclerAdapter.notifyItemChanged(index)
                    }
                }
            }
            // After the editor returns OK with data, initArticles rebuilds the request and adapter
            // and loads the first page again. The sort returns to RECENT, while the chosen skills
            // are kept and reapplied.
            89 -> {
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        initArticles()
                    }
                }
            }
        }
    }

    /**
     * Sets the skill label, heading and cancel icon from the current selection. Named skills take
     * priority, then a whole category shown as "Any <category> Skill"; with neither, the
     * placeholder shows and the heading and icon are hidden.
     */
    private fun updateSkillText() {
        if (selectedSkills.isNotEmpty()) {
            // HashSet has no defined order, so the skill named here can change between calls. The
            // count is of the others, e.g. three skills show "<name> +2 Skills".
            var skillText = selectedSkills.iterator().next().skillName
            if (selectedSkills.size > 1) {
                skillText = selectedSkills.iterator().next().skillName + " +" + (selectedSkills.size - 1) + " Skills"
            }
            findViewById<TextView>(R.id.skill_text).text = skillText
            findViewById<TextView>(R.id.skill_heading).visibility = View.VISIBLE
            findViewById<AppCompatImageView>(R.id.skill_cancel).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.skill_text).text = getString(R.string.select_skills)
            findViewById<TextView>(R.id.skill_heading).visibility = View.GONE
            findViewById<AppCompatImageView>(R.id.skill_cancel).visibility = View.GONE

            if (skillCategoryInfo != null) {
                findViewById<TextView>(R.id.skill_heading).visibility = View.VISIBLE
                findViewById<TextView>(R.id.skill_text).text = StringBuilder()
                    .append("Any ")
                    .append(skillCategoryInfo?.skillCategory)
                    .append(" Skill")
                    .toString()
                findViewById<AppCompatImageView>(R.id.skill_cancel).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.skill_heading).visibility = View.GONE
                findViewById<TextView>(R.id.skill_text).setText(R.string.select_skills)
                findViewById<AppCompatImageView>(R.id.skill_cancel).visibility = View.GONE
            }
        }
    }

    @JvmName("applySortBy")  // the property sortBy has a setter of the same JVM name
    private fun setSortBy(sortByEnum: SortByEnum) {
        this.sortBy = sortByEnum
        when (sortByEnum) {
            SortByEnum.POPULARITY -> {
                findViewById<CardView>(R.id.popularity).setCardBackgroundColor(ContextCompat.getColor(activityContext, R.color.gocheck_green))
                findViewById<TextView>(R.id.popularity_text).setTextColor(ContextCompat.getColor(activityContext, R.color.colorAccent))
                findViewById<CardView>(R.id.distance).setCardBackgroundColor(ContextCompat.getColor(activityContext, R.color.colorAccent))
                findViewById<TextView>(R.id.distance_text).setTextColor(ContextCompat.getColor(activityContext, R.color.gocheck_black))
                findViewById<CardView>(R.id.connection).setCardBackgroundColor(ContextCompat.getColor(activityContext, R.color.colorAccent))
                findViewById<TextView>(R.id.connection_text).setTextColor(ContextCompat.getColor(activityContext, R.color.gocheck_black))
            }
            SortByEnum.RECENT -> {
                findViewById<TextView>(R.id.distance_text).setTextColor(ContextCompat.getColor(activityContext, R.color.colorAccent))
                findViewById<CardView>(R.id.distance).setCardBackgroundColor(ContextCompat.getColor(activityContext, R.color.gocheck_green))
                findViewById<CardView>(R.id.connection).setCardBackgroundColor(ContextCompat.getColor(activityContext, R.color.colorAccent))
                findViewById<TextView>(R.id.connection_text).setTextColor(ContextCompat.getColor(activityContext, R.color.gocheck_black))
                findViewById<CardView>(R.id.popularity).setCardBackgroundColor(ContextCompat.getColor(activityContext, R.color.colorAccent))
                findViewById<TextView>(R.id.popularity_text).setTextColor(ContextCompat.getColor(activityContext, R.color.gocheck_black))
            }
            SortByEnum.CONNECTION -> {
                findViewById<CardView>(R.id.distance).setCardBackgroundColor(ContextCompat.getColor(activityContext, R.color.colorAccent))
                findViewById<TextView>(R.id.distance_text).setTextColor(ContextCompat.getColor(activityContext, R.color.gocheck_black))
                findViewById<CardView>(R.id.connection).setCardBackgroundColor(ContextCompat.getColor(activityContext, R.color.gocheck_green))
                findViewById<TextView>(R.id.connection_text).setTextColor(ContextCompat.getColor(activityContext, R.color.colorAccent))
                findViewById<CardView>(R.id.popularity).setCardBackgroundColor(ContextCompat.getColor(activityContext, R.color.colorAccent))
                findViewById<TextView>(R.id.popularity_text).setTextColor(ContextCompat.getColor(activityContext, R.color.gocheck_black))
            }
            else -> {}
        }

        // The safe call skips this while no request exists; initArticles calls setSortBy right
        // after creating one.
        searchRequest?.sortby = sortByEnum
    }

    /**
     * Opens or closes the filter panel with a slide animation. Opening makes the panel visible
     * before it slides and repaints the sort cards as it starts. Closing hides the panel only when
     * the slide-up ends and then searches, so every close reloads the first page, even with no
     * changes.
     */
    private fun toggleFilter() {
        if (isFilterHidden) {
            isFilterHidden = false
            findViewById<RelativeLayout>(R.id.main_filter).visibility = View.VISIBLE
            val animation = AnimationUtils.loadAnimation(applicationContext, R.anim.slide_down)
            findViewById<RelativeLayout>(R.id.main_filter).startAnimation(animation)
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(a: Animation) {
                    setSortBy(sortBy)
                    // The filter dot is only turned on here; applySkillFilter turns it off when no
                    // skills are chosen.
                    if (selectedSkills.isNotEmpty()) {
                        findViewById<ImageView>(R.id.notification_filter).visibility = View.VISIBLE
                    }
                }

                override fun onAnimationEnd(a: Animation) {}
                override fun onAnimationRepeat(a: Animation) {}
            })
        } else {
            isFilterHidden = true
            val animation = AnimationUtils.loadAnimation(applicationContext, R.anim.slide_up)
            findViewById<RelativeLayout>(R.id.main_filter).startAnimation(animation)
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(a: Animation) {}

                override fun onAnimationEnd(a: Animation) {
                    findViewById<RelativeLayout>(R.id.main_filter).visibility = View.GONE
                    applySkillFilter()
                }

                override fun onAnimationRepeat(a: Animation) {}
            })
        }
    }

    /**
     * Copies the selected skill ids into searchRequest, shows the loading row and starts a search.
     * It then sets the filter dot: visible with any skill selected, INVISIBLE otherwise, so the
     * dot keeps its space in the layout. The ids pass through a HashSet, so two skills with the
     * same id send it once.
     */
    private fun applySkillFilter() {
        var filterSelected: Boolean? = false
        var selectedSkills = HashSet<String>()
        this.selectedSkills.forEach {
            filterSelected = true
            selectedSkills.add(it.skillId)
        }

        searchRequest?.skills = selectedSkills.toList()
        articleRecyclerAdapter.showLoadingItem()

        loadArticles()

        if (filterSelected!!) {
            findViewById<ImageView>(R.id.notification_filter).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.notification_filter).visibility = View.INVISIBLE
        }
    }

    /**
     * Sends searchRequest through ApiService and shows the outcome. On success the adapter's
     * contents are replaced and the shimmer placeholder is removed.
     */
    private fun loadArticles(){
        val disposable = genericApis.searchArticles(searchRequest!!,
            object : ResultCallback {
            override fun onSuccess(result: Any) {
                val getActivities = result as GetArticlesResponse
                articleRecyclerAdapter.onRefreshLoaded(getActivities)
                val no_internet_screen = findViewById<View>(R.id.no_internet_screen)
                no_internet_screen.visibility = View.GONE
                findViewById<ShimmerRecyclerView>(R.id.articlesRecyclerview).hideShimmerAdapter()
                // An empty result hides the list. It shows the no-articles view when there is no
                // search text and the no-results view otherwise.
                if (getActivities.articles.isEmpty()) {
                    findViewById<ShimmerRecyclerView>(R.id.articlesRecyclerview).visibility = View.GONE
                    if (searchRequest!!.searchText.isNullOrEmpty()) {
                        findViewById<LinearLayout>(R.id.noArticle).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.noSearch).visibility = View.GONE
                    } else {
                        findViewById<LinearLayout>(R.id.noArticle).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.noSearch).visibility = View.VISIBLE
                    }
                } else {
                    findViewById<ShimmerRecyclerView>(R.id.articlesRecyclerview).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.noArticle).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.noSearch).visibility = View.GONE
                }
            }

            // Only an IOException counts as lost connection and puts the retry screen in place of
            // the list. Other errors leave the list showing its previous rows. The retry listener
            // is reattached on every error and reloads the first page with the same request.
            override fun onError(error: Throwable) {
                articleRecyclerAdapter.removeLoadingItem()
                findViewById<ShimmerRecyclerView>(R.id.articlesRecyclerview).hideShimmerAdapter()
                if (error is IOException) {
                    findViewById<ShimmerRecyclerView>(R.id.articlesRecyclerview).visibility = View.GONE
                    findViewById<View>(R.id.no_internet_screen).visibility = View.VISIBLE
                } else {
                    findViewById<ShimmerRecyclerView>(R.id.articlesRecyclerview).visibility = View.VISIBLE
                    findViewById<View>(R.id.no_internet_screen).visibility = View.GONE
                }
                findViewById<View>(R.id.no_internet_screen).findViewById<TextView>(R.id.ev_retry)
                    .setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            articleRecyclerAdapter.showLoadingItem()
                            loadArticles()
                        }
                    })
            }
        })
        compositeDisposable.add(disposable)
    }

    /**
     * Shows the no-internet screen over the list; its retry button loads the next page again.
     */
    fun showRetryButton() {
        findViewById<View>(R.id.no_internet_screen).visibility = View.VISIBLE
        findViewById<View>(R.id.no_internet_screen).findViewById<TextView>(R.id.ev_retry)
            .setOnClickListener {
                findViewById<View>(R.id.no_internet_screen).visibility = View.GONE
                // isLoading is still set from the failed page, as the scroll listener leaves it
                // for a page in flight.
                articleRecyclerAdapter.loadMoreListener?.onAction()
            }
    }

    /**
     * Builds the first-page request from the stored user id, user token and device id, and from
     * the profile id, which is empty without a profile node. It then creates an empty adapter and
     * attaches it to the list. Both profileNode and userRole must be non-null, as both are
     * dereferenced with !!. Each call replaces the request, the adapter and its page listener.
     */
    private fun initArticles() {
        val entityIdResolver = PreferenceStore(activityContext)
        val userId = entityIdResolver.userId
        val userToken = entityIdResolver.userToken
        val deviceToken = entityIdResolver.deviceId

        val profileId = profileNode?.id ?: ""
 
        val skillIds = ArrayList<String>()

        // The request starts with empty search text, no skills, status "APPROVED" and RECENT
        // order. applySkillFilter fills in the skills before the first load.
        searchRequest = SearchArticlesRequest(
            "",
            userId, userToken, deviceToken, profileId, 20,
            "", skillIds, "APPROVED", SortByEnum.RECENT)

        setSortBy(SortByEnum.RECENT)

        val getEventsResponse = GetArticlesResponse(0L, "", ArrayList())
        articleRecyclerAdapter = ArticleRecyclerAdapter(activityContext, getEventsResponse, profileNode!!, true)
        articleRecyclerAdapter.userRole = userRole!!
        articleRecyclerAdapter.removeLoadingItem()
        // The adapter calls this when it needs more rows. A null or empty next-page URL means
        // there are no more pages, so the loading row is removed. Otherwise the next page is
        // requested with the same searchRequest on an IO thread, and the result goes to
        // ArticleSearchObserver on the main thread.
        articleRecyclerAdapter.loadMoreListener = object : ActionCallback {
            override fun onAction() {
                articleRecyclerAdapter.getNextPageUrl()
                val nextPageUrl = articleRecyclerAdapter.getNextPageUrl()
                if (nextPageUrl.isNullOrEmpty()) {
                    articleRecyclerAdapter.removeLoadingItem()
                } else {
                    // fetch the next page of results
                    compositeDisposable.add(
                        RetrofitFactory.createRetrofitWithTimeout(activityContext, 20000L)
                            .create(EntityQueryApi::class.java)
                            .searchArticles(nextPageUrl, searchRequest!!)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(ArticleSearchObserver(this@ArticleSearchActivity))
                    )
                }
            }
        }

        // The adapter is wrapped in an appearance animation with a duration of 800, and new rows
        // slide in through a decelerating animator. The list holds the wrapper, while calls such
        // as notifyItemChanged go to the inner adapter.
        val alphaAdapter = AdapterWrapper(articleRecyclerAdapter) as AnimationAdapter
        alphaAdapter.duration = 800
        val decelerateInterpolator = DecelerateInterpolator(1.0f)
        findViewById<ShimmerRecyclerView>(R.id.articlesRecyclerview).itemAnimator = SlideItemAnimator(decelerateInterpolator)
        findViewById<ShimmerRecyclerView>(R.id.articlesRecyclerview).adapter = alphaAdapter
        findViewById<ShimmerRecyclerView>(R.id.articlesRecyclerview).layoutManager = LinearLayoutManager(activityContext)
        // The shimmer placeholder stays until loadArticles hides it in either callback.
        findViewById<ShimmerRecyclerView>(R.id.articlesRecyclerview).showShimmerAdapter()
        findViewById<ShimmerRecyclerView>(R.id.articlesRecyclerview).setHasFixedSize(true)
        findViewById<ShimmerRecyclerView>(R.id.articlesRecyclerview).isNestedScrollingEnabled = false

        // Starts the first load with the current skills and sets the filter dot.
        applySkillFilter()
    }

    override fun onDestroy() {
        // Disposing before super cancels the held subscriptions. Once disposed, a
        // CompositeDisposable also disposes anything added to it later.
        compositeDisposable.dispose()
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives RESULT_OK on every back press. The transition and keyboard hiding follow.
        setResult(RESULT_OK)
        super.onBackPressed()
        AppUtils.animateRightToLeft(activityContext)
        AppUtils.hideKeyboardIfShown(activityContext)
    }
}
