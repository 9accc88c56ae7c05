/*
 * Builds the recommendation rating form once the item's recommendation data arrives. On success it
 * stores the response on the activity and creates one RatingBar per parameter. For each parameter
 * it inflates a row with the parameter's name, description and rating bar, and appends that row to
 * scroll_child. Both the success and error paths end by dismissing loadingDialog and calling
 * onLoadingFinished, so the dialog must exist before either runs.
 */
package app.business.callbacks

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.zaldelor.R
import com.zaldelor.activities.business.WriteRecommendActivity
import com.zaldelor.model.response.business.Item.GetItemRecommendationsResponse
import app.location.tracking.RatingBar
import app.callbacks2.ResultCallback

class RecommendCallback(private val activity: WriteRecommendActivity) : ResultCallback {

    override fun onError(e: Throwable) {

        // Falls back to the exception's toString when it has no message.
        Toast.makeText(activity.activity, e.message ?: e.toString(), Toast.LENGTH_LONG).show()
        activity.loadingDialog!!.dismiss()
        activity.onLoadingFinished()
    }

    override fun onSuccess(result: Any) {

        val recommendationsResponse = result as GetItemRecommendationsResponse?
        activity.recommendationsResponse = recommendationsResponse
        // Sizing the array from params keeps customRatingBars[i] matched to params[i]; an empty
        // params list adds no rows.
        activity.customRatingBars = arrayOfNulls(recommendationsResponse!!.params.size)
        // one rating row per recommendation parameter
        for (i in activity.customRatingBars.indices) {

            val child = View.inflate(activity.activity, R.layout.recommend_rating_item, null)
            activity.customRatingBars[i] = RatingBar(activity.activity)

            if (activity.customRatingBars[i] != null) {
                // Seeds each bar with params[i].userRating.
                activity.customRatingBars[i]!!.rating = activity.recommendationsResponse!!.params[i].userRating
            }

            (child.findViewById<View>(R.id.parameter) as TextView).text = activity.recommendationsResponse!!.params[i].paramName
            (child.findViewById<View>(R.id.parameter_description) as TextView).text = activity.recommendationsResponse!!.params[i].paramDesc
            (child.findViewById<View>(R.id.container_ratingbar) as LinearLayout)
                    .addView(if (activity.customRatingBars[i] == null) null else activity.customRatingBars[i]!!.root)
            (activity.findViewById<View>(R.id.scroll_child) as LinearLayout).addView(child)
        }

        activity.loadingDialog!!.dismiss()
        activity.onLoadingFinished()
    }
}
