package app.business.item.handlers

import com.zaldelor.activities.business.item.ProgramDetailActivity
import com.zaldelor.model.realmobj.RealmProfileAlert
import com.zaldelor.model.response.ProfileAlerts
import io.realm.Realm

/**
 * Transaction writing the profile alerts of the item to the DB
 */
class ProfileAlertsTransaction(private val owner: ProgramDetailActivity.ProfileAlertsHandler, private val alerts: ProfileAlerts)
    : Realm.Transaction {

    /**
     * Runs inside a Realm transaction. It stores a RealmProfileAlert built from the owning
     * activity's itemId and the given alerts.
     */
    override fun execute(realm: Realm) {

        realm.insertOrUpdate(RealmProfileAlert(owner.activity.itemId, alerts))
    }

}
