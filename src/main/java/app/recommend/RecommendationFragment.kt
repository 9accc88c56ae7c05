/*
 * Shows recommendations for one item in a RecyclerView for the profile passed in the fragment
 * arguments. onCreateView reads the ProfileNode and item id and builds the ApiService, so it must
 * run before loadRecommendations. onViewCreated either creates the adapter with an empty response
 * and requests data, or rebinds the retained adapter. loadRecommendations hands the response to
 * the adapter and scrolls to the top. An OK result for request code 5 triggers a reload and passes
 * any "paramRatings" map back through the host activity's result.
 */
package app.recommend

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.activities.pending.ScreenTimingFragment
import app.adapters.RecommendationAdapter
import app.callbacks2.ResultCallback
import app.util.AppUtils
import app.util.ApiService
import com.zaldelor.R
import com.zaldelor.model.`object`.ProfileNode
import com.zaldelor.model.response.business.Item.GetItemRecommendationsResponse
import com.zaldelor.utils.customviews.LinearLayoutManagerWithSmoothScroller
import java.io.Serializable
import java.util.ArrayList

class RecommendationFragment: ScreenTimingFragment() {

    /**
     * Kept across view recreation because the instance is retained; non-null means data was
     * already requested, so onViewCreated only rebinds it.
     */
    var adapter: RecommendationAdapter? = null
    private var activity: Activity? = null
    private var itemId: String? = null
    private var profileEntity: ProfileNode? = null
    private lateinit var genericApis: ApiService

    private fun loadRecommendations() {
        // profileEntity and itemId are set in onCreateView; calling this earlier throws on the
        // non-null assertions.
        val profileId = profileEntity!!.id
        disposables.add(
                genericApis.getItemRecommendations(profileId, itemId!!, object : ResultCallback {
                    override fun onSuccess(response: Any?) {
                        val data = response as GetItemRecommendationsResponse
                        adapter?.updateRecommendations(data)
                        // Scroll back to the top once the new data is shown
                        Handler().postDelayed({
                            this@RecommendationFragment.view?.findViewById<RecyclerView>(R.id.recommend_recyclerview)?.smoothScrollToPosition(0)
                        }, 200)
                        // Load time is reported on both success and error, so each request
                        // produces one report.
                        reportLoadTime()
                    }

                    override fun onError(throwable: Throwable) {
                        reportLoadTime()
                    }
                })
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 5 with RESULT_OK is handled; any other result goes only to super.
        if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            // Reusing the host activity's own intent carries its existing extras into the result.
            val returnIntent = requireActivity().intent
            if (data != null && data.hasExtra("paramRatings")) {
                loadRecommendations()
                returnIntent.putExtra("paramRatings", data.getSerializableExtra("paramRatings") as Map<String, Double> as Serializable)
            }
            // The OK result is set even when no ratings came back, in which case no reload
            // happens.
            requireActivity().setResult(Activity.RESULT_OK, returnIntent)
            AppUtils.animateRightToLeft(activity)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenName = "Program Insight Fragment"
        // Retaining the instance keeps the adapter field alive, which the else branch in
        // onViewCreated depends on.
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_recommend, container, false)
        activity = getActivity()
        val apiService = ApiService(requireContext())
        genericApis = apiService
        val mArgs = requireArguments()
        profileEntity = mArgs.getSerializable("profileEntity") as ProfileNode
        itemId = mArgs.getString("itemId")
        return rootView;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RecyclerView>(R.id.recommend_recyclerview).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.recommendation_legend).visibility = View.VISIBLE
        if (adapter == null) {
            // This empty placeholder lets the list bind at once, before the network response
            // arrives.
            val recommendations = GetItemRecommendationsResponse()
            recommendations.params = ArrayList()
            recommendations.hasUserRated = false
            adapter = RecommendationAdapter(requireActivity(), recommendations, itemId!!)
            loadRecommendations()
        } else {
            // Points the retained adapter at the current activity rather than the one it was
            // created with.
            adapter!!.activity = requireActivity()
        }
        requireView().findViewById<RecyclerView>(R.id.recommend_recyclerview).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.recommend_recyclerview).layoutManager = LinearLayoutManagerWithSmoothScroller(activity)
        requireView().findViewById<RecyclerView>(R.id.recommend_recyclerview).isNestedScrollingEnabled = false
    }
}
