package com.zaldelor.activities.common

import com.zaldelor.model.realmobj.RealmRecentLocation
import io.realm.Realm
import io.realm.Sort

class RecentLocationSaveTransaction (private val location: RealmRecentLocation) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.insertOrUpdate(location)
        val query = realm.where(RealmRecentLocation::class.java)
        val allLocations =
            query.findAll().sort("recentTimeStamp", Sort.DESCENDING)
        // Sorted newest first by recentTimeStamp, with more than ten stored, entries from index 10
        // on are deleted. With 15 stored, indices 10 to 14 go.
        if (allLocations.size > 10) {
            val removableLocations =
                allLocations.subList(10, allLocations.size)
            for (locationInfo in removableLocations) {
                locationInfo.deleteFromRealm()
            }
        }
    }
}
