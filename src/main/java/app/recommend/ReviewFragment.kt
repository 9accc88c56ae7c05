/*
 * Shows one filtered, page-by-page list of reviews for a business or for one of its items.
 * onViewCreated reads the arguments, builds ReviewsAdapter over the shared reviewsResponse and
 * starts loadReviews. The adapter calls back through paginationListener into loadNextPage, which
 * appends each later page from nextPageURL. Both loaders and the adapter work on the same
 * reviewsResponse. Every request is added to disposables, which onDestroy disposes.
 */
package app.recommend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ReviewsAdapter
import app.api.EntityQueryApi
import app.api.RetrofitFactory
import app.callbacks2.ActionCallback
import app.util.GenericApis
import com.zaldelor.GoCheckApplication
import com.zaldelor.R
import com.zaldelor.enumeration.ReviewFilterType
import com.zaldelor.enumeration.ReviewTypeEnum
import com.zaldelor.enumeration.UserRoleEnum
import com.zaldelor.model.`object`.ProfileNode
import com.zaldelor.model.request.business.GetProfileReviewsRequest
import com.zaldelor.model.response.business.GetProfileReviewsResponse
import com.zaldelor.model.response.business.ReviewInfo
import com.facebook.network.connectionclass.ConnectionQuality
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

/**
 * One tab of the reviews screen: the reviews of a business, or of one of its items when the
 * arguments hold an itemId, filtered by the tab's ReviewFilterType. ReviewPagerAdapter supplies
 * the arguments "userRole", "profileEntity", "reviewFilterType" and optionally "itemId".
 */
class ReviewFragment : Fragment() {

    /**
     * Holds every request this fragment starts, so onDestroy can dispose of all of them at once.
     */
    private val disposables = CompositeDisposable()
    /**
     * The adapter is built over this object and reads from it. The loaders change it in place and
     * then notify the adapter. An empty nextPageURL means there is no further page.
     */
    private val reviewsResponse = GetProfileReviewsResponse().apply {
        reviews = ArrayList()
        nextPageURL = ""
    }
    /**
     * Null until onViewCreated. While it is null, loadReviews and loadNextPage return at once.
     */
    private var adapter: ReviewsAdapter? = null
    /**
     * Set in onViewCreated, together with profileNode; reading either one before then throws.
     */
    private lateinit var genericApis: GenericApis
    private lateinit var profileNode: ProfileNode
    private var reviewFilterType: ReviewFilterType = ReviewFilterType.ALL
    private var itemId: String? = null
    // The adapter starts with a loading row of its own; later reloads add one first.
    private var loadedOnce = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_reviews, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val userRole = args.getSerializable("userRole") as UserRoleEnum
        profileNode = args.getSerializable("profileEntity") as ProfileNode
        // A missing filter argument gives null, which ?: turns into ALL. A value of some other
        // type still makes the cast throw.
        reviewFilterType = args.getSerializable("reviewFilterType") as ReviewFilterType? ?: ReviewFilterType.ALL
        itemId = args.getString("itemId")
        genericApis = GenericApis(requireActivity())

        // A missing itemId is passed to the adapter as an empty string.
        val reviewsAdapter = ReviewsAdapter(requireActivity(), profileNode.id, itemId ?: "", reviewsResponse, userRole, disposables)
        reviewsAdapter.paginationListener = object : ActionCallback {
            override fun onAction() {
                loadNextPage()
            }
        }
        adapter = reviewsAdapter
        val recyclerView = view.findViewById<RecyclerView>(R.id.reviews_recyclerview)
        recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        recyclerView.adapter = reviewsAdapter
        // Runs the first load. loadedOnce is still false here, so this call adds no loading row of
        // its own.
        loadReviews()
    }

    /** Fetches the first page again and replaces the list with it. */
    fun loadReviews() {
        val reviewsAdapter = adapter ?: return
        // Example: when 40 reviews are on screen, a second call clears all 40 and shows one
        // loading row until the new first page comes in.
        if (loadedOnce) {
            reviewsResponse.reviews.clear()
            reviewsAdapter.notifyDataSetChanged()
            reviewsAdapter.addLoadingItem()
        }
        loadedOnce = true

        val request = GetProfileReviewsRequest()
        request.setUserId(genericApis.userId)
        request.setUserToken(genericApis.userToken)
        request.setAppId(genericApis.appId)
        request.setDeviceId(genericApis.deviceId)
        // Smaller pages on a poor connection, as on the institute page.
        request.setPageLimit(if (GoCheckApplication.getInstance().connectionQuality == ConnectionQuality.POOR) 11 else 20)
        // The set of review types is sent empty, and the single reviewFilterType below carries the
        // tab's filter.
        request.setReviewTypes(HashSet<ReviewTypeEnum>())
        request.setReviewType(reviewFilterType)

        // An empty itemId also goes to the business endpoint. The else branch runs only when
        // itemId is non-empty, so the !! there always finds a value.
        val single: Single<GetProfileReviewsResponse> = if (itemId.isNullOrEmpty()) {
            genericApis.businessApiService.getReviews(profileNode.id, request)
        } else {
            genericApis.itemApiService.getReviews(profileNode.id, itemId!!, request)
        }
        disposables.add(single
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<GetProfileReviewsResponse>() {
                // observeOn puts this callback on the main thread, so the list and the adapter are
                // only changed there.
                override fun onSuccess(response: GetProfileReviewsResponse) {
                    reviewsAdapter.removeLoadingItem()
                    // Appends instead of replacing, because the list was cleared before the
                    // request (or was still empty on the first load). A null reviews list adds
                    // nothing.
                    reviewsResponse.reviews.addAll(response.reviews ?: ArrayList<ReviewInfo>())
                    reviewsResponse.count = response.count
                    // A null next URL is stored as empty, and loadNextPage reads that as the last
                    // page.
                    reviewsResponse.nextPageURL = response.nextPageURL ?: ""
                    reviewsAdapter.notifyDataSetChanged()
                }

                override fun onError(e: Throwable) {
                    reviewsAdapter.removeLoadingItem()
                    // On failure the list stays as it was, which is empty after a reload, and
                    // handleHttpError handles the error.
                    genericApis.handleHttpError(e)
                }
            }))
    }

    // Appends the page at nextPageURL; the adapter asks for it when the list nears its end.
    private fun loadNextPage() {
        val reviewsAdapter = adapter ?: return
        val next = reviewsResponse.nextPageURL
        // Example: after a page whose nextPageURL was null, the stored value is empty, so nothing
        // is fetched.
        if (next.isNullOrEmpty()) {
            // loadMoreRequested is cleared on every way out of this method: here, in onSuccess and
            // in onError.
            reviewsAdapter.loadMoreRequested = false
            return
        }
        // Later pages are fetched by their full URL through a client built here with timeout
        // 20000, not through genericApis.
        disposables.add(RetrofitFactory.createRetrofitWithTimeout(requireActivity(), 20000L)
            .create(EntityQueryApi::class.java)
            .getProfileReviews(next)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<GetProfileReviewsResponse>() {
                override fun onSuccess(response: GetProfileReviewsResponse) {
                    // Only the first page sets count; the pages appended here leave it unchanged.
                    reviewsResponse.reviews.addAll(response.reviews ?: ArrayList<ReviewInfo>())
                    reviewsResponse.nextPageURL = response.nextPageURL ?: ""
                    reviewsAdapter.notifyDataSetChanged()
                    // Cleared only after the new rows are in, so the next request asks for the
                    // page that follows.
                    reviewsAdapter.loadMoreRequested = false
                }

                override fun onError(e: Throwable) {
                    reviewsAdapter.loadMoreRequested = false
                    genericApis.handleHttpError(e)
                }
            }))
    }

    /**
     * Disposing cancels any request that is still running, so no callback reaches the adapter
     * after the fragment is destroyed.
     */
    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }
}
