/*
 * Backs a filterable list of item types that are fetched from the server as the user types.
 * Filtering builds a JSON request from the ApiService credentials and the typed text, then
 * subscribes an ItemTypesObserver to getItemTypes. Its callback refills itemTypes and notifies the
 * list, while the Filter itself returns empty results. Each new search removes the previous
 * observer from the shared disposables. getView shows only each type's name.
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

import app.callbacks2.ResultCallback
import app.util.ApiService
import app.util.ItemTypesObserver

import com.facebook.network.connectionclass.ConnectionQuality
import com.zaldelor.GoCheckApplication
import com.zaldelor.R
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.model.response.business.GetItemTypesResponse
import com.zaldelor.model.response.business.Item.ItemTypeInfo

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONException
import org.json.JSONObject

class ItemTypeSearchAdapter(private val context: Activity, itemCategoryId: String? = null, subItemCategoryId: String? = null, private val disposables: CompositeDisposable) : BaseAdapter(), Filterable {

    //region Init --------------------------------------------------------------------------------------------------------------------------------------

    // The category ids passed in are not used; both filters stay null.
    private val itemCategoryId: String? = null
    private val subItemCategoryId: String? = null
    /**
     * Holds the latest search's matches; getCount, getItem and getView all read from it.
     */
    private val itemTypes = mutableListOf<ItemTypeInfo>()
    private val repository = ApiService(context)
    /**
     * The observer of the most recent request, kept so that the next search can remove it.
     */
    private var pendingObserver: ItemTypesObserver? = null

    //endregion

    override fun getCount() = itemTypes.size
    override fun getFilter(): Filter = object : Filter() {
        // Runs on the Filter's worker thread. A null constraint starts no request and still
        // returns empty results.
        override fun performFiltering(constraint: CharSequence?): Filter.FilterResults {
            constraint?.also {
                val callback = object : ResultCallback {
                    override fun onSuccess(value: Any) {
                        value as GetItemTypesResponse
                        itemTypes.clear()
                        for (itemType in value.itemTypes) {
                            // The check runs before each add, so at most 21 types are kept; a
                            // 30-item reply stops after the 21st.
                            if (itemTypes.size > 20) break
                            itemTypes.add(itemType)
                        }
                        // The list updates here rather than through publishResults.
                        notifyDataSetChanged()
                    }

                    override fun onError(error: Throwable) {
                        // Errors are ignored here.
                    }
                }
                val obj = JSONObject()
                try {
                    obj.put("userId", repository.userId)
                    obj.put("userToken", repository.userToken)
                    obj.put("appId", repository.appId)
                    obj.put("deviceId", repository.deviceId)
                    // Asks for 11 results when the measured connection quality is POOR, and 20
                    // otherwise.
                    obj.put("pageLimit", if (GoCheckApplication.getInstance().getConnectionQuality() == ConnectionQuality.POOR) 11 else 20)
                    obj.put("searchText", it.toString())
                    // With a null value, org.json's put removes the key, so these ids are left out
                    // of the body.
                    obj.put("itemCategoryId", itemCategoryId)
                    obj.put("subItemCategoryId", subItemCategoryId)
                    obj.put("public", false)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                // CompositeDisposable.remove also disposes the previous observer, which ends
                // delivery of an older search's reply.
                pendingObserver?.let { previous -> disposables.remove(previous) }
                val observer = ItemTypesObserver(repository, callback)
                pendingObserver = observer
                // The request runs on the io scheduler, and its result is observed on the main
                // thread.
                repository.itemApiService.getItemTypes(EntityTypeEnum.EDUCATION, obj.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer)
                // Adding the observer lets the owner cancel it by clearing disposables.
                disposables.add(observer)
            }
            // Empty results are returned at once; the matches arrive later through the callback.
            return Filter.FilterResults()
        }
        override fun publishResults(constraint: CharSequence?, results: Filter.FilterResults?) {}
    }

    override fun getItem(position: Int) = itemTypes[position]
    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var view = convertView
        // A new row is inflated only when there is no view to reuse.
        if (convertView == null) {
            view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.search_row_item, parent, false)
        }
        view!!.findViewById<View>(R.id.image_search_profile).visibility = View.GONE
        val typeName = view.findViewById<View>(R.id.name) as TextView
        typeName.text = itemTypes[position].itemTypeName
        return view
    }
}
