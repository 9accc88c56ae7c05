package app.profile.callbacks

import app.util2.AppHelpers
import com.zaldelor.activities.profile.MyNetworkFollowersActivity
import com.zaldelor.model.realmobj.RealmGetEntityTagResponse
import l.b.t

/**
 * Realm transaction that replaces the stored tag response of the viewed entity
 */
class RealmTagTransaction(private val owner: MyNetworkFollowersActivity.TagResponseObserver
) : t.a {
    /**
     * Deletion, insertion and query all run on the realm passed in. All three filter entityId by
     * the activity's user ID.
     */
    override fun a(realm: t) {
        // All old instances are dropped
        AppHelpers.queryWithRealm(realm, realm, RealmGetEntityTagResponse::class.java)
                .d("entityId", MyNetworkFollowersActivity.getUserId(owner.activity))
                .e()
                .c()

        // Insert the activity's current tag response
        val response = owner.activity.getMyTagResponse
        // The stored row is built from the activity's current tag response at the time the
        // transaction runs, not when it was created.
        realm.A(RealmGetEntityTagResponse(response))

        // Query the instances just stored
        AppHelpers.queryWithRealm(realm, realm, RealmGetEntityTagResponse::class.java)
                .d("entityId", MyNetworkFollowersActivity.getUserId(owner.activity))
                .b()
    }
}
