package app.business.callbacks

import com.zaldelor.activities.business.BusinessDetailActivity
import com.zaldelor.model.realmobj.RealmProfileAlert
import com.zaldelor.model.response.ProfileAlerts
import io.realm.Realm

class ProfileAlertsSubscriber(private val owner: BusinessDetailActivity, private val alerts: ProfileAlerts) : Realm.Transaction {

    /**
     * Stores the owning activity's businessId and the alerts as one RealmProfileAlert.
     */
    override fun execute(realm: Realm) {
        realm.insertOrUpdate(RealmProfileAlert(owner.businessId, alerts))
    }
}
