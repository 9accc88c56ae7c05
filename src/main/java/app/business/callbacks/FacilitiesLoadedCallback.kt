/*
 * Routes loaded facility groups to the facilities screen's three adapters. Load time is recorded
 * on both success and error.
 */
package app.business.callbacks

import app.callbacks2.ResultCallback
import com.zaldelor.activities.business.FacilitiesActivity
import com.zaldelor.model.response.business.BusinessFacilitiesResponse

class FacilitiesLoadedCallback(private val activity: FacilitiesActivity) : ResultCallback {

    override fun onSuccess(result: Any?) {

        // The result must be a list of BusinessFacilitiesResponse, or the cast fails. Groups with
        // no facilities are skipped.
        val facilitiesList = result as ArrayList<BusinessFacilitiesResponse>
        for (businessFacilitiesResponse in facilitiesList) {
            if (businessFacilitiesResponse.facilities.isNotEmpty()) {
                // The adapter is chosen by enum ordinal. Ordinal 0 goes to infraAdapter, 1 to
                // otherAdapter and 2 to nearbyAdapter. A null type or any higher ordinal is
                // dropped.
                when (businessFacilitiesResponse.facilityType?.ordinal) {
                    0 -> activity.infraAdapter!!.updateFacilities(businessFacilitiesResponse)
                    1 -> activity.otherAdapter!!.updateFacilities(businessFacilitiesResponse)
                    2 -> activity.nearbyAdapter!!.updateFacilities(businessFacilitiesResponse)
                    else -> {}
                }
            }
        }

        activity.recordLoadTime()
    }

    override fun onError(error: Throwable) {
        activity.recordLoadTime()
    }
}
