package app.profile.callbacks

import com.zaldelor.model.realmobj.RealmProgramInfo
import com.zaldelor.model.response.ProgramInfo
import io.realm.RealmQuery
import l.b.t

/**
 * Transaction that replaces the stored program info list.
 */
class ProgramInfoSaveTransaction(val programInfos: List<ProgramInfo>) : t.a {
    /**
     * One RealmProgramInfo is built per ProgramInfo, in input order. An empty input list still
     * runs the query below and then stores an empty list.
     */
    override fun a(realm: t) {
        realm.b()
        RealmQuery(realm, RealmProgramInfo::class.java).e().c()
        val list = ArrayList<RealmProgramInfo>()
        for (programInfo in programInfos) {
            list.add(RealmProgramInfo(programInfo))
        }
        realm.B(list)
    }
}
