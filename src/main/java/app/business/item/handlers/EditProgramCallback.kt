package app.business.item.handlers

import com.zaldelor.activities.business.item.EditProgramActivity
import com.zaldelor.model.realmobj.RealmItemFollowNode
import com.zaldelor.model.response.business.Item.ItemProfileInfo
import app.callbacks2.ResultCallback
import io.realm.Realm

/**
 * Callback for dispatching data returned from the server that is required to be present in the UI.
 * Example preloading current set of features of the program and populating them in the view.
 *
 * @see EditProgramActivity
 */
internal class EditProgramCallback(private val activity: EditProgramActivity) : ResultCallback {

    /**
     * data must be an ItemProfileInfo, or the cast throws.
     */
    override fun onSuccess(data: Any?) {

        EditProgramActivity.populateFields(activity, data as ItemProfileInfo)
    }

    /**
     * On failure, the features come from the cached RealmItemFollowNode for this itemId. If no
     * node is cached, nothing is added.
     */
    override fun onError(e: Throwable?) {
        /* Request failed, display data from cache */

        val realm = Realm.getDefaultInstance()
        val query = realm.where(RealmItemFollowNode::class.java)
                .equalTo("itemId", activity.itemId)
        val node = query.findFirst()
        if (node != null) {
            val itemProfileInfo = node.itemProfileInfo
            val itemFeatures = itemProfileInfo.itemFeatures

            for (feature in itemFeatures.keys) {
                // Keys are trimmed of leading and trailing characters up to ' '. Each value must
                // be a String, or the cast throws.
                val key = feature.trim { it <= ' ' }
                val value = itemFeatures[feature] as String
                activity.addFeatureRow(key, value)
            }
        }
        realm.close()
    }
}
