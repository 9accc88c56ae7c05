package app.listeners

import com.zaldelor.model.realmobj.RealmRecentLocation

/**
 * Each run hands the same held location to the given object.
 */
class RecentLocationTransaction2(val location: RealmRecentLocation) : l.b.t.a {
    override fun a(realm: l.b.t) {
        realm.A(location)
    }
}
