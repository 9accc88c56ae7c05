package com.zaldelor.activities.explore

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView

import app.api.ApiService
import app.api.RetrofitFactory
import app.util.AppUtils
import app.util.GenericApis
import app.util.PreferenceStore

import com.google.gson.Gson
import com.zaldelor.BaseActivity
import com.zaldelor.GoCheckApplication
import com.zaldelor.R
import com.zaldelor.enumeration.ActivityKeySet
import com.zaldelor.enumeration.ActivityTypeEnum
import com.zaldelor.model.request.CreateActivityRequest
import com.zaldelor.model.response.activities.ActivityInfo

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.schedulers.Schedulers

import java.util.HashMap
import java.util.Locale

/**
 * Reposts an activity (post, article, event, job) to the user's own feed with a text (an empty one
 * is refused, as a comment is). The activity comes as a Serializable under "activityInfo" or as its
 * Gson form under "activityInfoValue". After a successful repost the result carries the activity
 * under "activityInfo" and "updatedActivityInfo" with its repost count raised by one.
 */
class RePostActivity : BaseActivity(), View.OnClickListener {

    private val activity: Activity = this
    private val gson = Gson()
    private val disposables = CompositeDisposable()
    private var activityInfo: ActivityInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenName = "Repost"
        calledActivity = activity
        setContentView(R.layout.activity_repost)

        activityInfo = when {
            intent.hasExtra("activityInfo") -> intent.getSerializableExtra("activityInfo") as? ActivityInfo
            intent.hasExtra("activityInfoValue") -> gson.fromJson(intent.getStringExtra("activityInfoValue"), ActivityInfo::class.java)
            else -> null
        }
        // Nothing can be reposted without the activity.
        if (activityInfo == null) {
            finish()
            return
        }
        findViewById<TextView>(R.id.repost_title).text = activityInfo!!.activityTitle
        findViewById<TextView>(R.id.repost_description).text = activityInfo!!.activityDescription

        findViewById<View>(R.id.repost_back).setOnClickListener(this)
        findViewById<View>(R.id.repost_button).setOnClickListener(this)
        recordLoadTime()
    }

    override fun onClick(view: View) {
        AppUtils.disableTemporarily(view)
        when (view.id) {
            R.id.repost_back -> onBackPressed()
            R.id.repost_button -> if (findViewById<EditText>(R.id.repost_edittext).text.isBlank()) AppUtils.showToast(activity, "Comments Cannot be empty") else repost(view)
        }
    }

    /**
     * The repost is made by the signed-in user. The button stays disabled while the request runs
     * and is enabled again on failure.
     */
    private fun repost(button: View) {
        val info = activityInfo ?: return
        val preferences = PreferenceStore(activity)
        val params = HashMap<String, Any?>()
        params["userId"] = preferences.userId
        params["userToken"] = preferences.userToken
        params["appId"] = GoCheckApplication.getInstance().appId
        params["activityDescription"] = findViewById<EditText>(R.id.repost_edittext).text.toString()
        button.isEnabled = false
        val service = RetrofitFactory.createRetrofit(activity).create(ApiService::class.java)
        // a share from ShareDialog (a profile, institute, program or exam: no activity yet) is posted
        // as CreateActivity posts one, of the share's type, on the shared id
        val posted = if (info.activityId == null) service.createActivity(info.shareId, CreateActivityRequest().apply {
            userId = preferences.userId
            userToken = preferences.userToken
            appId = GoCheckApplication.getInstance().appId
            activityType = ActivityTypeEnum.valueOf(info.activityType.uppercase(Locale.ENGLISH))
            activityTitle = info.activityTitle
            activityDescription = params["activityDescription"] as String
        }) else service.repostActivity(preferences.userId, info.activityId, GenericApis.jsonBody(gson.toJson(params)))
        disposables.add(posted
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableCompletableObserver() {
                override fun onComplete() {
                    if (info.activityStatistics == null) {
                        info.activityStatistics = HashMap()
                    }
                    val key = ActivityKeySet.REPOST_COUNT.value
                    info.activityStatistics[key] = (info.activityStatistics[key] ?: 0L) + 1
                    AppUtils.showToast(activity, "Reposted")
                    setResult(Activity.RESULT_OK, Intent().putExtra("activityInfo", info).putExtra("updatedActivityInfo", info))
                    finish()
                    AppUtils.animateRightToLeft(activity)
                }

                override fun onError(e: Throwable) {
                    button.isEnabled = true
                    AppUtils.showToast(activity, "Something went wrong. Please try after sometime")
                }
            }))
    }

    override fun onBackPressed() {
        super.onBackPressed()
        AppUtils.animateRightToLeft(activity)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    companion object {
        @JvmStatic
        fun createIntent(activity: Activity, activityInfo: ActivityInfo?): Intent {
            val intent = Intent(activity, RePostActivity::class.java)
            intent.putExtra("activityInfo", activityInfo)
            return intent
        }
    }
}
