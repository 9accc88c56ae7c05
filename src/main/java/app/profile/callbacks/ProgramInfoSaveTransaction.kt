/*
 * Replaces every stored RealmProgramInfo with one built from each given ProgramInfo, within one
 * Realm transaction.
 */
package app.profile.callbacks

import com.zaldelor.model.realmobj.RealmProgramInfo
import com.zaldelor.model.response.ProgramInfo
import io.realm.Realm

/**
 * Transaction that replaces the stored program info list.
 */
class ProgramInfoSaveTransaction(val programInfos: List<ProgramInfo>) : Realm.Transaction {
    override fun execute(realm: Realm) {
        // Because everything is cleared first, entries missing from the new list do not survive,
        // and an empty list leaves none stored.
        realm.where(RealmProgramInfo::class.java).findAll().deleteAllFromRealm()
        val list = ArrayList<RealmProgramInfo>()
        for (programInfo in programInfos) {
            list.add(RealmProgramInfo(programInfo))
        }
        realm.insertOrUpdate(list)
    }
}
