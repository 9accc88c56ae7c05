package app.business.callbacks

import com.zaldelor.activities.business.BusinessDetailActivity
import com.zaldelor.model.realmobj.RealmProfileAlert
import com.zaldelor.model.response.ProfileAlerts
import io.realm.Realm

class ProfileAlertsSubscriber(private val owner: BusinessDetailActivity.ProfileAlertsOwner, private val alerts: ProfileAlerts) : Realm.Transaction {

    /**
     * Passes the owning activity's businessId and the alerts to realm.A as one RealmProfileAlert.
     */
    override fun execute(realm: Realm) {
        realm.A(RealmProfileAlert(owner.activity.businessId, alerts))
    }
}
