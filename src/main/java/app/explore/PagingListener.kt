package app.explore

import app.callbacks2.ActionCallback
import app.api.EntityQueryApi
import app.api.RetrofitFactory

class PagingListener( val fragment: ExploreFragment):ActionCallback {



    /**
     * Requests the adapter's next page URL with a timeout of 20000. When there is no URL, only the
     * progress row is removed.
     */
    override fun onLoadMore() {

        val next =fragment.adapter?.getNextPageUrl()

        if (!next.isNullOrEmpty()) {
            RetrofitFactory.createRetrofitWithTimeout(fragment.context,20000)
                    .b(EntityQueryApi::class.java)
                    .getActivitiesPage(next)
                    .d(l.a.x.a.a_5)
                    .a(l.a.s.a.a.a())
                    .b(ActivitiesObserver(fragment))
        } else {
            fragment.adapter?.removeProgressRow()
        }

    }
}
