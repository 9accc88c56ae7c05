/*
 * Fetches the next page of connections for PeopleListFragment when its adapter asks for more. If
 * the adapter has a next-page URL, it calls getConnections with it through a client with a 20000
 * ms timeout, on an io thread, and gives the result to PeopleSearchObserver on the main thread.
 * When there is no URL, it removes the loading row.
 */
package app.activities

import app.api.EntityQueryApi
import app.api.RetrofitFactory
import app.callbacks2.ActionCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ProgramListRetryCallback(private val fragment: PeopleListFragment) : ActionCallback {
    override fun onAction() {
        fragment.adapter!!.getNextPageUrl()
        val nextPageUrl = fragment.adapter!!.getNextPageUrl()

        if (nextPageUrl.isNotEmpty()) {
            val entityQueryApi = RetrofitFactory.createRetrofitWithTimeout(
                fragment.requireContext(),
                20000L
            ).create(EntityQueryApi::class.java)

            entityQueryApi.getConnections(
                nextPageUrl
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PeopleSearchObserver(fragment))
        } else {
            fragment.adapter!!.removeLoadingItem()
        }
    }
}
