package com.zaldelor.activities.common

import com.zaldelor.model.realmobj.RealmRecentLocation
import io.realm.RealmQuery
import io.realm.Sort
import l.b.t

class RecentLocationSaveTransaction (private val location: RealmRecentLocation) : t.a {
    override fun a(realm: t) {
        realm.A(location)
        realm.b()
        val query = RealmQuery(
            realm, RealmRecentLocation::class.java
        )
        val allLocations =
            query.e().e("recentTimeStamp", Sort.DESCENDING)
        // Sorted newest first by recentTimeStamp, with more than ten stored, entries from index 11
        // on are deleted. With 15 stored, indices 11 to 14 go.
        if (allLocations.size > 10) {
            val removableLocations =
                allLocations.subList(11, allLocations.size)
            for (locationInfo in removableLocations) {
                locationInfo.deleteFromRealm()
            }
        }
    }
}
