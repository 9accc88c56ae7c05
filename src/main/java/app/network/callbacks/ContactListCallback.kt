package app.network.callbacks

import com.zaldelor.activities.network.ChooseContactsActivity
import com.zaldelor.model.response.GetContactListResponse
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import io.reactivex.observers.DisposableSingleObserver

class ContactListCallback(val activity: ChooseContactsActivity) : DisposableSingleObserver<Any>() {
    override fun onSuccess(t: Any) {
        val contactListResponse =t as GetContactListResponse
        val contactsAdapter = activity.contactsAdapter
        // The page is applied only when no other load is pending and the adapter is still loading.
        // Otherwise this response is dropped.
        if (contactsAdapter!!.pendingLoads == 0 && contactsAdapter.loading) {
            contactsAdapter.removeLoadingItem()
            // Contacts are appended to those already shown, while the paging fields take the
            // latest page's values.
            contactsAdapter.response.contactUser.addAll(contactListResponse.contactUser)
            contactsAdapter.response.nextPageURL = contactListResponse.nextPageURL
            contactsAdapter.response.contactCount = contactListResponse.contactCount

            // a null entry marks that another page can be loaded
            if (contactsAdapter.response.nextPageURL != null && !contactsAdapter.response.nextPageURL!!.isEmpty()) {
                contactsAdapter.response.contactUser.add(null)
            }
            contactsAdapter.notifyDataSetChanged()
            contactsAdapter.loading = false
        }
    }

    /**
     * Only HTTP 503 reloads. Every other error leaves the list as it is and ends the page load.
     */
    override fun onError(e: Throwable) {
        // on 503 reload the list and search again
        if ((e is HttpException) && e.code() == 503) {
            activity.contactsAdapter!!.reload()
            activity.searchContacts("")
        } else if (activity.contactsAdapter!!.pendingLoads == 0) {
            // Another error ends this page load; the trailing row stays, so a later scroll retries.
            activity.contactsAdapter!!.loading = false
        }
    }
}
