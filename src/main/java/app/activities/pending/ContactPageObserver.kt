package app.activities.pending

import com.zaldelor.model.response.GetContactResponse
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import io.reactivex.observers.DisposableSingleObserver

class ContactPageObserver(private val fragment: PhoneBookFragment) : DisposableSingleObserver<GetContactResponse>() {

    public override fun onSuccess(response: GetContactResponse) {
        val adapter = fragment.adapter
        // A page is appended only while no search is pending and paging is still loading; a page
        // arriving after a new search has started is dropped.
        if (adapter!!.loadCount == 0 && adapter.loading) {
            adapter.endLoad()
            adapter.contacts.nextPageURL = response.nextPageURL
            adapter.contacts.contactUser.addAll(response.contactUser)
            adapter.contacts.isSyncContact = response.isSyncContact

            // a null item marks that more pages follow
            if (!adapter.contacts.nextPageURL.isNullOrEmpty()) {
                adapter.contacts.contactUser.add(null)
            }
            adapter.notifyDataSetChanged()
            adapter.loading = false
        }
    }

    public override fun onError(e: Throwable) {
        // A 503 restarts from an unfiltered first search; other errors end the page load.
        if (e is HttpException && e.code() == 503) {
            fragment.adapter!!.beginLoad()
            fragment.searchContacts("")
        } else if (fragment.adapter!!.loadCount == 0) {
            // Another error ends this page load; the trailing row stays, so a later scroll retries.
            fragment.adapter!!.loading = false
        }
    }
}
