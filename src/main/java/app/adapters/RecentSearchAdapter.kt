/*
 * Backs a list-style widget with FollowNode rows and runs a remote institute search as its Filter.
 * performFiltering builds a JSON body from the GenericApis credentials, a page size and the typed
 * text, then sends it through getInstituteList. The response reaches the adapter through a
 * ConnectionsCallback on the main thread, not through FilterResults, which comes back empty every
 * time. getView inflates a row or reuses a recycled one and fills its image, name and status text
 * from items.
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
import android.widget.ImageView
import android.widget.TextView
import app.util.AppUtils
import app.util.ConnectionSingleObserver
import app.util.GenericApis
import com.facebook.network.connectionclass.ConnectionQuality
import com.zaldelor.GoCheckApplication
import com.zaldelor.R
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.model.response.FollowNode
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList

open class RecentSearchAdapter internal constructor(private val activity: Activity) : BaseAdapter(), Filterable {
    /**
     * getCount, getItem and getView all read this list, so positions handed to them must stay
     * below its current size.
     */
    val items: MutableList<FollowNode> = ArrayList()
    private val apiClient: GenericApis = GenericApis(activity)

    override fun getCount(): Int {
        return items.size
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                // A null constraint returns empty results at once and sends no request.
                if (constraint == null) {
                    return FilterResults()
                }
                val searchText = constraint.toString()
                // Results reach the adapter through the callback, not through FilterResults.
                val callback = ConnectionsCallback(this@RecentSearchAdapter)
                val requestObject = JSONObject()
                try {
                    requestObject.put("appId", apiClient.appId)
                    requestObject.put("userId", apiClient.userId)
                    requestObject.put("userToken", apiClient.userToken)
                    requestObject.put("deviceId", apiClient.deviceId)
                    // The page shrinks from 20 to 11 entries when the app reports POOR connection
                    // quality.
                    requestObject.put("pageLimit", if (GoCheckApplication.getInstance().getConnectionQuality() == ConnectionQuality.POOR) 11 else 20)
                    requestObject.put("searchText", searchText)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                // performFiltering runs on the Filter's worker thread; subscribeOn(io) moves the
                // network call off it and observeOn(mainThread) delivers the answer to the
                // callback on the UI thread.
                apiClient.businessApiService.getInstituteList(requestObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ConnectionSingleObserver(apiClient, callback))
                // Returns before the response arrives, so the filter framework always sees empty
                // results.
                return FilterResults()
            }

            /**
             * Does nothing, so the shown rows change only through the callback, never through the
             * filter's own publish step.
             */
            override fun publishResults(constraint: CharSequence?, results: FilterResults) {}

        }
    }

    override fun getItem(i: Int): Any {
        return items[i]
    }

    override fun getItemId(i: Int): Long {
        // The position doubles as the row id, so ids are not stable across changes to items.
        return i.toLong()
    }

    override fun getView(i: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        // A recycled row is reused as is; only a missing one is inflated, and every field is
        // rewritten below either way.
        if (convertView == null) {
            val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = inflater.inflate(R.layout.recent_search_business_row_item, parent, false)
        }

        AppUtils.loadImageWithOptions(activity, convertView!!.findViewById<ImageView>(R.id.institute_image), items[i].profilePic, EntityTypeEnum.EDUCATION, false)
        convertView.findViewById<TextView>(R.id.institute_name).setText(items[i].name)
        convertView.findViewById<TextView>(R.id.institute_place).setText(items[i].statusMessage)
        return convertView
    }
}
