/*
 * Shows and manages the blog token for one business. On open it asks the backend for the current
 * token, fills the entity and token fields from the reply, and then lets the user copy either
 * field or request a new token. Requests run on the IO scheduler and deliver results on the main
 * thread through a BlogTokenObserver wrapping a ResultCallback. Each observer is kept in a
 * CompositeDisposable that onDestroy disposes. A new token is requested directly when the token
 * field is empty, but only after a confirmation dialog once a token is shown.
 */
package com.zaldelor.activities.common

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import app.callbacks2.ResultCallback
import app.listeners.BlogTokenClickListener
import app.util.AppUtils
import app.util.BlogTokenObserver
import app.util.GenericApis
import com.zaldelor.BaseActivity
import com.zaldelor.R
import com.zaldelor.model.`object`.BlogTokenResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject

class BlogTokenActivity : BaseActivity(), View.OnClickListener {
    /**
     * Comes from the businessId extra and is replaced by the entity id the server returns;
     * requestBlogToken needs it to be non-null.
     */
    var businessId: String? = null
    private var repository: GenericApis? = null
    private val disposables = CompositeDisposable()
    val activity: Activity = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity: Activity = this.activity
        screenName = "Blog Token"
        calledActivity = activity
        setContentView(R.layout.activity_blog_token)
        repository = GenericApis(this.activity)
        if (intent.hasExtra("businessId")) {
            businessId = intent.getStringExtra("businessId")
        }
        findViewById<AppCompatEditText>(R.id.entityEdittext).setText(businessId)
        // Runs with forceUpdate false to fetch the existing token. Without a businessId extra, the
        // !! in requestBlogToken throws here.
        requestBlogToken(false)
        findViewById<AppCompatImageView>(R.id.back).setOnClickListener(this)
        findViewById<ImageView>(R.id.copyEntity).setOnClickListener(this)
        findViewById<ImageView>(R.id.copyToken).setOnClickListener(this)
        findViewById<CardView>(R.id.generateToken).setOnClickListener(this)
        recordLoadTime()
    }

    /**
     * forceUpdate is passed through to the service call; onClick passes true when a new token is
     * wanted.
     */
    fun requestBlogToken(forceUpdate: Boolean) {
        val apis = repository!!
        val entityId = businessId!!
        val callback = object : ResultCallback {
            override fun onSuccess(data: Any?) {
                val response = data as BlogTokenResponse?
                businessId = response!!.entityId
                findViewById<AppCompatEditText>(R.id.entityEdittext).setText(businessId)
                findViewById<AppCompatEditText>(R.id.tokenEdittext).setText(response.blogToken)
            }

            override fun onError(error: Throwable) {
                AppUtils.showToast(activity, error.message ?: "Could not get blog token")
            }
        }
        // The JSON body carries the app id and the user's id and token, all read from GenericApis.
        val requestObject = JSONObject()
        try {
            requestObject.put("appId", apis.appId)
            requestObject.put("userId", apis.userId)
            requestObject.put("userToken", apis.userToken)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val requestString = requestObject.toString()
        val request = apis.searchSchemaService.getBlogToken(entityId, forceUpdate,
                requestString.toRequestBody("application/json; charset=utf-8".toMediaType()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        val observer = BlogTokenObserver(apis, callback)
        request.subscribe(observer)
        // Kept so that onDestroy can dispose it together with any other pending requests.
        disposables.add(observer)
    }

    /**
     * Copies the current text of the token field when toToken is true, otherwise the entity field,
     * under a matching clip label, then confirms with a toast.
     */
    fun copyToClipboard(toToken: Boolean) {
        lateinit var clip: ClipData
        if (toToken) {
            val tokenEdittext = findViewById<AppCompatEditText>(R.id.tokenEdittext)
            clip = ClipData.newPlainText("Blog Token", tokenEdittext.text.toString())
        } else {
            val entityEdittext = findViewById<AppCompatEditText>(R.id.entityEdittext)
            clip = ClipData.newPlainText("Blog ID", entityEdittext.text.toString())
        }
        val clipboard: ClipboardManager = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(clip)
        AppUtils.showToast(activity, "Copied")
    }

    override fun onBackPressed() {
        // Adjust-pan mode is set before the default back handling, and the exit animation is
        // applied after it.
        AppUtils.setAdjustPan(activity)
        super.onBackPressed()
        AppUtils.animateRightToLeft(activity)
    }

    override fun onDestroy() {
        // Disposing before super stops pending request results from being delivered while the
        // activity is torn down.
        disposables.dispose()
        super.onDestroy()
    }

    override fun onClick(v: View?) {
        val id: Int? = v?.id
        when (id) {
            R.id.back -> {
                onBackPressed()
            }
            R.id.copyEntity -> {
                copyToClipboard(toToken = false)
            }
            R.id.copyToken -> {
                copyToClipboard(toToken = true)
            }
            R.id.generateToken -> {
                val tokenEdittext = findViewById<AppCompatEditText>(R.id.tokenEdittext)
                // A non-empty token field means a token already exists, so replacing it goes
                // through a confirmation dialog with BlogTokenClickListener; otherwise a new token
                // is requested straight away with forceUpdate true.
                if (tokenEdittext.text.toString().length > 0) {
                    AppUtils.showConfirmDialog(activity, "Generating new blog token may impact on your GoCheck WordPress plugin", "Proceed", BlogTokenClickListener(this@BlogTokenActivity))
                } else {
                    requestBlogToken(true)
                }
            }
        }
    }
}
