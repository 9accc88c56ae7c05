/*
 * Persists one recently used location per locality string, since locality is the Realm primary
 * key, together with when it was used, its address, coordinates and country.
 */
package com.zaldelor.model.realmobj

import java.util.Date
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class RealmRecentLocation : RealmObject(){
    var recentTimeStamp: Date? = null
    @PrimaryKey
    var locality: String? = null
    var address: String? = null
    var longitude: Double? = null
    var latitude: Double? = null
    var country: String? = null

    override fun toString(): String {
        return "RealmRecentLocation(recentTimeStamp=${recentTimeStamp}, locality=${locality}, address=${address}, latitude=${latitude}, longitude=${longitude})"
    }
}
