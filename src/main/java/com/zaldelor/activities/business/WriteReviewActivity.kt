/*
 * Lets the user write a text review and a rating for a business profile, or for one item under it,
 * and post it. onCreate reads the profile, optional item id, earlier rating and text, and item
 * count from the launching intent. It also builds one UpdateReviewRequest carrying the user id,
 * token and a PUBLIC type. Tapping post copies the text and rating into that request and sends it
 * to the business or item API. On success it drops the cached recent entry and either finishes
 * with the posted values or, for an item, opens WriteRecommendActivity and finishes when that
 * returns OK.
 */
package com.zaldelor.activities.business

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox

import app.business.callbacks.ReviewItemNodeListener
import app.callbacks2.CompletionCallback
import app.util.AppUtils
import app.util.GenericApis
import app.util.PreferenceStore
import app.core.util.UpdateItemReviewObserver
import app.core.util.UpdateReviewObserver
import app.location.tracking.RatingBar
import app.location.tracking.SlidingFilterPanel
import app.util2.AppHelpers

import com.zaldelor.BaseActivity
import com.zaldelor.R
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.enumeration.ReviewTypeEnum
import com.zaldelor.model.`object`.ProfileNode
import com.zaldelor.model.realmobj.RealmRecentInstitute
import com.zaldelor.model.request.business.UpdateReviewRequest

import de.hdodenhof.circleimageview.CircleImageView

import java.io.Serializable

import io.realm.Realm

class WriteReviewActivity : BaseActivity(), View.OnClickListener {

    /**
     * Opened when the activity object is created and closed in onDestroy; both request callbacks
     * return early once it is closed, so a late response does not touch it.
     */
    val realm = Realm.getDefaultInstance()
    var activity: Activity = this
    /**
     * Built in onCreate, with its root added to container_ratingbar; its current value is what a
     * post sends.
     */
    lateinit var customRatingBar: RatingBar
    /**
     * Created in onCreate, so every `!!` use depends on onCreate having run; user id, token,
     * review type, rating, text and appId all accumulate on this one object.
     */
    var reviewRequest: UpdateReviewRequest? = null
    lateinit var genericApis: GenericApis
    /**
     * A non-empty value selects the item endpoint and leads on to the recommend screen after
     * success.
     */
    var itemId: String? = null
    /**
     * Starting rating from the launching intent, 0.0 when the extra is absent; it seeds the rating
     * bar.
     */
    var rating: Double = 0.0
    var itemCount: Long = 0
    var profileNode: ProfileNode? = null
    var programFilter: SlidingFilterPanel? = null

    /**
     * Request code 5 is only used after a successful item review post; any other code, or a result
     * other than RESULT_OK, leaves this screen open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 5) {
            if (resultCode == Activity.RESULT_OK) {
                // Reuses the intent that launched this activity, so the caller gets back its own
                // extras plus the posted rating and review.
                val intent = intent
                intent.putExtra("rating_value", reviewRequest!!.rating)
                intent.putExtra("review_value", reviewRequest!!.review)

                if (data != null) {
                    if (data.hasExtra("paramRatings")) {
                        // Re-cast to Serializable so putExtra takes the Serializable overload for
                        // the map.
                        intent.putExtra("paramRatings", data.getSerializableExtra("paramRatings") as Map<String, Double> as Serializable)
                    }
                }

                setResult(Activity.RESULT_OK, intent)
                AppUtils.animateRightToLeft(activity)
                finish()
            }
        }
    }

    /**
     * Reports RESULT_OK with no extras, unlike the post paths, which add rating and review; the
     * cancel button also comes here.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
        AppUtils.hideKeyboard(activity)
        AppUtils.animateRightToLeft(activity)
    }

    override fun onClick(v: View) {
        AppUtils.disableTemporarily(v)
        when(v.id){
            R.id.cancel -> onBackPressed()
            // Both the row and its label open the panel; the listener object receives this
            // activity.
            R.id.program_name_layout, R.id.program_name -> programFilter!!.show(null, null, null, ReviewItemNodeListener(this@WriteReviewActivity))
            R.id.post -> {
                // Only an empty field is refused: it gets an error and no request is sent, while
                // text of only spaces still has length above zero and goes through.
                val length = findViewById<EditText>(R.id.write_review).text.toString().length
                if (length == 0) {
                    findViewById<EditText>(R.id.write_review).error = "Please provide appropriate review"
                    return
                }
                if (rating == customRatingBar.rating) {
                    reviewRequest!!.rating = rating
                }
                // The request carries the bar's current value, so a rating passed in as 3.0 and
                // moved to 4.5 is sent as 4.5.
                reviewRequest!!.rating = customRatingBar.rating
                reviewRequest!!.review = findViewById<EditText>(R.id.write_review).text.toString()

                // One callback object is handed to whichever observer below is used, for both
                // business and item reviews.
                val completionCallback = object : CompletionCallback {
                    override fun onComplete() {
                        if (realm.isClosed) return
                        // Removes the stored recent row whose businessId equals the profile id;
                        // when findFirst finds none, nothing is deleted.
                        realm.executeTransaction(Realm.Transaction { realm: Realm ->
                            val realmRecentInstitute = AppHelpers.queryWithRealm(realm, realm, RealmRecentInstitute::class.java)
                                    .equalTo("businessId", profileNode!!.id).findFirst()
                            realmRecentInstitute?.deleteFromRealm()
                        })

                        if (!itemId.isNullOrEmpty()) {
                            // Request code 5 matches the check in onActivityResult, which finishes
                            // this screen once the recommend step returns OK.
                            startActivityForResult(WriteRecommendActivity.createIntent(activity, profileNode!!, itemId!!), 5)
                            AppUtils.animateLeftToRight(activity)
                        } else {
                            // Business reviews end here: the launch intent plus profile, rating
                            // and text becomes the result.
                            val intent = intent
                            intent.putExtra("profileEntity", profileNode)
                            intent.putExtra("rating_value", reviewRequest!!.rating)
                            intent.putExtra("review_value", reviewRequest!!.review)

                            setResult(Activity.RESULT_OK, intent)
                            AppUtils.animateRightToLeft(activity)
                            finish()
                        }
                    }

                    override fun onError(e: Throwable) {
                        if (realm.isClosed) return
                        var isConnectedToNetwork = false

                        // Every network the manager reports is scanned; a single CONNECTED entry
                        // is enough to show the toast.
                        val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                        if (connectivityManager != null) {
                            val networkInfoArray = connectivityManager.allNetworkInfo
                            if (networkInfoArray != null) {
                                for (networkInfo in networkInfoArray) {
                                    if (networkInfo.state == NetworkInfo.State.CONNECTED) {
                                        isConnectedToNetwork = true
                                        break
                                    }
                                }
                            }
                        }

                        // On error the screen stays open with the review for another tap on
                        // post, and the stored recent entry is kept. When any network reports
                        // CONNECTED the user is told the review was not posted; offline, nothing
                        // is shown.
                        if (isConnectedToNetwork) {
                            AppUtils.showToast(activity, "Could not post review, please try again")
                        }
                    }
                }

                // Null or empty itemId posts against the profile id alone; otherwise the profile
                // id and item id go to the item service. Both set appId first, run on the IO
                // scheduler and deliver on the main thread.
                if (itemId.isNullOrEmpty()) {
                    val apis = genericApis
                    val businessId = profileNode!!.id
                    val request = reviewRequest!!
                    request.appId = apis.appId
                    val completable = apis.businessApiService.updateReview(businessId, request).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    val observer = UpdateReviewObserver(apis, completionCallback)
                    completable.subscribe(observer)
                    io.reactivex.internal.functions.ObjectHelper.requireNonNull(observer, "disposable is null")
                    io.reactivex.internal.util.OpenHashSet<Any>().add(observer)
                } else {
                    val apis = genericApis
                    val businessId = profileNode!!.id
                    val id = itemId!!
                    val request = reviewRequest!!
                    request.appId = apis.appId
                    val completable = apis.itemApiService.updateReview(businessId, id, request).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    val observer = UpdateItemReviewObserver(apis, completionCallback)
                    completable.subscribe(observer)
                    io.reactivex.internal.functions.ObjectHelper.requireNonNull(observer, "disposable is null")
                    io.reactivex.internal.util.OpenHashSet<Any>().add(observer)
                }
            }
        }
    }

    /**
     * setContentView must come before the findViewById calls, and the request must exist before
     * the checkbox listener and post handler use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_write_review)

        // The stored user id and token go into the request once and are sent with every post from
        // this screen.
        val preferenceStore = PreferenceStore(activity)
        val userId = preferenceStore.userId
        val userToken = preferenceStore.aopPrefsString

        customRatingBar = RatingBar(activity)
        genericApis = GenericApis(activity)
        reviewRequest = UpdateReviewRequest()
        reviewRequest!!.userId = userId
        reviewRequest!!.userToken = userToken
        reviewRequest!!.reviewType = ReviewTypeEnum.PUBLIC

        val container_ratingbar = findViewById<LinearLayout>(R.id.container_ratingbar)
        container_ratingbar.addView(customRatingBar.root)

        // The extra is required: a missing profileEntity makes this non-null cast throw.
        // createIntent always puts it.
        profileNode = intent.getSerializableExtra("profileEntity") as ProfileNode

        if (intent.hasExtra("item_id"))
            itemId = intent.getStringExtra("item_id")

        // createIntent leaves out a NaN rating, so such a caller ends up with 0.0 here.
        if (intent.hasExtra("rating_value"))
            rating = intent.getDoubleExtra("rating_value", 0.0)

        if (intent.hasExtra("review_value")) {
            val msg = intent.getStringExtra("review_value")
            if (msg != null) {
                findViewById<EditText>(R.id.write_review).setText(msg)
            }
        }

        // The program row is hidden only when itemCount is 0 or less and there is no item id;
        // itemCount 0 with item id "x" still shows it.
        itemCount = intent.getLongExtra("itemCount", 0L)

        if (itemCount > 0) {
            findViewById<LinearLayout>(R.id.program_name_layout).visibility = View.VISIBLE
        } else {
            if (itemId.isNullOrEmpty()) {
                findViewById<LinearLayout>(R.id.program_name_layout).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.program_name_layout).visibility = View.VISIBLE
            }
        }

        AppUtils.loadImageWithOptions(activity, findViewById<CircleImageView>(R.id.recepient_image), profileNode!!.profilePic, EntityTypeEnum.EDUCATION, true)

        // Business reviews show the profile name; item reviews show the profile's statusMessage in
        // the header and its name in the program label, with a different screen label.
        if (itemId.isNullOrEmpty()) {
            findViewById<TextView>(R.id.business_name).text = profileNode!!.name.toString()

            setScreenInfo("Write Business Review", "BusinessId: ${profileNode!!.id}")
        } else {
            findViewById<TextView>(R.id.business_name).text = profileNode!!.statusMessage.toString()
            findViewById<TextView>(R.id.program_name).text = profileNode!!.getName()

            setScreenInfo("Write Item Review", "ItemId: ${itemId!!}")
        }

        customRatingBar.setRating(rating)

        // The panel is scoped to the profile id and opened from the program row clicks.
        programFilter = SlidingFilterPanel(activity, findViewById(R.id.program_filter), profileNode!!.id)
        programFilter!!.panelMarginDp = 0

        findViewById<ImageView>(R.id.cancel).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.post).setOnClickListener(this@WriteReviewActivity)
        findViewById<LinearLayout>(R.id.program_name_layout).setOnClickListener(this@WriteReviewActivity)
        findViewById<TextView>(R.id.program_name).setOnClickListener(this@WriteReviewActivity)
        // Toggles the type on the shared request between ANONYMOUS and PUBLIC; until touched, it
        // stays PUBLIC as set above.
        findViewById<AppCompatCheckBox>(R.id.annonymous).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                reviewRequest!!.reviewType = ReviewTypeEnum.ANONYMOUS
            } else {
                reviewRequest!!.reviewType = ReviewTypeEnum.PUBLIC
            }
        }

        recordLoadTime()
    }

    /**
     * Closing the Realm here makes the callbacks' isClosed checks stop any later transaction.
     */
    override fun onDestroy() {
        realm.close()
        super.onDestroy()
    }

    companion object {

        /**
         * Only profileEntity is always put. A null itemId, NaN rating, null or empty review and
         * null itemCount are left out, so onCreate uses its defaults: business review, 0.0, empty
         * text, 0. An empty itemId is still put, but onCreate treats it as a business review.
         */
        @JvmStatic
        fun createIntent(activity: Activity, entity: ProfileNode, itemId: String?, rating: Double, review: String?, itemCount: Long?): Intent {
            return Intent(activity, WriteReviewActivity::class.java).apply {
                putExtra("profileEntity", entity)

                if (itemId != null) {
                    putExtra("item_id", itemId)
                }

                if (!rating.isNaN()) {
                    putExtra("rating_value", rating)
                }

                if (!review.isNullOrEmpty()) {
                    putExtra("review_value", review)
                }

                if (itemCount != null) {
                    putExtra("itemCount", itemCount)
                }
            }
        }
    }
}
