/*
 * Shows the current user's suggested programs in an animated list. onCreate shows the progress
 * bar, hides the list and builds the adapter inside an AdapterWrapper. It then posts a JSON body
 * with the app id, user id and token to getSuggestedPrograms on an IO thread.
 * SuggestedProgramsObserver passes the reply back on the main thread to the local ResultCallback,
 * which fills the adapter and swaps the progress bar for the list. The subscription is kept in
 * disposables, which onDestroy clears.
 */
package com.zaldelor.activities.user

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.ResultCallback
import app.callbacks.SuggestedProgramListAdapter
import app.util.AppUtils
import app.util.GenericApis
import app.core.util.SuggestedProgramsObserver
import app.recycler.animation.SlideItemAnimator
import app.recycler.animation.scale.AdapterWrapper
import app.util2.AppHelpers
import com.zaldelor.BaseActivity
import com.zaldelor.R
import com.zaldelor.model.response.business.Item.ItemFollowNode
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject

class SuggestNotificationInstitute : BaseActivity(), View.OnClickListener {

    companion object {
        @JvmStatic
        fun createIntent(activity: Activity): Intent {
            return Intent(activity, SuggestNotificationInstitute::class.java)
        }
    }

    val activity: SuggestNotificationInstitute = this

    private lateinit var genericApis: GenericApis
    private lateinit var instituteAdapter: SuggestedProgramListAdapter
    /**
     * Holds the request subscription so that onDestroy can clear it and stop results from reaching
     * the callback after the activity is destroyed.
     */
    private val disposables = CompositeDisposable()

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    override fun onBackPressed() {
        AppUtils.hideKeyboard(activity)
        super.onBackPressed()
        AppUtils.animateRightToLeft(activity)
    }

    override fun onClick(v: View) {
        AppUtils.disableTemporarily(v)
        when (v.id) {
            R.id.back -> onBackPressed()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_suggest_notification_institute)

        val progressBar = findViewById<ProgressBar>(R.id.progressBar)
        // The progress bar stays up and the list stays hidden until the callback's onSuccess or
        // onError swaps them.
        progressBar.visibility = View.VISIBLE
        val recyclerview = findViewById<RecyclerView>(R.id.recyclerview)
        recyclerview.visibility = View.GONE

        genericApis = GenericApis(activity)


        findViewById<AppCompatImageView>(R.id.back).setOnClickListener(this)

        // The adapter starts with an empty list, and the callback later fills its itemFollowNodes
        // in place. It gets its own CompositeDisposable, not the activity's disposables, so
        // onDestroy does not clear it.
        instituteAdapter = SuggestedProgramListAdapter(
            activity,
            ArrayList<ItemFollowNode>(),
            CompositeDisposable()
        )

        val adapterWrapper = AdapterWrapper(
            instituteAdapter
        )
        adapterWrapper.duration = 800

        findViewById<RecyclerView>(R.id.recyclerview).itemAnimator =
            SlideItemAnimator(DecelerateInterpolator(1.0f))
        findViewById<RecyclerView>(R.id.recyclerview).layoutManager = LinearLayoutManager(activity)
        findViewById<RecyclerView>(R.id.recyclerview).setHasFixedSize(true)
        AppHelpers.setLinearLayout(findViewById(R.id.recyclerview), "recyclerview", 1, false)
        // The RecyclerView holds the wrapper, while the callback changes and notifies the inner
        // instituteAdapter.
        findViewById<RecyclerView>(R.id.recyclerview).adapter = adapterWrapper

        val apis = genericApis
        val resultCallback = object :
            ResultCallback {
            override fun onSuccess(result: Any) {
                // This cast is unchecked, so a result of any other type throws ClassCastException
                // here on the main thread.
                val programArrayList = result as ArrayList<ItemFollowNode>
                // An empty or null list leaves the adapter's current items in place, which are
                // none on first load. A non-empty list replaces them all: 3 old items and 5 new
                // ones leave 5.
                if (!programArrayList.isNullOrEmpty()) {
                    instituteAdapter.itemFollowNodes.clear()
                    instituteAdapter.itemFollowNodes.addAll(programArrayList)
                    instituteAdapter.notifyDataSetChanged()
                }
                // This runs whether or not items arrived, so an empty reply still ends the loading
                // state.
                val progressBar = findViewById<ProgressBar>(R.id.progressBar)
                progressBar.visibility = View.GONE
                val recyclerview = findViewById<RecyclerView>(R.id.recyclerview)
                recyclerview.visibility = View.VISIBLE
            }

            // A failure only ends the loading state, and the list is shown with whatever it held,
            // which on first load is nothing.
            override fun onError(e: Throwable) {
                val errorMessage = e.message
                val progressBar = findViewById<ProgressBar>(R.id.progressBar)
                progressBar.visibility = View.GONE
                val recyclerview = findViewById<RecyclerView>(R.id.recyclerview)
                recyclerview.visibility = View.VISIBLE
            }
        }

        // Loads the suggested programs for the current user
        val requestObject = JSONObject()
        // A JSONException is only logged, and the request is still sent with whatever fields were
        // put before it.
        try {
            requestObject.put("appId", apis.appId)
            requestObject.put("userId", apis.userId)
            requestObject.put("userToken", apis.userToken)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        AppHelpers.logRequest("getSuggestedProgramsApi ", requestObject)
        // The call runs on the IO scheduler and delivers on the main thread, because the callback
        // changes views.
        val disposable = apis.userApiService.getSuggestedPrograms(
            apis.userId,
            requestObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(SuggestedProgramsObserver(apis, resultCallback))
        disposables.add(disposable)


    }
}
