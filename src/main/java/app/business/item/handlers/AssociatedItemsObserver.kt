package app.business.item.handlers

import com.zaldelor.activities.business.item.AssociatedItemsActivity
import com.zaldelor.model.response.GetAssociatedItemResponse
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import io.reactivex.observers.DisposableSingleObserver

class AssociatedItemsObserver(private val activity: AssociatedItemsActivity): DisposableSingleObserver<GetAssociatedItemResponse>() {

    override fun onError(e: Throwable) {

        // Only an HTTP 503 shows the loading row and retries the load. Any other error clears the
        // paging flag; the trailing row stays as the next-page marker, so a later scroll retries.
        if (e is HttpException && e.code() == 503) {
            activity.adapter!!.run {
                showLoadingItem()
            }
            activity.loadAssociatedItems()
        } else {
            activity.adapter!!.run {
                if (pendingLoads == 0) isLoading = false
            }
        }
    }

    override fun onSuccess(response: GetAssociatedItemResponse) {

        val adapter = activity.adapter!!
        // The page is merged only when no loads are pending and the adapter is still loading. A
        // trailing null entry is added while a next page exists.
        if (adapter.pendingLoads == 0) {
            if (adapter.isLoading) {
                adapter.hideLoadingItem()
                adapter.response.nextPageURL = response.nextPageURL
                adapter.response.items.addAll(response.items)
                val nextPageUrl = adapter.response.nextPageURL
                if (nextPageUrl != null  && nextPageUrl.isNotEmpty())
                    adapter.response.items.add(null)

                adapter.notifyDataSetChanged()
                adapter.isLoading = false
            }

        }
    }
}
