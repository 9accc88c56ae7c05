package app.listeners

import com.zaldelor.model.realmobj.RealmRecentLocation

internal class RecentLocationTransaction(val location: RealmRecentLocation) : l.b.t.a {
    /**
     * Each run passes the location given at construction to the realm.
     */
    override fun a(realm: l.b.t){
        realm.A(location)
    }
}
