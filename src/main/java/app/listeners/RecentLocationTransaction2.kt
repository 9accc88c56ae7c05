/*
 * Realm transaction that inserts the given recent location, or updates the stored row sharing its
 * primary key.
 */
package app.listeners

import com.zaldelor.model.realmobj.RealmRecentLocation
import io.realm.Realm

class RecentLocationTransaction2(val location: RealmRecentLocation) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.insertOrUpdate(location)
    }
}
