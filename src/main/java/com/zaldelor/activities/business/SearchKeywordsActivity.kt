/*
 * Shows a keyword picker for one item category and sub-category, both read from the launching
 * intent along with the already selected keyword set. Each selected keyword is drawn as a
 * removable chip in a FlowLayout. An autocomplete field backed by SearchKeywordAdapter offers
 * suggestions, and picks go through SearchKeywordClickListener. Tapping update returns the
 * selected set to the caller as a result.
 */
package com.zaldelor.activities.business

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import app.adapters.SearchKeywordAdapter
import app.business.callbacks.SearchKeywordClickListener
import app.util.AppUtils
import com.zaldelor.R
import com.zaldelor.utils.customviews.DelayAutoCompleteTextView
import com.wefika.flowlayout.FlowLayout
import java.io.Serializable

/**
 * <p>
 *     Description : This Activity allows users to search keywords for a category
 * </p>
 *
 */
class SearchKeywordsActivity : AppCompatActivity(), View.OnClickListener {

    // Selected keywords set
    var selectedKeywords: MutableSet<String>? = null

    // Keyword adapter instance
    var keywordAdapter: SearchKeywordAdapter? = null

    // Item category passed by the caller
    private var itemCategoryInfo: String? = null

    // Sub item category passed by the caller
    private var subItemCategoryInfo: String? = null

    private val activity = this@SearchKeywordsActivity

    /**
     * <p>
     *     Description : Adds a removable view for the given keyword
     * </p>
     *
     */
    fun addKeywordView(keyword: String) {
        // Five dp of margin on every side, so two neighbouring chips sit 10 dp apart.
        val gap = AppUtils.dipToPxInt(5, activity)

        val child = View.inflate(activity, R.layout.keyword_layout, null)
        val params = FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT)
        params.setMargins(gap, gap, gap, gap)
        child.layoutParams = params

        val deleteButton = child.findViewById<ImageView>(R.id.delete_button)
        // The tag carries the keyword to the click handler below, which reads it back from the
        // clicked view.
        deleteButton.tag = keyword

        child.findViewById<ImageView>(R.id.delete_button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val keyword = v.tag as String
                // The lambda captures this exact chip, so only it is removed, even when several
                // chips show the same text.
                findViewById<FlowLayout>(R.id.flowlayout_container).removeView(child)
                // keywordAdapter is only set later in onCreate, but taps can only arrive after
                // onCreate returns, so it is non-null by then.
                keywordAdapter!!.selectedSuggestions.remove(keyword)
            }
        })

        findViewById<FlowLayout>(R.id.flowlayout_container).addView(child)
    }

    override fun onBackPressed() {
        super.onBackPressed()

        AppUtils.animateRightToLeft(activity)
        AppUtils.hideKeyboard(activity)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.back_button -> onBackPressed()

            R.id.search_close -> {

            }

            R.id.update -> {
                val intent = intent
                // The incoming intent is reused as the result data, so this put replaces the set
                // the caller passed in.
                intent.putExtra("selected_keywords", selectedKeywords as Serializable?)
                setResult(Activity.RESULT_OK, intent)
                // setResult must come first, because onBackPressed finishes the activity and the
                // result is read when it ends.
                onBackPressed()
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_keywords)

        subItemCategoryInfo = intent.getStringExtra("sub_item_category_info")
        itemCategoryInfo = intent.getStringExtra("item_category_info")
        // The caller must pass a Serializable set under this key, or this cast throws.
        selectedKeywords = intent.getSerializableExtra("selected_keywords") as MutableSet<String>

        for (keyword in selectedKeywords!!) {
            addKeywordView(keyword)
        }

        // A threshold of 1 and a zero delay ask for suggestions as soon as one character is typed.
        findViewById<DelayAutoCompleteTextView>(R.id.keyword_search).threshold = 1
        findViewById<DelayAutoCompleteTextView>(R.id.keyword_search).setAutoCompleteDelay(0)
        keywordAdapter = SearchKeywordAdapter(
                activity,
                itemCategoryInfo ?: "", subItemCategoryInfo ?: "", selectedKeywords!!
        )

        findViewById<DelayAutoCompleteTextView>(R.id.keyword_search).setAdapter(keywordAdapter)
        findViewById<DelayAutoCompleteTextView>(R.id.keyword_search)
                .setLoadingIndicator(findViewById<ProgressBar>(R.id.pb_loading_indicator))
        findViewById<DelayAutoCompleteTextView>(R.id.keyword_search).onItemClickListener = SearchKeywordClickListener(this)
        findViewById<AppCompatImageView>(R.id.back_button).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.search_close).setOnClickListener(this)
        findViewById<TextView>(R.id.update).setOnClickListener(this)
    }
}
