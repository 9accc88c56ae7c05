/*
 * Fetches the next page of prospects when the adapter asks for more, following the adapter's
 * next-page link; ProspectsObserver appends the answer.
 */
package app.account.contacts

import app.api.EntityQueryApi
import app.api.RetrofitFactory
import app.callbacks2.ActionCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LoadMoreListener(private val fragment: BusinessProspectsFragment) : ActionCallback {
    override fun onAction() {
        // Null when the adapter is missing or has no link.
        val next = fragment.adapter?.run { response.nextPageURL }
        // An empty or missing link means the last page is already shown, so the loading row is
        // removed instead of fetching.
        if (next.isNullOrEmpty())
            fragment.adapter!!.removeProgressItem()
        else {
            // Builds a client with a 20000 timeout for this call and requests the link as given;
            // ProspectsObserver applies the page only when no full load is counted.
            fragment.disposables.add(
                    RetrofitFactory.createRetrofitWithTimeout(fragment.requireActivity(), 20000L)
                            .create(EntityQueryApi::class.java)
                            .getProspects(next)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(ProspectsObserver(fragment))
            )
        }
    }
}
