package app.adapters

import app.location.tracking.RatingBar
import com.zaldelor.model.realmobj.RealmRecentInstitute
import io.realm.Sort

class RecentInstituteUpdateListener(private val adapter: RecentInstituteAdapter) : RatingBar.RatingSavedListener {

    /**
     * Reloads up to 10 stored entries, newest first as the adapter lists them, so the rated row
     * switches from the rating bar to its "You Rated" text. The entity passed in is not used.
     */
    override fun onRatingSaved(instituteEntity: RealmRecentInstitute) {
        val count = adapter.realm.where(RealmRecentInstitute::class.java).count()
        adapter.recentInstitutes = if (count > 10) adapter.realm.where(RealmRecentInstitute::class.java).findAll().sort("recentTimeStamp", Sort.DESCENDING)
            .subList(0, 10) else adapter.realm.where(RealmRecentInstitute::class.java).findAll().sort("recentTimeStamp", Sort.DESCENDING).subList(0, count.toInt())
        adapter.notifyDataSetChanged()
    }
}
