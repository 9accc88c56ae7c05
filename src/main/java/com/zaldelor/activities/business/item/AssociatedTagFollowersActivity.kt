/*
 * Shows a two-column grid of tags handed over by the caller. onCreate reads a set of MyTagInfo and
 * a TagInfo template from the intent, attaches a TagAdapter that starts with an empty list and
 * carries the template, and loads the set into it only when the set has entries. Back, from either
 * the hardware key or the back view, runs the normal back handling, then hides the keyboard and
 * plays the right-to-left transition.
 */
package com.zaldelor.activities.business.item

import android.app.Activity
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import app.adapters.TagAdapter
import app.util.AppUtils
import com.zaldelor.BaseActivity
import com.zaldelor.R
import com.zaldelor.model.`object`.TagInfo
import com.zaldelor.model.response.tags.MyTagInfo
import kotlinx.android.synthetic.main.activity_associated_tag_followers.*

class AssociatedTagFollowersActivity : BaseActivity() {
    internal var activity: Activity = this
    internal lateinit var adapter: TagAdapter
    internal lateinit var tagInfo: TagInfo

    override fun onBackPressed() {
        super.onBackPressed()
        AppUtils.hideKeyboard(activity)
        AppUtils.animateRightToLeft(activity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenName = "Associated Networks"
        calledActivity = this
        setContentView(R.layout.activity_associated_tag_followers)
        // The unchecked cast throws when the "business_tags" extra is missing, so every caller
        // must supply it, even as an empty set. An empty set leaves the grid empty.
        val myTagSet = intent.getSerializableExtra("business_tags") as Set<MyTagInfo>
        tagInfo = intent.getSerializableExtra("tagInfo") as TagInfo
        adapter = TagAdapter(activity, ArrayList())
        adapter.tagTemplate = tagInfo
        network_card.setHasFixedSize(true)
        network_card.layoutManager = GridLayoutManager(activity, 2)
        network_card.adapter = adapter
        network_card.isNestedScrollingEnabled = false
        // An empty set skips onTagsLoaded, so the adapter keeps the empty list it was created
        // with.
        if (!myTagSet.isEmpty()) {
            adapter.onTagsLoaded(ArrayList<MyTagInfo>(myTagSet))
        }
        back.setOnClickListener({ view -> onBackPressed() })
        recordLoadTime()
    }
}
