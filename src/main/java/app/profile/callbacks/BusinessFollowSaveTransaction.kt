package app.profile.callbacks

import com.zaldelor.model.realmobj.RealmBusinessFollowNode
import com.zaldelor.model.response.business.BusinessProfileInfo
import l.b.t

/**
 * Transaction for saving business follow node.
 */
class BusinessFollowSaveTransaction(val businessInfo: BusinessProfileInfo) : t.a {
    override fun a(realm: t) {
        // Builds one RealmBusinessFollowNode from businessInfo each time this runs.
        realm.A(RealmBusinessFollowNode(businessInfo))
    }
}
