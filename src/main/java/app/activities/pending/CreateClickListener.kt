/*
 * Opens CreateActivity from the posted-activities fragment and passes the fragment's entity id,
 * item id and node type as extras. It starts the activity through the hosting activity with
 * request code 444.
 */
package app.activities.pending

import android.content.Intent
import android.view.View
import app.util.AppUtils
import com.zaldelor.activities.explore.CreateActivity

class CreateClickListener(val fragment: MyActivitiesPostedFragment) : View.OnClickListener {
    override fun onClick(v: android.view.View) {
        AppUtils.disableTemporarily(v)
        var intent = Intent(fragment.hostActivity, CreateActivity::class.java)
        intent.putExtra("entityId", fragment.entityId)
        intent.putExtra("itemId", fragment.itemId)
        intent.putExtra("nodeType", fragment.nodeType)
        // The request goes through the activity, not the fragment, so Android delivers the result
        // to the activity's onActivityResult.
        fragment.requireActivity().startActivityForResult(intent, 444)
        AppUtils.animateLeftToRight(fragment.hostActivity)
    }
}
