/*
 * Loads the next feed page when the adapter asks for one. If the adapter has a next page URL, it
 * is fetched through EntityQueryApi on a timeout-configured Retrofit client, with the result
 * handed to ActivitiesObserver. Otherwise the progress row is removed.
 */
package app.explore

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.callbacks2.ActionCallback
import app.api.EntityQueryApi
import app.api.RetrofitFactory

class PagingListener( val fragment: ExploreFragment):ActionCallback {



    override fun onAction() {

        val next =fragment.adapter?.getNextPageUrl()

        if (!next.isNullOrEmpty()) {
            RetrofitFactory.createRetrofitWithTimeout(fragment.context,20000)
                    .create(EntityQueryApi::class.java)
                    .getActivities(next)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ActivitiesObserver(fragment))
        } else {
            fragment.adapter?.removeProgressRow()
        }

    }
}
