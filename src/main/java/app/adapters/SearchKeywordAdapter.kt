/*
 * Shows keyword suggestions in a list and starts a server search each time the filter gets text.
 * performFiltering builds a JSON body from the session fields in apiSession plus the category ids
 * and the search text. It posts that body to getItemSearchKeywords with the EDUCATION entity type
 * and returns an empty FilterResults at once. The reply goes to SearchKeywordObserver on the main
 * thread, together with a KeywordSearchCallback that holds this adapter and the text. Rows are
 * read from mResults by getCount, getItem and getView.
 */
package app.adapters

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

import app.util.GenericApis
import app.util.SearchKeywordObserver

import com.facebook.network.connectionclass.ConnectionQuality
import com.zaldelor.GoCheckApplication
import com.zaldelor.R
import com.zaldelor.enumeration.EntityTypeEnum

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONException
import org.json.JSONObject

import java.util.ArrayList

/**
 * Keyword auto search adapter
 *
 * @param activity                  is an activity
 * @param itemCategoryId            selected category detail
 * @param subItemCategoryId         selected sub category detail
 * @param selectedSuggestions       already selected suggestions
 */
class SearchKeywordAdapter(
    val activity: Activity,
    val itemCategoryId: String,
    val subItemCategoryId: String,
    val selectedSuggestions: MutableSet<String>
) : BaseAdapter(), Filterable {

    /**
     * Supplies the session fields copied into each request and the service the search is posted
     * through; it is built once from the activity.
     */
    val apiSession: GenericApis = GenericApis(activity)

    /**
     * Backs getCount, getItem and getView; the filter in this class does not write to it.
     */
    val mResults: MutableList<String> = ArrayList()

    override fun getCount(): Int {
        return mResults.size
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            }
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                // A null constraint sends no request. In both cases an empty FilterResults is
                // returned, and publishResults does nothing with it.
                if (null != constraint) {
                    val searchText = constraint.toString()
                    val entityType = EntityTypeEnum.EDUCATION.value
                    val searchKeywordsCallback = KeywordSearchCallback(this@SearchKeywordAdapter,
                        searchText)
                    // Retrieve the autocomplete results.

                    val requestObject = JSONObject()
                    try {
                        requestObject.put("appId", apiSession.appId)
                        requestObject.put("userId", apiSession.userId)
                        requestObject.put("userToken", apiSession.userToken)
                        requestObject.put("deviceId", apiSession.deviceId)
                        // Asks for 11 results when the application reports POOR connection quality
                        // and 20 in every other case.
                        if (GoCheckApplication.getInstance().connectionQuality == ConnectionQuality.POOR) {
                            requestObject.put("pageLimit", 11)
                        } else {
                            requestObject.put("pageLimit", 20)
                        }

                        requestObject.put("searchText", searchText)
                        requestObject.put("itemCategoryId", itemCategoryId)
                        requestObject.put("subItemCategoryId", subItemCategoryId)
                        requestObject.put("public", false)

                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                    "getItemSearchKeywordsApi $requestObject"
                    // The request runs on the io scheduler and its reply is delivered on the main
                    // thread, so the observer and callback may touch views.
                    apiSession.businessApiService.getItemSearchKeywords(entityType,
                        requestObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(SearchKeywordObserver(apiSession, searchKeywordsCallback))
                }
                return FilterResults()
            }

        }
    }

    override fun getItem(position: Int): Any {
        return mResults[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        var convertView = convertView
        // A recycled row is reused as given, and search_row_item is inflated only when convertView
        // is null.
        if (convertView == null) {
            val inflater =
                activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = inflater.inflate(R.layout.search_row_item, parent, false)
        }

        // The profile image is hidden on every call, whether the row is new or reused.
        convertView!!.findViewById<View>(R.id.image_search_profile).visibility = View.GONE
        (convertView.findViewById<View>(R.id.text_search_band) as TextView).text = mResults[position]

        return convertView

    }
}
