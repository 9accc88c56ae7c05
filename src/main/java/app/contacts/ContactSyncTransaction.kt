package app.contacts

import com.zaldelor.model.realmobj.RealmGocheckFlag
import l.b.t

class ContactSyncTransaction(val flag : RealmGocheckFlag) : t.a
{
    // Sets contactSynced on the flag given at construction.
    override fun a(realm: t?) {
        flag.contactSynced = true}

}
