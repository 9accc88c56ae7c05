package app.adapters

import com.zaldelor.model.realmobj.RealmRecentLocation
import java.util.Calendar
import io.realm.Realm

// Sets the location's recent timestamp to the current time
class TimestampUpdateTransaction(private val location: RealmRecentLocation) : Realm.Transaction {

    override fun execute(realm: Realm) {
        val now = Calendar.getInstance()
        // The newest timestamp moves this location first in the descending recent list.
        location.recentTimeStamp = now.time
    }
}
