package app.account.contacts

import com.zaldelor.model.realmobj.RealmPreferrenceInfo
import l.b.t

/**
 * Carries the Realm copy built in savePreferenceInfo and passes it to realm.A when invoked.
 */
internal class SavePreferenceTask(private val info: RealmPreferrenceInfo) :
    t.a {
    override fun a(realm: t) {
        realm.A(info)
    }
}
