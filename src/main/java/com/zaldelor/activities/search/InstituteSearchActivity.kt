package com.zaldelor.activities.search

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.callbacks2.ResultCallback
import com.zaldelor.R
import com.zaldelor.enumeration.RecentSearchTypeEnum
import com.zaldelor.model.realmobj.RealmEnum
import com.zaldelor.model.realmobj.RealmRecentSearchObj
import com.zaldelor.model.response.search.GetBusinessFollowingResponse
import com.tabassum.shimmerRecyclerView.ShimmerRecyclerView
import java.io.IOException
import java.util.Date

class InstituteSearchActivity {
    class SearchCallback(private val searchActivity: InstituteSearchActivity, private val isFirstPage: Boolean) :
            ResultCallback {
        @SuppressLint("SetTextI18n")
        override fun onSuccess(result: Any) {
            if (searchActivity.screenType ==
                    ScreenTypeEnum.SEARCH_RESULT) {
                val searchResponse = result as GetBusinessFollowingResponse
                searchActivity.instituteSearchAdapter.addResults(searchResponse)
                searchActivity.findViewById<ShimmerRecyclerView>(R.id.institute_recyclerview).a()
                //create recent search object

                searchActivity.realmRecentSearchObj = RealmRecentSearchObj()
                searchActivity.realmRecentSearchObj!!.searchIcon = ""
                // searchRequest must be set before this callback runs, or this throws.
                searchActivity.realmRecentSearchObj!!.searchName = searchActivity.searchRequest!!.searchText
                searchActivity.realmRecentSearchObj!!.searchTimeStamp = Date()
                searchActivity.realmRecentSearchObj!!.searchStatus = ""
                searchActivity.realmRecentSearchObj!!.subEntityId = ""
                searchActivity.realmRecentSearchObj!!.searchType = RealmEnum(RecentSearchTypeEnum.SEARCH)

                // A blank search with no filter counts as a full listing, so the empty panel is
                // shown only for a typed or filtered search with zero businesses; a null
                // businesses list throws here.
                if (searchResponse.businesses!!.size > 0 || (searchActivity.searchRequest!!.searchText.isEmpty()
                                && !searchActivity.filterApplied)) {
                    searchActivity.findViewById<TextView>(R.id.search_result_text).text =
                            "${searchResponse.count} Search Results"
                    searchActivity.findViewById<LinearLayout>(R.id.no_search).visibility = View.GONE
                    searchActivity.findViewById<TextView>(R.id.list_search).visibility = View.GONE
                } else {
                    searchActivity.findViewById<LinearLayout>(R.id.no_search).visibility = View.VISIBLE
                    searchActivity.findViewById<TextView>(R.id.list_search).visibility = View.VISIBLE
                }
                // A later success hides the no-internet screen left by an earlier IOException.
                searchActivity.findViewById<View>(R.id.no_internet_screen).visibility = View.GONE

                searchActivity.recordLoadTime()
            } else {
                // Off the results screen the response is neither cast nor added; only the loading
                // row is hidden.
                searchActivity.instituteSearchAdapter.hideLoading()
            }
        }

        override fun onError(e: Throwable) {
            e.toString()
            searchActivity.instituteSearchAdapter.hideLoading()
            // Shimmer and load time are handled before the screen check, so they run on every
            // screen.
            searchActivity.findViewById<ShimmerRecyclerView>(R.id.institute_recyclerview).a()
            searchActivity.recordLoadTime()
            if (searchActivity.screenType ==
                    ScreenTypeEnum.SEARCH_RESULT) {

                // Only an IOException swaps the list for the no-internet screen; other errors
                // leave the current results visible.
                if (e is IOException) {
                    searchActivity.findViewById<TextView>(R.id.search_result_text).visibility = View.GONE
                    searchActivity.findViewById<ViewGroup>(R.id.institute_recyclerview).visibility = View.GONE
                    searchActivity.findViewById<View>(R.id.no_internet_screen).visibility = View.VISIBLE
                }
                val internetScreen = searchActivity.findViewById<View>(R.id.no_internet_screen)
                // The retry listener is attached for every error, reusing this callback so a retry
                // keeps the same isFirstPage.
                internetScreen.findViewById<TextView>(R.id.ev_retry).setOnClickListener(RetryClickListener(this))
            }
        }

        class RetryClickListener(private val searchCallback: SearchCallback) : View.OnClickListener {
            override fun onClick(view: View) {
                searchCallback.searchActivity.instituteSearchAdapter.showLoading()
                searchCallback.searchActivity.fetchSearchResults(searchCallback.isFirstPage)
            }
        }
    }
}
