/*
 * Shows rating bars for the parameters of one item of a profile and sends the non-zero ratings to
 * the server. onCreate reads the profile and item id from the intent, keeps a progress dialog open
 * and asks ApiService for the item's recommendations through RecommendCallback. On submit,
 * recommendationsResponse.params and customRatingBars are walked by the same index, so both must
 * be filled and in step before the user submits. Ratings are sent off the main thread, and the
 * collected map is also returned to the caller as the result.
 */
package com.zaldelor.activities.business

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.business.callbacks.RecommendCallback
import app.callbacks2.CompletionCallback
import app.callbacks2.DismissCallback
import app.location.tracking.RatingBar
import app.util.ApiService
import app.util.AppUtils
import app.util.ForwardingCompletableObserver
import com.zaldelor.BaseActivity
import com.zaldelor.R
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.model.`object`.ProfileNode
import com.zaldelor.model.request.business.RateParametersRequest
import com.zaldelor.model.response.business.Item.GetItemRecommendationsResponse
import de.hdodenhof.circleimageview.CircleImageView
import java.io.Serializable

/**
 * <p>
 *     Description : Activity where the user can submit ratings for the
 *     parameters of the selected item
 * </p>
 *
 */
class WriteRecommendActivity : BaseActivity(), View.OnClickListener {

    private lateinit var genericApis: ApiService

    /**
     * Maps paramId to rating, holding only parameters whose bar is not zero.
     */
    var paramRatings: MutableMap<String, Double> = HashMap()
    var profileEntity: ProfileNode? = null
    var profileItemId: String? = null
    var loadingDialog: Dialog? = null
    var recommendationsResponse: GetItemRecommendationsResponse? = null
    /**
     * Entry i belongs to recommendationsResponse.params[i], so there must be at least as many bars
     * as params.
     */
    lateinit var customRatingBars: Array<RatingBar?>

    val activity = this@WriteRecommendActivity

    companion object {
        /**
         * The extra keys match what onCreate reads, and the profile is read back with
         * getSerializableExtra.
         */
        @JvmStatic fun createIntent(activity: Activity,
                                    profileEntity: ProfileNode?,
                                    profileItemId: String?): Intent {
            val intent = Intent(activity,
                    WriteRecommendActivity::class.java)


            intent.putExtra("profileEntity", profileEntity)
            intent.putExtra("profileItemId", profileItemId)

            return intent
        }

        private val TAG = WriteRecommendActivity::class.java.simpleName
    }

    override fun onBackPressed() {
        // Set before super, so leaving by back or cancel also reports RESULT_OK, but with no data.
        setResult(Activity.RESULT_OK)
        super.onBackPressed()

        AppUtils.hideKeyboard(activity)
        AppUtils.animateRightToLeft(activity)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_write_recommend)

        profileItemId = intent.getStringExtra("profileItemId")
        setScreenInfo("Write Recommendation", "ItemId : $profileItemId")

        if (loadingDialog == null) {
            // Dismissing the dialog, for example with back, closes the whole screen through
            // onBackPressed.
            loadingDialog = AppUtils.showProgressDialog(activity, object : DismissCallback {
                override fun onDismiss() {
                    onBackPressed()
                }
            })

            loadingDialog!!.show()
        } else {
            loadingDialog!!.show()
        }

        genericApis = ApiService(activity)
        profileEntity = intent.getSerializableExtra("profileEntity") as ProfileNode

        AppUtils.loadImageWithOptions(activity, findViewById<CircleImageView>(R.id.recepient_image),
                profileEntity!!.profilePic, EntityTypeEnum.EDUCATION, true)

        findViewById<TextView>(R.id.business_name).text =
                "${profileEntity!!.name}, ${profileEntity!!.statusMessage}"

        // Both ids are required here, and the loaded parameters are handed to RecommendCallback.
        genericApis.getItemRecommendations(profileEntity!!.id,
                profileItemId!!, RecommendCallback(this))

        findViewById<ImageView>(R.id.cancel).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.submit).setOnClickListener(this)
    }

    // Called once the recommendation parameters have loaded (or failed to load), after the
    // loading dialog is dismissed.
    fun onLoadingFinished() {
        recordLoadTime()
    }

    override fun onClick(view: View) {
        // Disabling the view briefly keeps a double tap from sending the ratings twice.
        AppUtils.disableTemporarily(view)

        when (view.id) {
            R.id.cancel -> {
                onBackPressed()
            }

            R.id.submit -> {
                // For example, three params with bar values 4.0, 0.0 and 2.5 give a map of the
                // first and third paramIds mapped to 4.0 and 2.5.
                for (i in recommendationsResponse!!.params.indices) {
                    val info = recommendationsResponse!!.params[i]
                    val rating = customRatingBars[i]?.rating!!

                    if (rating != 0.0) {
                        paramRatings[info.paramId] = rating
                    }
                }

                // With no non-zero rating, no request is made, but an empty map is still returned
                // below.
                if (paramRatings.isNotEmpty()) {
                    val profileId = profileEntity!!.id
                    val itemId = profileItemId!!
                    val callback = object : CompletionCallback {
                        override fun onComplete() {
                        }

                        override fun onError(throwable: Throwable) {
                        }
                    }

                    val request = RateParametersRequest()
                    request.paramRatings = paramRatings
                    request.userId = genericApis.userId
                    request.userToken = genericApis.userToken
                    request.appId = genericApis.appId
                    val message = "updateParamsRatings $request"

                    // Run the request off the main thread and deliver the result on it
                    val completable = genericApis.itemApiService.updateParamsRatings(profileId, itemId, request)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    // The observer forwards completion or error to the callback together with
                    // genericApis.
                    val observer = ForwardingCompletableObserver(genericApis, callback)
                    completable.subscribe(observer)
                    io.reactivex.internal.functions.ObjectHelper.requireNonNull(observer, "disposable is null")
                    io.reactivex.internal.util.OpenHashSet<Any>().add(observer)
                }

                val intent = intent
                // HashMap is Serializable, so the cast holds for the default map.
                intent.putExtra("paramRatings", paramRatings as Serializable)

                setResult(Activity.RESULT_OK, intent)
                AppUtils.animateRightToLeft(activity)

                // finish is used instead of onBackPressed, because onBackPressed would call
                // setResult(RESULT_OK) again and drop the paramRatings data set just above.
                finish()
            }
        }
    }
}
