/*
 * Renders the result of a program search into the views of ProgramsSearchActivity and handles
 * failures. On success in SEARCH_RESULT mode it fills the adapter, records a recent search and
 * switches between the result, empty-state and add-program views. For an OWNER or ADMIN browsing a
 * business with no search text and no filter change, it also stores the followings locally through
 * SaveFollowingTransaction. On error in that same case it rebuilds a response from those stored
 * followings; IO failures outside it show a no-internet screen whose retry goes through
 * RetryClickListener.
 */
package com.zaldelor.activities.search

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import app.callbacks2.ResultCallback
import app.util2.AppHelpers

import com.zaldelor.R
import com.zaldelor.enumeration.RecentSearchTypeEnum
import com.zaldelor.enumeration.UserRoleEnum
import com.zaldelor.model.realmobj.RealmEnum
import com.zaldelor.model.realmobj.RealmItemFollowNode
import com.zaldelor.model.realmobj.RealmRecentSearchObj
import com.zaldelor.model.response.business.GetItemFollowingResponse
import com.zaldelor.model.response.business.Item.ItemFollowNode
import com.tabassum.shimmerRecyclerView.ShimmerRecyclerView

import java.io.IOException
import java.util.ArrayList
import java.util.Date

/**
 * Holds the activity whose views and state it updates, plus the refresh flag that
 * RetryClickListener passes back to fetchPrograms on retry.
 */
class SearchCallback(val searchActivity: ProgramsSearchActivity, val refresh: Boolean) :
    ResultCallback {
    /**
     * The result is cast to GetItemFollowingResponse only in SEARCH_RESULT mode; other modes never
     * read it.
     */
    override fun onSuccess(result: Any) {

        if (searchActivity.screenType == ScreenTypeEnum.SEARCH_RESULT) {
            val response = result as GetItemFollowingResponse
            // programAdapter and searchRequest must be set before this callback runs, because the
            // !! operators throw otherwise.
            searchActivity.programAdapter!!.showFirstPage(response)
            searchActivity.findViewById<ShimmerRecyclerView>(R.id.programs_recyclerview).hideShimmerAdapter()

            searchActivity.searchToken = ""
            // Prepare the recent search entry
            searchActivity.recentSearch = RealmRecentSearchObj()
            searchActivity.recentSearch!!.setSearchIcon("")
            searchActivity.recentSearch!!.setSearchName(searchActivity.searchRequest!!.getSearchText())
            searchActivity.recentSearch!!.setSearchTimeStamp(Date())
            searchActivity.recentSearch!!.setSearchStatus("")
            searchActivity.recentSearch!!.setSubEntityId("")
            searchActivity.recentSearch!!.setSearchType(RealmEnum(RecentSearchTypeEnum.SEARCH))
            // Saved on every successful search, even when the search text is empty, since the name
            // comes straight from the request.
            searchActivity.saveRecentSearch()

            // Update result views
            if (response.getItems().size > 0) {
                searchActivity.findViewById<ShimmerRecyclerView>(R.id.programs_recyclerview).setVisibility(View.VISIBLE)
                searchActivity.findViewById<LinearLayout>(R.id.no_programs).setVisibility(View.GONE)
                searchActivity.findViewById<TextView>(R.id.search_result_text).setVisibility(View.VISIBLE)
                // For a getCount() of 12, the label ends in "12 results".
                searchActivity.findViewById<TextView>(R.id.search_result_text).setText(AppHelpers.newEmptyBuilder(searchActivity.findViewById<TextView>(R.id.search_result_text), "search_result_text").append(response.getCount()).append(" results").toString())
                searchActivity.findViewById<LinearLayout>(R.id.no_search).setVisibility(View.GONE)

                // The same test as the offline fallback in onError, minus the screen type; only
                // when it holds are the followings persisted, which gives onError local data to
                // show later.
                if (!searchActivity.businessId.isNullOrEmpty() && ((searchActivity.userRole === UserRoleEnum.OWNER || searchActivity.userRole === UserRoleEnum.ADMIN)) && searchActivity.searchRequest!!.getSearchText().isEmpty() && !searchActivity.filterChanged) {
                    searchActivity.findViewById<TextView>(R.id.add_program).setVisibility(View.VISIBLE)
                    // Replaces the stored follow nodes with this response; executeTransaction runs
                    // synchronously on the calling thread.
                    searchActivity.realm.executeTransaction(SaveFollowingTransaction(response))
                }
            } else {
                // With no items, the list, count label and add button are hidden and one of two
                // empty states is shown.
                searchActivity.findViewById<ShimmerRecyclerView>(R.id.programs_recyclerview).setVisibility(View.GONE)
                searchActivity.findViewById<TextView>(R.id.search_result_text).setVisibility(View.GONE)
                searchActivity.findViewById<TextView>(R.id.add_program).setVisibility(View.GONE)
                // Unlike the check above, the role is not tested: any user browsing a business
                // with no text and no filter change sees no_programs, and everyone else sees
                // no_search.
                if (!searchActivity.businessId.isNullOrEmpty() && searchActivity.searchRequest!!.getSearchText().isEmpty() && !(searchActivity.filterChanged)) {
                    searchActivity.findViewById<LinearLayout>(R.id.no_programs).setVisibility(View.VISIBLE)
                    searchActivity.findViewById<LinearLayout>(R.id.no_search).setVisibility(View.GONE)
                } else {
                    searchActivity.findViewById<LinearLayout>(R.id.no_programs).setVisibility(View.GONE)
                    searchActivity.findViewById<LinearLayout>(R.id.no_search).setVisibility(View.VISIBLE)
                }
            }

            // Success, hide no Internet screen if active
            searchActivity.findViewById<View>(R.id.no_internet_screen).visibility = View.GONE
            // Load time is recorded only for successes in SEARCH_RESULT mode.
            searchActivity.recordLoadTime()
        } else {
            // Other screen types only end the loading row, and the result is ignored.
            searchActivity.programAdapter!!.removeLoadingRow()
        }
    }

    /**
     * Either falls back to stored followings or ends the loading row, then records the load time,
     * and for IO failures not served locally shows the no-internet screen.
     */
    override fun onError(e: Throwable) {
        // This is the exact negation of the fallback condition below. Only SEARCH_RESULT with a
        // business id, an OWNER or ADMIN role, no search text and no filter change is served
        // from local data.
        if (!(searchActivity.screenType === ScreenTypeEnum.SEARCH_RESULT && !searchActivity.businessId.isNullOrEmpty() && ((searchActivity.userRole === UserRoleEnum.OWNER || searchActivity.userRole === UserRoleEnum.ADMIN)) && searchActivity.searchRequest!!.getSearchText().isEmpty() && !searchActivity.filterChanged)) {
            // Failures outside the fallback change no views except the loading row, unless the IO
            // branch below applies.
            searchActivity.programAdapter!!.removeLoadingRow()
            searchActivity.activity
            e.toString()
        } else {
            // Fall back to the followings stored locally for this business
            val response = GetItemFollowingResponse()
            response.setNextPageURL("")
            val list = ArrayList<ItemFollowNode>()
            // Reads only the nodes stored for this businessId, such as those written by
            // SaveFollowingTransaction.
            val query = AppHelpers.queryWithRealm(searchActivity.realm, searchActivity.realm, RealmItemFollowNode::class.java)
            query.equalTo("businessId", searchActivity.businessId)
            for (node in query.findAll()) {
                list.add(node.getItemFollowNode())
            }
            response.setItems(list)
            // The count is the number of local nodes, so 3 stored nodes give the label "3 Search
            // Results".
            response.setCount(list.size)
            searchActivity.programAdapter!!.showFirstPage(response)
            searchActivity.findViewById<ShimmerRecyclerView>(R.id.programs_recyclerview).hideShimmerAdapter()

            // Mirrors the view toggling of onSuccess, but saves no recent search and writes
            // nothing to Realm.
            if (response.getItems().size > 0) {
                searchActivity.findViewById<ShimmerRecyclerView>(R.id.programs_recyclerview).setVisibility(View.VISIBLE)
                searchActivity.findViewById<LinearLayout>(R.id.no_programs).setVisibility(View.GONE)
                searchActivity.findViewById<TextView>(R.id.search_result_text).setVisibility(View.VISIBLE)
                searchActivity.findViewById<TextView>(R.id.search_result_text).setText(AppHelpers.newEmptyBuilder(searchActivity.findViewById<TextView>(R.id.search_result_text), "search_result_text").append(response.getCount()).append(" Search Results").toString())
                searchActivity.findViewById<LinearLayout>(R.id.no_search).setVisibility(View.GONE)
            } else {
                searchActivity.findViewById<ShimmerRecyclerView>(R.id.programs_recyclerview).setVisibility(View.GONE)
                searchActivity.findViewById<TextView>(R.id.search_result_text).setVisibility(View.GONE)
                if (!searchActivity.businessId.isNullOrEmpty() && searchActivity.searchRequest!!.getSearchText().isEmpty()) {
                    searchActivity.findViewById<LinearLayout>(R.id.no_programs).setVisibility(View.VISIBLE)
                    searchActivity.findViewById<LinearLayout>(R.id.no_search).setVisibility(View.GONE)
                    if (searchActivity.userRole !== UserRoleEnum.OWNER && searchActivity.userRole !== UserRoleEnum.ADMIN) {
                        searchActivity.findViewById<TextView>(R.id.add_program).setVisibility(View.GONE)
                    } else {
                        searchActivity.findViewById<TextView>(R.id.add_program).setVisibility(View.VISIBLE)
                    }
                } else {
                    searchActivity.findViewById<LinearLayout>(R.id.no_programs).setVisibility(View.GONE)
                    searchActivity.findViewById<LinearLayout>(R.id.no_search).setVisibility(View.VISIBLE)
                }
            }

            // Local data was shown, so any earlier no-internet screen is hidden.
            searchActivity.findViewById<View>(R.id.no_internet_screen).setVisibility(View.GONE)
        }
        // Runs after both branches, so every failure records a load time.
        searchActivity.recordLoadTime()

        // Handle case where the user does not have Internet
        if (e is IOException && searchActivity.screenType === ScreenTypeEnum.SEARCH_RESULT && !(!searchActivity.businessId.isNullOrEmpty() && ((searchActivity.userRole === UserRoleEnum.OWNER || searchActivity.userRole === UserRoleEnum.ADMIN)) && searchActivity.searchRequest!!.getSearchText().isEmpty() && !searchActivity.filterChanged)) {

            // Reached for IO failures in SEARCH_RESULT mode that were not served locally; all
            // result and empty-state views are hidden, leaving only the no-internet screen.
            searchActivity.findViewById<TextView>(R.id.search_result_text).setVisibility(View.GONE)
            searchActivity.findViewById<ShimmerRecyclerView>(R.id.programs_recyclerview).setVisibility(View.GONE)
            searchActivity.findViewById<LinearLayout>(R.id.no_search).setVisibility(View.GONE)
            searchActivity.findViewById<LinearLayout>(R.id.no_programs).setVisibility(View.GONE)
            searchActivity.findViewById<TextView>(R.id.add_program).setVisibility(View.GONE)
            searchActivity.findViewById<View>(R.id.no_internet_screen).setVisibility(View.VISIBLE)
            val retryTextView = searchActivity.findViewById<View>(R.id.no_internet_screen).findViewById<TextView>(R.id.ev_retry)
            // Passing this callback lets the retry reuse the same activity and refresh flag, and a
            // later failure installs the listener again.
            retryTextView.setOnClickListener(RetryClickListener(this))
        }
    }

}
