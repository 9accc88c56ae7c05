package app.profile.callbacks

import com.zaldelor.activities.profile.ProfileDetailActivity
import com.zaldelor.model.realmobj.RealmBusinessFollowNode
import com.zaldelor.model.response.business.AssociatedBusinessNode
import io.realm.Realm

/**
 * Realm transaction that stores the given associated business nodes and removes stored nodes missing from them
 */
class RealmBusinessFollowTransaction(private val owner: ProfileDetailActivity.BusinessFollowingObserver,
                                     private val nodes: List<AssociatedBusinessNode>
)
: Realm.Transaction{
    /**
     * Lookups and deletions use the activity's realm, while saving uses the realm passed in. Only
     * the realm passed in belongs to this transaction.
     */
    override fun execute(realm: Realm) {
        // Holds a list of IDs from current list
        val ids = HashSet<String?>()

        // Realm-save-model nodes
        val listToSave = ArrayList<RealmBusinessFollowNode>()

        // Deals with items that exist/modified in current list
        for (node in nodes) {

            // Check for an existing instance in the activity's Realm
            val activityRealm = owner.activity.realm
            // There is one lookup per incoming node, by id. A node with no stored match starts
            // from a fresh RealmBusinessFollowNode.
            val realmBusinessFollowNodes = activityRealm.where(RealmBusinessFollowNode::class.java)
                    .equalTo("id", node.id)
                    .findFirst()

            val realmNode = if (realmBusinessFollowNodes == null) RealmBusinessFollowNode() else realmBusinessFollowNodes

            // Copy the stored node and update it from the current one
            val saveNode = RealmBusinessFollowNode(realmNode)
            // Fields from the incoming node overwrite those copied from the stored one.
            saveNode.updateAssociatedBusinessNode(node)

            // Add it to the realm-save-model list
            listToSave.add(saveNode)

            // Add the current ID to the 'ids' list for later checking
            ids.add(node.id)
        }

        // Save the realm-save-model list
        realm.insertOrUpdate(listToSave)

        // Remove those items from Realm which are not in current list (removed/obsolete items)
        val activityRealm = owner.activity.realm
        // Pruning runs after saving. Every stored node whose id is not in this batch is removed,
        // and an empty node list leaves no id to keep.
        val checkInstances = activityRealm.where(RealmBusinessFollowNode::class.java).findAll()

        for (checkNode in checkInstances) {
            // Check if the node from list is present in the current list
            if (!ids.contains((checkNode as RealmBusinessFollowNode).id)) {

                // If there is an existing instance, remove it
                val checkRealm = owner.activity.realm
                // The node is looked up again by id before deletion, and a null result is skipped.
                val realmObj = checkRealm.where(RealmBusinessFollowNode::class.java)
                        .equalTo("id", checkNode.id)
                        .findFirst()

                if (realmObj != null) realmObj.deleteFromRealm()
            }
        }
    }
}
