/*
 * Realm transaction that marks the captured flag object's contactSynced field true and ignores the
 * realm argument.
 */
package app.contacts

import com.zaldelor.model.realmobj.RealmGocheckFlag
import io.realm.Realm

class ContactSyncTransaction(val flag : RealmGocheckFlag) : Realm.Transaction
{
    override fun execute(realm: Realm?) {
        flag.contactSynced = true}

}
