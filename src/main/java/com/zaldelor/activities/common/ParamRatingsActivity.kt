/*
 * Shows a RecommendationFragment for the item given in the intent, with a back button and a
 * floating button that opens WriteRecommendActivity for the same item. onCreate reads the
 * profileEntity and itemId extras. It reuses a fragment already registered under the PARAM_RATING
 * tag or creates one with those two arguments, then places it in ratings_container. Every activity
 * result is forwarded to that fragment.
 */
package com.zaldelor.activities.common

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import app.recommend.RecommendationFragment
import app.util.AppUtils

import com.zaldelor.BaseActivity
import com.zaldelor.R
import com.zaldelor.activities.business.WriteRecommendActivity
import com.zaldelor.model.`object`.ProfileNode
import com.google.android.material.floatingactionbutton.FloatingActionButton

class ParamRatingsActivity : BaseActivity(), View.OnClickListener {

    private var ratingFragment: RecommendationFragment? = null

    var profileNode: ProfileNode? = null

    private var itemId: String? = null

    private val activity = this

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenName = "Program Insight"
        calledActivity = activity

        setContentView(R.layout.activity_program_ratings)

        // The caller must pass a ProfileNode under profileEntity; the non-null cast throws
        // otherwise.
        profileNode = intent.getSerializableExtra("profileEntity") as ProfileNode
        itemId = intent.getStringExtra("itemId")

        // Without an itemId, no fragment is added and the screen stays empty.
        itemId?.let { node ->

            ratingFragment = supportFragmentManager.findFragmentByTag(
                "PARAM_RATING"
            ) as RecommendationFragment?

            if (ratingFragment == null) {

                val fragment = RecommendationFragment()
                val args = Bundle()
                args.putSerializable("profileEntity", profileNode!!)
                args.putString("itemId", node)
                fragment.arguments = args
                ratingFragment = fragment
            }

            // commitAllowingStateLoss lets the replace go through even after the state has been
            // saved.
            supportFragmentManager.beginTransaction().apply {
                replace(
                    R.id.ratings_container,
                    ratingFragment!!,
                    "PARAM_RATING"
                )
            }.commitAllowingStateLoss()
        }

        val mAppBackButton = findViewById<AppCompatImageView>(R.id.back_button)
        mAppBackButton.setOnClickListener(this)

        val writeReview = findViewById<FloatingActionButton>(R.id.fab)
        writeReview.setOnClickListener(this)

        recordLoadTime()

    }

    /**
     * Plays a right-to-left transition after the default back handling.
     */
    public override fun onBackPressed() {
        super.onBackPressed()
        AppUtils.animateRightToLeft(activity)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.back_button -> {

                onBackPressed()
            }
            R.id.fab -> {
                //check for writeReview
                if (!itemId.isNullOrEmpty()) {
                    startActivityForResult(
                        WriteRecommendActivity.createIntent(activity, profileNode!!, itemId!!),
                        5
                    )

                    AppUtils.animateLeftToRight(activity)
                }
            }
        }
    }

    /**
     * Passes every result, including code 5 from the write screen, on to the fragment.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        ratingFragment?.let {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

}
