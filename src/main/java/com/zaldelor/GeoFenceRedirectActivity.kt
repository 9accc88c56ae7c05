/*
 * Screen opened from a geofence notification. It shows a progress bar over a semi-transparent
 * background and asks GenericApis for the profile of the business named by the "business_id"
 * extra, passing the reply to BusinessRedirectCallback. It also removes that business's geofence.
 * When a result for request code 1 comes back as RESULT_OK, it opens the home menu as a fresh task
 * and closes itself.
 */
package com.zaldelor

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import app.BusinessRedirectCallback
import app.util.GenericApis
import com.zaldelor.activities.common.MenuActivity
import com.zaldelor.enumeration.MenuType
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.TaskExecutors

class GeoFenceRedirectActivity : BaseActivity() {

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                val progressBar = findViewById<ProgressBar>(R.id.progressBar)
                progressBar.visibility = View.VISIBLE
                val intent = MenuActivity.createIntent(this, MenuType.HOME)
                // NEW_TASK combined with CLEAR_TASK drops every activity in the task, this one
                // included, so pressing back from the menu does not return here.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
                finish()
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_deep_link)
        findViewById<RelativeLayout>(R.id.root).setBackgroundColor(ContextCompat.getColor(this, R.color.semi_transparent))
        findViewById<RelativeLayout>(R.id.splash_layout).visibility = View.GONE
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE

        // The extra is required: when it is absent, the !! throws and the screen fails to start.
        val businessId = intent.getStringExtra("business_id")!!

        val genericApis = GenericApis(this)
        genericApis.getBusinessProfileInfo(
            businessId,
            BusinessRedirectCallback(this)
        )
        val client = LocationServices.getGeofencingClient(this)
        // The fence is removed by the business id, so it stops firing for this business; the
        // listeners below ignore both success and failure.
        val removeGeofences = client.removeGeofences(listOf(businessId))
        removeGeofences.addOnSuccessListener(TaskExecutors.MAIN_THREAD, VoidSuccessListener.getInstance())
        removeGeofences.addOnFailureListener(TaskExecutors.MAIN_THREAD, FailureListener.getInstance())
    }

    /**
     * One shared instance serves every result type. The cast in getInstance is unchecked, but it
     * holds because onSuccess never touches its argument.
     */
    private class VoidSuccessListener<TResult> : OnSuccessListener<TResult> {

        companion object {

            private val instance = VoidSuccessListener<Any?>()
            fun <TResult> getInstance(): OnSuccessListener<TResult> {
                return instance as OnSuccessListener<TResult>
            }
        }

        override fun onSuccess(aVoid: TResult) {
        }
    }

    private class FailureListener : OnFailureListener {

        companion object {

            private val instance = FailureListener()

            fun getInstance() : FailureListener{
                return instance
            }
        }

        override fun onFailure(e: Exception) {
        }
    }

    companion object {
        val TAG = GeoFenceRedirectActivity::class.java.simpleName
    }
}
