/*
 * Handles the result of loading preference info for one enquiry type into a QuestionnaireActivity.
 * On success, the received PreferrenceInfo becomes the activity's preferenceInfo. It is copied
 * into a RealmPreferrenceInfo, written through the nested transaction, and restored into the
 * screen, and the no-internet banner is hidden. On error, a fresh PreferrenceInfo tagged with the
 * enquiry type is set, replaced by the first stored Realm record of that type if one exists, and
 * restored. An IOException also shows the banner, and the retry button is always wired to reselect
 * the enquiry type.
 */
package com.zaldelor.activities.common

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.callbacks2.ResultCallback
import app.util2.AppHelpers
import com.zaldelor.R
import com.zaldelor.model.`object`.EnquiryType
import com.zaldelor.model.`object`.PreferrenceInfo
import com.zaldelor.model.realmobj.RealmPreferrenceInfo
import java.io.IOException
import io.realm.Realm

class PreferenceLoadCallback(private val activity: QuestionnaireActivity, private val enquiryType: EnquiryType) : ResultCallback {

    override fun onError(e: Throwable) {
        e.message
        // Setting the fresh object before the query means it is what gets restored when Realm
        // holds no record for this type.
        activity.preferenceInfo = PreferrenceInfo()
        activity.preferenceInfo!!.setEnquiryType(enquiryType)
        val realm = activity.realm
        val realmQuery = AppHelpers.queryWithRealm(
            realm,
            realm,
            RealmPreferrenceInfo::class.java
        )
        // Only the first record whose enquiryType equals this type's getType() value is used.
        realmQuery.equalTo("enquiryType", enquiryType.getType())
        val result =
            realmQuery.findFirst()
        if (result != null) {
            activity.preferenceInfo = result.getPreferrenceInfo()
        }
        activity.restorePreferences(activity.preferenceInfo!!, null)
        if (e is IOException) {
            val noInternetContainer =
                activity.findViewById<LinearLayout>(R.id.no_internet)
            noInternetContainer.visibility = View.VISIBLE
        }
        val noInternetScreen = activity.findViewById<View>(R.id.no_internet_screen)
        val retryButton = noInternetScreen.findViewById<TextView>(R.id.ev_retry)
        // Retry restarts the whole load through selectEnquiryType with the same activity and
        // enquiry type.
        retryButton.setOnClickListener(RetryClickListener())
    }

    override fun onSuccess(o: Any) {
        o.toString()
        // The cast throws ClassCastException if the result is not a PreferrenceInfo.
        activity.preferenceInfo = o as PreferrenceInfo
        val info = RealmPreferrenceInfo()
        info.updatePreferrenceInfo(activity.preferenceInfo!!)
        // The copy is saved before restoring, so the stored record matches what the screen shows.
        activity.realm.executeTransaction(
            PreferenceLoadCallback.PreferenceSaveTransaction(
                info
            )
        )
        activity.restorePreferences(activity.preferenceInfo!!, null)
        val noInternetContainer = activity.findViewById<LinearLayout>(R.id.no_internet)
        noInternetContainer.visibility = View.GONE
    }

    internal inner class RetryClickListener : View.OnClickListener {

        override fun onClick(v: View) {
            QuestionnaireActivity.selectEnquiryType(activity, enquiryType)
        }
    }

    class PreferenceSaveTransaction(private val info: RealmPreferrenceInfo) : Realm.Transaction {

        override fun execute(realm: Realm) {
            realm.insertOrUpdate(info)
        }
    }
}
