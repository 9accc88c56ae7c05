package app.profile.callbacks

import com.zaldelor.activities.profile.MyNetworkFollowersActivity
import com.zaldelor.model.realmobj.RealmGetEntityTagResponse
import io.realm.Realm

/**
 * Realm transaction that replaces the stored tag response of the viewed entity
 */
class RealmTagTransaction(private val owner: MyNetworkFollowersActivity.TagResponseObserver
) : Realm.Transaction {
    /**
     * Deletion, insertion and query all run on the realm passed in. All three filter entityId by
     * the activity's user ID.
     */
    override fun execute(realm: Realm) {
        // All old instances are dropped
        realm.where(RealmGetEntityTagResponse::class.java)
                .equalTo("entityId", MyNetworkFollowersActivity.getUserId(owner.activity))
                .findAll()
                .deleteAllFromRealm()

        // Insert the activity's current tag response
        val response = owner.activity.getMyTagResponse
        // The stored row is built from the activity's current tag response at the time the
        // transaction runs, not when it was created.
        realm.insertOrUpdate(RealmGetEntityTagResponse(response))

        // Query the instances just stored
        realm.where(RealmGetEntityTagResponse::class.java)
                .equalTo("entityId", MyNetworkFollowersActivity.getUserId(owner.activity))
                .count()
    }
}
