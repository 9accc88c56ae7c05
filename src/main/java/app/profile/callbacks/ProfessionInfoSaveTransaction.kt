package app.profile.callbacks

import com.zaldelor.activities.profile.ProfileDetailActivity
import com.zaldelor.model.realmobj.RealmProfessionInfo
import com.zaldelor.model.response.ProfessionInfo
import io.realm.Realm

/**
 * Transaction that clears the stored profession info and stores the new list through the activity's realm.
 */
class ProfessionInfoSaveTransaction(
    val activity: ProfileDetailActivity,
    val professions: List<ProfessionInfo>
) : Realm.Transaction {
    /**
     * The query below runs on the realm passed in, but the new list is stored through activity.realm,
     * the activity's realm.
     */
    override fun execute(realm: Realm) {
        realm.where(RealmProfessionInfo::class.java).findAll().deleteAllFromRealm()
        // One RealmProfessionInfo is built per ProfessionInfo. An empty list still runs the query.
        val list = ArrayList<RealmProfessionInfo>()
        for (p in professions) {
            list.add(RealmProfessionInfo(p))
        }
        activity.realm.insertOrUpdate(list)
    }
}
