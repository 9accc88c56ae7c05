package app.account.contacts

import com.zaldelor.model.realmobj.RealmPreferrenceInfo
import io.realm.Realm

/**
 * Carries the Realm copy built in savePreferenceInfo and passes it to realm.insertOrUpdate when
 * invoked.
 */
internal class SavePreferenceTask(private val info: RealmPreferrenceInfo) :
    Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.insertOrUpdate(info)
    }
}
