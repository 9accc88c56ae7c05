package app.activities.pending

import com.zaldelor.enumeration.ProspectTypeEnum
import com.zaldelor.enumeration.VerifictionStatusEnumLocal
import com.zaldelor.model.`object`.PlaceInfo

/**
 * Base for prospect screens. Subclasses supply loadData and inherit the screen timing.
 */
abstract class ProspectFragment: ScreenTimingFragment() {
    var verificationStatus: VerifictionStatusEnumLocal? = null
    var prospectType: ProspectTypeEnum? = null
    var elapsedMillis: Long = 0
    var pausedMillis: Long = 0
    var resumedMillis: Long = 0

    var placeInfo: PlaceInfo? = null
    var placeName: String = ""
    var placeAddress: String = ""
    var placeId: String = ""
    // The text typed in the host's search box. The applications' loadData (InstituteApplicationListFragment)
    // sends it with the other filters; the leads' (BusinessProspectsFragment) does not send it.
    var searchKeyword: String = ""

    abstract fun loadData()

    override fun clearViews() { }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }
}
