/*
 * Lets the user type text into create_post_edittext and post it, together with the profile's user
 * and profession ids, through GenericApis.activityImpression. The same text goes back to the
 * caller as the result extra "resultback". onCreate must run first: it builds genericApis and
 * reads both ids from the launching intent. onClick then handles the cancel and post buttons, and
 * both end in onBackPressed, which animates, hides the keyboard and finishes.
 */
package com.zaldelor.activities.user

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.util.AppUtils
import com.zaldelor.BaseActivity
import com.zaldelor.R
import app.util.GenericApis
import kotlinx.android.synthetic.main.activity_write_comment.*

//  This activity lets the user write a comment on a profile
class WriteCommentActivity : BaseActivity(), View.OnClickListener {

    // Filled from the intent in onCreate; the post branch uses !!, so this extra must be present
    // before posting.
    private var profileUserId: String? = null
    private var profileProfessionId: String? = null
    private val hostActivity: Activity = this
    // Assigned in onCreate, before any click can reach onClick.
    private lateinit var genericApis: GenericApis

    /*----
    onBackPressed
    ----*/
    override fun onBackPressed() {

        AppUtils.animateRightToLeft(hostActivity)
        AppUtils.hideKeyboardIfShown(hostActivity)
        finish()
    }

    /*----
    Click Listener
    ----*/
    override fun onClick(view: View) {

        // Runs before the id switch, so it applies to both the cancel and the post button.
        AppUtils.disableTemporarily(view)

        when (view.id) {

            //-----------------------------------
            // Back
            //-----------------------------------
            R.id.cancel -> onBackPressed()

            //-----------------------------------
            // Write Post
            //-----------------------------------
            R.id.post -> {

                // Only an exactly empty string is rejected; whitespace-only text such as "  "
                // passes and is posted.
                if ((create_post_edittext.text.toString() != "")) {

                    AppUtils.hideKeyboardIfShown(hostActivity)

                    genericApis.activityImpression(
                        profileUserId!!,
                        profileProfessionId!!,
                        create_post_edittext.text.toString()
                    )
                    // The job's page (request code 1) shows the text it gets back under "resultback".
                    setResult(Activity.RESULT_OK, Intent().putExtra("resultback", create_post_edittext.text.toString()))
                    // setResult has to come before this call, because onBackPressed calls finish,
                    // and the result is handed to the caller at that point.
                    onBackPressed()

                } else {
                    AppUtils.showToast(hostActivity, "Cannot post empty")
                }
            }
        }
    }

    /*----
    onCreate
    ----*/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_write_comment)
        screenName = "Write Comment"
        calledActivity = hostActivity
        genericApis = GenericApis(hostActivity)

        // getStringExtra gives null when the launcher did not put this key.
        profileUserId = intent.getStringExtra("profileUserId")
        profileProfessionId = intent.getStringExtra("profileProfessionId")

        cancel.setOnClickListener(this)
        post.setOnClickListener(this)

        recordLoadTime()
    }

}
