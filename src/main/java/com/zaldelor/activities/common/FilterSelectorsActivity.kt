/*
 * Shows a searchable, paged list of skills as tappable chips in a flow layout and lets the user
 * pick skills, optionally narrowed to a category chosen from a sliding panel. onCreate reads its
 * settings from intent extras, which the two companion factories write, then labels the screen and
 * calls loadSkills. loadSkills calls searchSkills and hands the response to showSkills, which
 * rebuilds the chips. Scrolling to the bottom fetches the stored nextPageURL through a
 * LoadMoreSkillsObserver. Selection state lives in the public fields selectedSkills, removedSkills
 * and skillViews, which the chip and dialog listeners can reach because each one is given the
 * activity itself; updateBottomBar reflects that state. The done button either returns the
 * selection on the launching intent or, when moveSkillDetail is set, fetches the first selected
 * skill's profile and opens a detail screen.
 */
package com.zaldelor.activities.common

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView

import app.listeners.DismissClickListener
import app.listeners.FilterDismissListener
import app.listeners.FilterZoomTouchListener
import app.listeners.LoadMoreSkillsObserver
import app.listeners.SkillFilterClickListener
import app.listeners.SkillToggleClickListener
import app.listeners.ZoomTouchListener
import app.search.listeners.SlidingFilterPanel
import app.callbacks2.ResultCallback
import app.api.EntityQueryApi
import app.api.RetrofitFactory
import app.util.AppUtils
import app.util.GenericApis
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import com.google.android.material.bottomsheet.BottomSheetDialog

import com.zaldelor.BaseActivity
import com.zaldelor.R
import com.zaldelor.enumeration.SkillStatusType
import com.zaldelor.enumeration.SkillTypeEnum
import com.zaldelor.model.`object`.GetSkillsListResponse
import com.zaldelor.model.`object`.Skill
import com.zaldelor.model.`object`.SkillCategoryInfo
import com.zaldelor.model.`object`.SkillProfileInfo
import com.zaldelor.model.response.ExamProfileInfo
import com.wefika.flowlayout.FlowLayout

import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

/**
 * Activity that picks skills. It is its own click handler for the header, search-clear,
 * bottom-card and done views, and it exposes its state as public members so the external listeners
 * can work on it.
 */
class FilterSelectorsActivity : BaseActivity(), View.OnClickListener {

    /**
     * If the category slider is open, a back press only closes it and the screen stays. Otherwise
     * the activity finishes with a right-to-left transition animation.
     */
    override fun onBackPressed() {
        if (skillCategoryFilterSlider.visible) {
            skillCategoryFilterSlider.hide()

        } else {
            if (intent.getBooleanExtra("showTransition", true)) {
                super.onBackPressed()
                AppUtils.animateRightToLeft(activity)

            } else if (intent.getBooleanExtra("showTransition", true)) {
                super.onBackPressed()
                AppUtils.animateRightToLeft(activity)
            } else {
                super.onBackPressed()
                AppUtils.animateRightToLeft(activity)
            }
        }
    }

    /**
     * Skills the user has chosen. It starts from the "selectedSkills" extra, and the done button
     * returns it under the same key. Membership checks use Skill equality, which is why
     * deselectUnselectedSkills builds a Skill from just an id to probe it.
     */
    var selectedSkills = HashSet<Skill>()
    /**
     * Sent back under "removedSkills" only in multi-select mode. This class only reads the set and
     * never adds to it.
     */
    var removedSkills = HashSet<Skill>()
    /**
     * Maps skillId to the chip of each highlighted skill. showSkills uses the map's size to place
     * highlighted chips at the front, and deselectUnselectedSkills drops entries whose skill is no
     * longer selected.
     */
    var skillViews = HashMap<String, View>()
    lateinit var genericApis: GenericApis
    /**
     * Current category. Its skillCategoryId is the categoryId filter for every search, and its
     * name labels the selector and the bottom bar.
     */
    var skillCategoryInfo: SkillCategoryInfo? = null
    /**
     * This activity typed as Activity, passed wherever a Context or Activity is needed, including
     * from inside anonymous callbacks.
     */
    val activity: Activity = this
    var skillType: SkillTypeEnum? = null
    /**
     * Skill whose skillId is passed as the skillId filter to every search and to the category
     * slider; an empty string is passed when it is null.
     */
    var programTypeFilter: Skill? = null
    lateinit var skillCategoryFilterSlider: SlidingFilterPanel
    /**
     * In multi-select mode the bottom card stays hidden, followed skills are highlighted when
     * skillStatusType is set, and removedSkills is added to the result.
     */
    var multiSelect: Boolean = false
    var skillStatusType: SkillStatusType? = null
    /**
     * Handler and runnable that together debounce typing: each text change cancels the pending run
     * and posts a new one 300 ms later.
     */
    var handler: Handler? = null
    var searchRunnable: Runnable? = null
    /**
     * Most recent page response. Its nextPageURL and skills list decide whether scrolling to the
     * bottom fetches another page.
     */
    var skillsResponse: GetSkillsListResponse? = null
    /**
     * True from the start of loadSkills until showSkills finishes or the search fails. It stops
     * the scroll listener from starting a page load meanwhile.
     */
    var loading = false
    var isPublic = true
    /**
     * Maximum number of selections, read from "maxLimit" with a default of 1. The bottom card
     * opens the review dialog only when this is above 1 and multiSelect is off.
     */
    var maxLimit = 1
    var programCategoryFilter: SkillCategoryInfo? = null
    /**
     * When true, the done button opens the detail screen of the first selected skill instead of
     * returning a result.
     */
    var moveSkillDetail: Boolean = false
    /**
     * The order of steps matters. Extras are read first because the labels, the slider and the
     * first search all depend on them. skillCategoryFilterSlider is lateinit, so it must be
     * assigned here before onBackPressed can touch it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setScreenInfo("Filter Selector", null)
        setContentView(R.layout.activity_filter_selectors)
        genericApis = GenericApis(activity)
        // Missing extras keep the defaults shown here: single select, limit 1, public, and no
        // detail navigation.
        multiSelect = intent.getBooleanExtra("multiSelect", false)
        maxLimit = intent.getIntExtra("maxLimit", 1)
        isPublic = intent.getBooleanExtra("isPublic", true)
        moveSkillDetail = intent.getBooleanExtra("moveSkillDetail", false)

        if (intent.hasExtra("skillStatusType")) {
            skillStatusType = intent.getSerializableExtra("skillStatusType") as? SkillStatusType
        }
        if (intent.hasExtra("skillType")) {
            skillType = intent.getSerializableExtra("skillType") as? SkillTypeEnum
        }
        if (intent.hasExtra("selectedSkills")) {
            // The incoming set is copied into the existing HashSet rather than replacing the
            // field, so later code keeps working on a mutable HashSet.
            selectedSkills.addAll(intent.getSerializableExtra("selectedSkills") as Set<Skill>)
        }
        if (intent.hasExtra("selectedCategory")) {
            skillCategoryInfo = intent.getSerializableExtra("selectedCategory") as? SkillCategoryInfo
        }
        if (intent.hasExtra("programCategoryFilter")) {
            programCategoryFilter = intent.getSerializableExtra("programCategoryFilter") as? SkillCategoryInfo
        }
        if (intent.hasExtra("programTypeFilter")) {
            programTypeFilter = intent.getSerializableExtra("programTypeFilter") as? Skill
        }

        // Sets the selector prompt and helper label for the skill type. Any other value leaves the
        // layout's own texts.
        if (skillType != null) {
            when (skillType) {

                SkillTypeEnum.ACADEMIC_SKILL -> {
                    findViewById<TextView>(R.id.selectorText).text = getString(R.string.select_stream)
                    findViewById<TextView>(R.id.helperText).text = getString(R.string.Academic_skill)
                }
                SkillTypeEnum.PROFESSION_SKILL -> {
                    findViewById<TextView>(R.id.selectorText).text = getString(R.string.select_stream)
                    findViewById<TextView>(R.id.helperText).text = getString(R.string.Professional_Skill)
                }
                SkillTypeEnum.PROGRAM_SKILL -> {
                    findViewById<TextView>(R.id.selectorText).text = getString(R.string.select_education_level)
                    findViewById<TextView>(R.id.helperText).text = getString(R.string.Program_skill)
                    findViewById<EditText>(R.id.inputSearch).hint = "Search Program "
                }
                SkillTypeEnum.EXAM_SKILL -> {
                    findViewById<TextView>(R.id.selectorText).text = getString(R.string.select_stream)
                    findViewById<TextView>(R.id.helperText).text = getString(R.string.Exam_Skill)
                }
                else -> {}
            }
        }

        // A preselected category's name overrides the type prompt set just above.
        if (skillCategoryInfo != null) {
            findViewById<TextView>(R.id.selectorText).text = skillCategoryInfo?.skillCategory
        }
        findViewById<TextView>(R.id.helperText).visibility = View.VISIBLE
        // Builds the category panel on the stream_filter view, passing the same type, visibility
        // and filter ids the searches use; absent filters become empty strings.
        skillCategoryFilterSlider = SlidingFilterPanel(activity, skillType, findViewById(R.id.stream_filter), isPublic,
                programTypeFilter?.skillId ?: "", programCategoryFilter?.skillCategoryId ?: "")
        skillCategoryFilterSlider.topMargin = 0

        findViewById<AppCompatTextView>(R.id.done_button).setOnClickListener(this)
        findViewById<TextView>(R.id.selectorText).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.selectorArrow).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.back_button).setOnClickListener(this)
        findViewById<CardView>(R.id.bottom_card).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.search_clear).setOnClickListener(this)

        // Runs before the first load so that any preselected skills or category show on the bottom
        // card straight away.
        updateBottomBar()
        // The first load uses empty search text, so it lists skills filtered only by type,
        // category and program filter.
        loadSkills(skillType, "", skillCategoryInfo?.skillCategoryId ?: "", programTypeFilter?.skillId ?: "")
        handler = Handler()
        // Debounced search. It loads only when the field is empty or longer than two characters.
        // For example, "ab" triggers nothing, "abc" searches, and clearing the field reloads the
        // unfiltered list. After a load it hides the clear icon.
        searchRunnable = Runnable {
            val s: String = (findViewById<EditText>(R.id.inputSearch)).text.toString()
            if (s.isEmpty() || (s.length > 2)) {
                loadSkills(skillType, s.trim(), skillCategoryInfo?.skillCategoryId ?: "", programTypeFilter?.skillId
                        ?: "")
                findViewById<AppCompatImageView>(R.id.search_clear).visibility = View.GONE
            }
        }
        (findViewById<AppCompatImageView>(R.id.search_clear)).visibility = View.GONE
        // Infinite scroll. It triggers when the scroll position reaches the end of the last child
        // while moving down. For example, with content 3000 px tall in a 1200 px viewport, it
        // fires once scrollY reaches 1800. It fetches only when no load is running and the last
        // response had skills and a non-empty nextPageURL.
        findViewById<NestedScrollView>(R.id.scrollView).setOnScrollChangeListener { _: NestedScrollView,_: Int,
                                                                                    scrollY: Int, _: Int,
                                                                                    oldScrollY: Int ->
            if (findViewById<NestedScrollView>(R.id.scrollView).getChildAt(
                            findViewById<NestedScrollView>(R.id.scrollView).childCount - 1) != null) {
                val v: View = (findViewById<NestedScrollView>(R.id.scrollView).getChildAt(
                        findViewById<NestedScrollView>(R.id.scrollView).childCount - 1))
                if ((scrollY >= v.measuredHeight - findViewById<NestedScrollView>(R.id.scrollView).measuredHeight)
                        && (scrollY > oldScrollY)
                ) {
                    if (!loading) {
                        if ((skillsResponse != null) && skillsResponse?.skills!!.isNotEmpty()) {
                            if (skillsResponse?.nextPageURL!!.isNotEmpty()) {
                                skillsResponse?.nextPageURL
                                if (!((skillsResponse?.nextPageURL).isNullOrEmpty())) {
                                    // Requests the next page with a 20000 ms timeout, running the
                                    // network call on the io scheduler and delivering to the
                                    // observer on the main thread. The observer receives this
                                    // activity.
                                    CompositeDisposable().add(RetrofitFactory.createRetrofitWithTimeout(activity, 20000L)
                                            .create(EntityQueryApi::class.java)
                                            .getSkillsList(skillsResponse?.nextPageURL ?: "")
                                            .subscribeOn(Schedulers.io()) // network request thread
                                            .observeOn(AndroidSchedulers.mainThread()) // main thread
                                            .subscribeWith(LoadMoreSkillsObserver(this@FilterSelectorsActivity)))
                                } else {
                                    findViewById<View>(R.id.load_more).visibility = View.GONE
                                }
                            }
                        }
                    }
                }
            }
        }

        // Pressing the keyboard's search action cancels any pending debounced run and searches at
        // once. Here any text length is allowed, even one or two characters. It then hides the
        // keyboard and returns true to consume the action.
        findViewById<EditText>(R.id.inputSearch).setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (searchRunnable != null && handler != null) handler?.removeCallbacks(searchRunnable!!)
                loadSkills(skillType, v.text.toString().trim(), skillCategoryInfo?.skillCategoryId
                        ?: "", programTypeFilter?.skillId ?: "")
                AppUtils.hideKeyboard(activity)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        // Each edit restarts the 300 ms debounce, so a burst of typing produces only one search,
        // for the final text.
        findViewById<EditText>(R.id.inputSearch).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if (searchRunnable != null && handler != null) {
                    handler?.removeCallbacks(searchRunnable!!)
                }
                if (handler != null && searchRunnable != null) {
                    handler?.postDelayed(searchRunnable!!, 300)
                }
                // p3 is the number of characters inserted by this change, so any deletion hides
                // the clear icon even when text remains, and any insertion shows it.
                if (p3 == 0) {
                    findViewById<AppCompatImageView>(R.id.search_clear).visibility = View.GONE
                } else {
                    findViewById<AppCompatImageView>(R.id.search_clear).visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(p0: Editable?) {
            }

        })

        recordLoadTime()
    }

    /**
     * Builds a type list holding at most one entry, marks loading, and shows the spinner. It then
     * asks searchSkills for matching skills. On success the response is stored for paging, and
     * showSkills replaces every chip and clears loading. On error the spinner is hidden, loading
     * is cleared, and the message is shown as a toast.
     */
    fun loadSkills(skillType: SkillTypeEnum?, text: String, categoryId: String, skillId: String) {
        val skillTypeList: ArrayList<SkillTypeEnum> = ArrayList()
        if (skillType != null)
            skillTypeList.add(skillType)

        loading = true
        (findViewById<View>(R.id.load_more)).visibility = View.VISIBLE
        CompositeDisposable().add(genericApis.searchSkills(text, categoryId, skillId, skillStatusType, isPublic,
                object : ResultCallback {
                    override fun onError(e: Throwable) {
                        (findViewById<View>(R.id.load_more)).visibility = View.GONE
                        loading = false
                        AppUtils.showToast(activity, e.localizedMessage ?: e.toString())
                    }

                    override fun onSuccess(response: Any) {
                        // Stored before showSkills runs so that the scroll listener pages from
                        // this response's nextPageURL.
                        skillsResponse = response as GetSkillsListResponse
                        (findViewById<View>(R.id.load_more)).visibility = View.GONE
                        showSkills(true, skillsResponse!!)
                        if (skillsResponse!!.skills!!.size == 0 && text.length > 3) {
                            // no extra handling for a search without results
                        }
                    }
                }, skillTypeList))
    }

    /**
     * Adds one chip per skill in the response. With deleteExisting true, it first removes every
     * chip and empties skillViews. A chip is a LinearLayout wrapping a TextView, with the Skill
     * stored as its tag for the listeners.
     */
    fun showSkills(deleteExisting: Boolean, response: GetSkillsListResponse) {
        if (deleteExisting) {
            findViewById<FlowLayout>(R.id.skillFlowLayout).removeAllViewsInLayout()
            skillViews.clear()
        }
        // One params object is shared by all chips: 0 dp left margin and 10 dp top, right and
        // bottom margins.
        val layoutParams: FlowLayout.LayoutParams = FlowLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        layoutParams.setMargins(AppUtils.dipToPxInt(0, activity!!), AppUtils.dipToPxInt(10, activity!!),
                AppUtils.dipToPxInt(10, activity!!), AppUtils.dipToPxInt(10, activity!!))

        for (item in response.skills!!) {
            val parentLayout = android.widget.LinearLayout(activity)

            val textView = TextView(activity)
            val lp: android.widget.LinearLayout.LayoutParams = android.widget.LinearLayout.LayoutParams(
                    android.widget.LinearLayout.LayoutParams.WRAP_CONTENT,
                    android.widget.LinearLayout.LayoutParams.WRAP_CONTENT)

            lp.setMargins(AppUtils.dipToPxInt(5, activity!!), AppUtils.dipToPxInt(4, activity!!),
                    AppUtils.dipToPxInt(5, activity!!), AppUtils.dipToPxInt(4, activity!!))

            textView.layoutParams = lp
            textView.setTextColor(ContextCompat.getColor(activity!!, R.color.textprofession))
            textView.textSize = 15.0F
            textView.text = item.skillName
            textView.setBackgroundColor(
                    ContextCompat.getColor(activity!!,
                            android.R.color.transparent))
            textView.compoundDrawablePadding = AppUtils.dipToPxInt(5, activity!!)
            textView.gravity = Gravity.CENTER
            textView.setTextColor(ContextCompat.getColor(activity!!, R.color.textprofession))

            parentLayout.addView(textView)
            parentLayout.gravity = Gravity.CENTER
            parentLayout.tag = item

            parentLayout.layoutParams = layoutParams

            // Because && binds tighter than ||, a chip is highlighted when the skill is already
            // selected, or when multiSelect is on, skillStatusType is set, and the skill is
            // followed.
            if (selectedSkills.contains(item) || multiSelect && skillStatusType != null && item.followStatus) {
                parentLayout.background = activity!!.getDrawable(R.drawable.rectangle_text_border_blue_no_padding)
                textView.setTextColor(ContextCompat.getColor(activity!!, android.R.color.white))
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tik, 0, 0, 0)
                // The chip is recorded before it is inserted, so index size − 1 puts highlighted
                // chips at the front in arrival order. The first goes to index 0 and the second to
                // index 1, ahead of all plain chips.
                skillViews[item.skillId] = parentLayout
                findViewById<FlowLayout>(R.id.skillFlowLayout).addView(parentLayout, skillViews.size - 1)
            } else {
                parentLayout.background = activity!!.getDrawable(R.drawable.rectangle_text_border)
                textView.setTextColor(ContextCompat.getColor(activity!!, R.color.textprofession))
                // Plain chips are appended after every chip already present.
                findViewById<FlowLayout>(R.id.skillFlowLayout).addView(parentLayout)
            }
            // Every chip, highlighted or not, gets the same touch and click listeners, and each
            // listener receives this activity.
            parentLayout.setOnTouchListener(ZoomTouchListener(this))
            parentLayout.setOnClickListener(SkillToggleClickListener(this))
        }
        // Clears the guard only after all chips are added, so the scroll listener cannot page
        // while the list is being rebuilt.
        loading = false
    }


    /**
     * Picks one of four bottom-card states. Multi-select always hides it. Otherwise, selected
     * skills show their names or a count, a chosen category alone shows an "All …" label, and with
     * neither the card is hidden and its text cleared. The done button turns blue only when skills
     * are selected.
     */
    fun updateBottomBar() {

        if (multiSelect) {
            findViewById<CardView>(R.id.bottom_card).visibility = View.GONE
        } else if (selectedSkills.isNotEmpty()) {
            findViewById<CardView>(R.id.bottom_card).visibility = View.VISIBLE

            // With one selection this is that skill's name. With more than one it is replaced by a
            // count, for example 3 selected programs give "3 Program Selected" and 2 exam skills
            // give "2 Skills Selected".
            var selectSkillText = selectedSkills.iterator().next().skillName
            if (selectedSkills.size > 1) {
                selectSkillText =
                        when (skillType) {
                            SkillTypeEnum.PROFESSION_SKILL -> {
                                selectedSkills.size.toString() + " Skills Selected"
                            }
                            SkillTypeEnum.PROGRAM_SKILL -> {
                                selectedSkills.size.toString() + " Program Selected"
                            }
                            null -> {
                                selectedSkills.size.toString() + " Skills Selected"
                            }
                            SkillTypeEnum.ACADEMIC_SKILL -> {
                                selectedSkills.size.toString() + " Skills Selected"
                            }
                            SkillTypeEnum.EXAM_SKILL -> {
                                selectedSkills.size.toString() + " Skills Selected"
                            }
                        }
            }
            findViewById<TextView>(R.id.selectedSkillsText).text = selectSkillText
            findViewById<AppCompatTextView>(R.id.done_button).setTextColor(ContextCompat.getColor(activity!!,
                    R.color.gocheck_blue))

        } else if (skillCategoryInfo != null) {
            findViewById<CardView>(R.id.bottom_card).visibility = View.VISIBLE
            // For example, with category "Science" this shows "All Science Programs" for the
            // program type and "All Science Skills" for any other type or for no type.
            when (skillType) {
                SkillTypeEnum.PROFESSION_SKILL -> {
                    findViewById<TextView>(R.id.selectedSkillsText).text =
                            "All " + skillCategoryInfo?.skillCategory + " Skills"
                }
                SkillTypeEnum.PROGRAM_SKILL -> {
                    findViewById<TextView>(R.id.selectedSkillsText).text =
                            "All " + skillCategoryInfo?.skillCategory + " Programs"
                }
                null -> {
                    findViewById<TextView>(R.id.selectedSkillsText).text =
                            "All " + skillCategoryInfo?.skillCategory + " Skills"
                }
                SkillTypeEnum.ACADEMIC_SKILL -> {
                    findViewById<TextView>(R.id.selectedSkillsText).text =
                            "All " + skillCategoryInfo?.skillCategory + " Skills"
                }
                SkillTypeEnum.EXAM_SKILL -> {
                    findViewById<TextView>(R.id.selectedSkillsText).text =
                            "All " + skillCategoryInfo?.skillCategory + " Skills"
                }
            }
            findViewById<AppCompatTextView>(R.id.done_button).setTextColor(ContextCompat.getColor(activity!!,
                    R.color.gocheck_black))
        } else {
            findViewById<CardView>(R.id.bottom_card).visibility = View.GONE
            findViewById<TextView>(R.id.selectedSkillsText).text = ""
            findViewById<AppCompatTextView>(R.id.done_button).setTextColor(ContextCompat.getColor(activity!!,
                    R.color.gocheck_black))
        }
    }


    /**
     * Routes clicks from the views registered in onCreate by their ids.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.back_button -> {
                onBackPressed()
            }

            R.id.search_clear -> {
                // Emptying the field fires the TextWatcher, whose debounced run sees empty text
                // and reloads the full list.
                findViewById<EditText>(R.id.inputSearch).setText("")
            }

            R.id.selectorText, R.id.selectorArrow -> {
                // The chosen category becomes current and the list reloads. The current search
                // text is kept, but the program filter is taken from programTypeFilter, so both
                // remain applied.
                skillCategoryFilterSlider.show(object : SlidingFilterPanel.CategorySelectListener {
                    override fun onCategorySelected(category: SkillCategoryInfo) {
                        skillCategoryInfo = category
                        findViewById<TextView>(R.id.selectorText).text = category.skillCategory
                        findViewById<TextView>(R.id.helperText).visibility = View.VISIBLE
                        loadSkills(skillType, findViewById<EditText>(R.id.inputSearch).text.toString().trim(),
                                category.skillCategoryId, programTypeFilter?.skillId ?: "")
                        updateBottomBar()
                    }
                })
            }

            R.id.bottom_card -> {
                // The review dialog opens only in single-select mode with a limit above 1. It
                // shows one highlighted chip per selected skill, and tapping the card does nothing
                // otherwise.
                if (!multiSelect && maxLimit > 1) {
                    val dialogView = LayoutInflater.from(activity)
                            .inflate(R.layout.skill_select_bottom_dialog, LinearLayout(activity), false)
                    val closeDialogArrow = dialogView.findViewById<ImageView>(R.id.closeDialogArrow)
                    // views of the bottom dialog layout, looked up by their raw ids
                    val dialogFlowLayout = dialogView.findViewById<FlowLayout>(2131296876)
                    val dialogText = dialogView.findViewById<TextView>(2131297221)
                    val layoutParams: FlowLayout.LayoutParams = FlowLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
                    layoutParams.setMargins(AppUtils.dipToPxInt(0, activity), AppUtils.dipToPxInt(10, activity),
                            AppUtils.dipToPxInt(10, activity), AppUtils.dipToPxInt(10, activity))
                    val lp: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT)
                    lp.setMargins(AppUtils.dipToPxInt(5, activity), AppUtils.dipToPxInt(4, activity),
                            AppUtils.dipToPxInt(5, activity), AppUtils.dipToPxInt(4, activity))

                    for (item in selectedSkills) {
                        val parentLayout = LinearLayout(activity)
                        val textView = TextView(activity)
                        textView.layoutParams = lp
                        textView.setTextColor(ContextCompat.getColor(activity, R.color.textprofession))
                        textView.textSize = 15.0F
                        textView.text = item.skillName
                        textView.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.transparent))
                        textView.compoundDrawablePadding = AppUtils.dipToPxInt(5, activity)
                        textView.gravity = Gravity.CENTER
                        textView.setTextColor(ContextCompat.getColor(activity, R.color.textprofession))

                        parentLayout.addView(textView)
                        parentLayout.gravity = Gravity.CENTER
                        parentLayout.tag = item
                        dialogFlowLayout.addView(parentLayout)
                        parentLayout.layoutParams = layoutParams

                        if (!selectedSkills.contains(item)) {
                            parentLayout.background = activity.getDrawable(R.drawable.rectangle_text_border)
                            textView.setTextColor(ContextCompat.getColor(activity, R.color.textprofession))
                        } else {
                            parentLayout.background =
                                    activity.getDrawable(R.drawable.rectangle_text_border_blue_no_padding)
                            textView.setTextColor(ContextCompat.getColor(activity, android.R.color.white))
                            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tik, 0, 0, 0)
                        }
                        // The dialog chips get their own listeners. The click listener also
                        // receives the dialog's text view.
                        parentLayout.setOnTouchListener(FilterZoomTouchListener(this))
                        parentLayout.setOnClickListener(SkillFilterClickListener(this, dialogText))
                    }
                    val dialog = BottomSheetDialog(activity)
                    dialog.setContentView(dialogView)
                    // The dismiss listener receives this activity, and the close arrow dismisses
                    // the dialog through the listener it is given.
                    dialog.setOnDismissListener(FilterDismissListener(this))
                    closeDialogArrow.setOnClickListener(DismissClickListener(dialog))
                    dialog.show()
                }
            }

            R.id.done_button -> {
                // The detail route needs at least one selection. HashSet iteration order decides
                // which skill is used when several are selected.
                if (moveSkillDetail && selectedSkills.size > 0) {
                    val skill: Skill = selectedSkills.iterator().next()
                    // Exam skills are fetched as an exam profile and all other types as a skill
                    // profile. Each success opens the matching detail intent with a fade-in
                    // transition and finishes this screen.
                    if (SkillTypeEnum.EXAM_SKILL == skill.skillType) {
                        CompositeDisposable().add(genericApis.getShareExam(skill.skillId,
                                object : ResultCallback {
                                    override fun onError(e: Throwable) {
                                    }

                                    override fun onSuccess(response: Any) {
                                        startActivity(SkillDetailActivity.IntentFactory.getExamIntent(activity!!, response as ExamProfileInfo))
                                        activity!!.overridePendingTransition(R.anim.fade_in_center, R.anim.no_transition)
                                        finish()
                                    }
                                }))
                    } else {
                        CompositeDisposable().add(genericApis.getSharedSkill(skill.skillId,
                                object : ResultCallback {
                                    override fun onError(e: Throwable) {
                                    }

                                    override fun onSuccess(response: Any) {
                                        startActivity(SkillDetailActivity
                                                .IntentFactory.getSkillIntent(activity!!, response as SkillProfileInfo))
                                        activity!!.overridePendingTransition(R.anim.fade_in_center,
                                                R.anim.no_transition)
                                        finish()

                                    }
                                }))
                    }
                } else {

                    // The result is written onto the intent that launched this activity and
                    // returned with RESULT_OK. The category is added only when one is set, and
                    // removedSkills only in multi-select mode.
                    intent.putExtra("selectedSkills", selectedSkills as Serializable)
                    if (skillCategoryInfo != null)
                        intent.putExtra("selectedCategory", skillCategoryInfo as Serializable)
                    if (multiSelect)
                        intent.putExtra("removedSkills", removedSkills as Serializable)
                    setResult(Activity.RESULT_OK, intent)
                    onBackPressed()
                }
            }
        }
    }


    /**
     * Resets every highlighted chip whose skill is no longer in selectedSkills to the plain style
     * without the tick icon. It then drops those chips from skillViews. The ids are collected
     * first and removed afterwards, because removing keys while iterating the map's key set would
     * throw ConcurrentModificationException.
     */
    fun deselectUnselectedSkills(activity: FilterSelectorsActivity) {
        val removed = HashSet<String>()
        for (skillId in skillViews.keys) {
            if (!selectedSkills.contains(Skill(skillId))) {
                val parentLayout = (skillViews[skillId] as android.widget.LinearLayout)
                // Index 0 is the TextView that showSkills adds as the chip's only child.
                val textView = parentLayout.getChildAt(0) as TextView
                parentLayout.background = ContextCompat.getDrawable(this.activity!!, R.drawable.rectangle_text_border)
                textView.setTextColor(ContextCompat.getColor(this.activity!!, R.color.textprofession))
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                removed.add(skillId)
            }
        }
        for (key in removed) {
            skillViews.remove(key)
        }
    }

    companion object {
        val TAG: String = FilterSelectorsActivity::class.java.simpleName

        /**
         * Builds the launch intent for single-select use with the extras onCreate reads. Null
         * arguments are left out, so onCreate keeps its defaults, and multiSelect is never set, so
         * it stays false. topSkill is stored under "programTypeFilter".
         */
        @JvmStatic
        fun createIntent(activity: Activity, skillTypeEnum: SkillTypeEnum?,
                         selectedSkills: Set<Skill>?, skillCategoryInfo: SkillCategoryInfo?,
                         programCategoryFilter: SkillCategoryInfo?, topSkill: Skill?,
                         maxLimit: Int, isPublic: Boolean): Intent {
            val intent: Intent =
                    Intent(activity, FilterSelectorsActivity::class.java)
            intent.putExtra("maxLimit", maxLimit)
            intent.putExtra("isPublic", isPublic)
            if (skillTypeEnum != null)

            {
                intent.putExtra("skillType", skillTypeEnum)

            }
            if (skillCategoryInfo != null) {
                intent.putExtra("selectedCategory", skillCategoryInfo)

            }

            if (programCategoryFilter != null)

            {
                intent.putExtra("programCategoryFilter", programCategoryFilter)

            }

            if (selectedSkills != null) {
                intent.putExtra("selectedSkills", selectedSkills as Serializable)

            }

            if (topSkill != null)

            {
                intent.putExtra("programTypeFilter", topSkill)

            }
            return intent
        }

        /**
         * Builds a launch intent that sets only the multiSelect flag, the type and the status
         * filter. maxLimit therefore defaults to 1, isPublic to true, and there are no preselected
         * skills or category.
         */
        fun createMultiSelectIntent(
            activity: Activity, skillType: SkillTypeEnum?,
            multiSelect: Boolean,
            skillStatusType: SkillStatusType?

        ): Intent {
            val intent =
                    Intent(activity, FilterSelectorsActivity::class.java)
            intent.putExtra("multiSelect", multiSelect)
            if (skillType != null) {
                intent.putExtra("skillType", skillType)
            }
            if (skillStatusType != null) {
                intent.putExtra("skillStatusType", skillStatusType)
            }
            return intent
        }
    }
}
