/*
 * Realm transaction that replaces the stored achievements: it deletes every RealmAchievementInfo
 * row, then wraps each given AchievementInfo with the current profession id and writes them all in
 * one insertOrUpdate. Realm runs execute inside a transaction, so the delete and the insert commit
 * together.
 */
package app.callbacks

import com.zaldelor.activities.user.ProfessionDetailActivity.ProfessionAchievementSaver
import com.zaldelor.model.realmobj.RealmAchievementInfo
import com.zaldelor.model.response.AchievementInfo
import io.realm.Realm
import java.util.ArrayList

class SaveAchievementsTransaction(private val owner: ProfessionAchievementSaver, private val achievements: MutableList<*>?) : Realm.Transaction {


    override fun execute(realm: Realm) {

        // All achievement rows are removed, whatever profession they belong to.
        realm.where(RealmAchievementInfo::class.java).findAll().deleteAllFromRealm()
        val list = ArrayList<RealmAchievementInfo>()
        // The cast throws if the list is null or is not an ArrayList, and each element must be an
        // AchievementInfo.
        for (achievementInfo in achievements as ArrayList<*>) {

            // The profession id is read for each element, and the !! throws if the activity has no
            // professionInfo.
            val professionInfo = owner.getDetailActivity().professionInfo!!
            val realmObject = RealmAchievementInfo(professionInfo.getProfessionId(), achievementInfo as AchievementInfo)
            list.add(realmObject)
        }
        realm.insertOrUpdate(list)

    }
}
