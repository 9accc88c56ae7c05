/*
 * Stores a business profile as a RealmBusinessFollowNode inside whatever Realm transaction runs
 * it.
 */
package app.profile.callbacks

import com.zaldelor.model.realmobj.RealmBusinessFollowNode
import com.zaldelor.model.response.business.BusinessProfileInfo
import io.realm.Realm

/**
 * Transaction for saving business follow node.
 */
class BusinessFollowSaveTransaction(val businessInfo: BusinessProfileInfo) : Realm.Transaction {
    override fun execute(realm: Realm) {
        // This overwrites a stored node with the same primary key rather than adding a second one.
        realm.insertOrUpdate(RealmBusinessFollowNode(businessInfo))
    }
}
