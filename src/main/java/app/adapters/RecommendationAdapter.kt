/*
 * Binds each entry of a recommendations response to a row showing its name, description, vote
 * count and three ratings, each as a percent label and as an animated progress bar. The adapter
 * keeps the response object it was given and reads params from it for every count and bind.
 * updateRecommendations therefore refills that same object instead of replacing it, then redraws
 * every row. A tap on a row goes to a ShareRecommendClickListener built with this adapter.
 */
package app.adapters

import android.animation.ObjectAnimator
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zaldelor.R
import com.zaldelor.model.`object`.ProfileNode
import com.zaldelor.model.response.business.Item.GetItemRecommendationsResponse

class RecommendationAdapter(
    var activity: Activity,
    private val response: GetItemRecommendationsResponse,
    val itemId: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var profileNode: ProfileNode? = null

    /**
     * Copies the new entries and hasUserRated into the held response. Clearing first leaves
     * exactly newResponse's entries, and notifyDataSetChanged redraws all rows because no per-row
     * change is tracked.
     */
    fun updateRecommendations(newResponse: GetItemRecommendationsResponse) {
        response.params.clear()
        response.params.addAll(newResponse.params)
        response.hasUserRated = newResponse.hasUserRated
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = response.params.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val recommendHolder = holder as RecommendHolder
        val item = response.params[position]
        val view = recommendHolder.itemView

        view.findViewById<TextView>(R.id.params_name).text = item.paramName
        view.findViewById<TextView>(R.id.params_desc).text = item.paramDesc

        // Builds the vote label: 1 gives "(1 vote)" and 3 gives "(3 votes)", since only counts
        // above 1 get the plural.
        view.findViewById<TextView>(R.id.total_votes).text = (StringBuilder("(")
            .append(item.paramVotes).apply {
            val vote = if (item.paramVotes > 1) "s" else ""
            append(" vote$vote)")
        }).toString()

        // Ratings are shown as percentages of a 0-5 scale
        val connectedRating = if (item.connectedRating.isNaN()) 0.0 else item.connectedRating.toDouble()
        val memberRating = if (item.memberRating.isNaN()) 0.0 else item.memberRating.toDouble()
        val nonMemberRating = if (item.nonMemberRating.isNaN()) 0.0 else item.nonMemberRating.toDouble()

        // Multiplying by 20 turns the 0-5 rating into a percent, and toInt truncates, so 4.25
        // gives 85% and 2.49 gives 49%. A NaN rating shows 0% because of the guards above.
        view.findViewById<TextView>(R.id.progress_percent).text = (StringBuilder()
            .append((connectedRating * 20).toInt()).append("%")).toString()

        view.findViewById<TextView>(R.id.member_progress_percent).text = (StringBuilder()
            .append((memberRating * 20).toInt()).append("%")).toString()

        view.findViewById<TextView>(R.id.public_progress_percent).text = (StringBuilder()
            .append((nonMemberRating * 20).toInt()).append("%")).toString()

        // The bars take the raw ratings, not the guarded copies. Kotlin's toInt turns NaN into 0,
        // so a NaN rating still drives its bar to 0.
        animateProgress(this, view.findViewById(R.id.connected_pb), (item.connectedRating * 20).toInt())
        animateProgress(this, view.findViewById(R.id.member_pb), (item.memberRating * 20).toInt())
        animateProgress(this, view.findViewById(R.id.public_pb), (item.nonMemberRating * 20).toInt())

        view.findViewById<LinearLayout>(R.id.parentLayout).setOnClickListener(
            ShareRecommendClickListener(this)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.recommend_row_item, parent, false)
        return RecommendHolder(view)
    }

    inner class RecommendHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object {
        /**
         * Sets the bar's range to 0-100 to match the percent targets, then animates its progress
         * property over one second at a constant rate. Given a single value, ObjectAnimator starts
         * from the bar's current progress, so a recycled row animates from whatever value its
         * previous item left.
         */
        fun animateProgress(
            adapter: RecommendationAdapter,
            progressBar: ProgressBar,
            target: Int
        ) {
            progressBar.max = 100
            ObjectAnimator.ofInt(progressBar, "progress", target).run {
                duration = 1000L
                interpolator = LinearInterpolator()
                start()
            }
        }
    }
}
