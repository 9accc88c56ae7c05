/*
 * Realm transaction that writes one recent location, inserting it or replacing the stored object
 * that has the same primary key.
 */
package app.listeners

import com.zaldelor.model.realmobj.RealmRecentLocation
import io.realm.Realm

internal class RecentLocationTransaction(val location: RealmRecentLocation) : Realm.Transaction {
    override fun execute(realm: Realm){
        realm.insertOrUpdate(location)
    }
}
