/*
 * After OTP verification, empties the whole Realm and stores a single flag for the user with its
 * creation time and new-user state.
 */
package app.auth.callbacks

import com.zaldelor.model.realmobj.RealmGocheckFlag
import com.zaldelor.model.response.VerifyOTPResponse
import io.realm.Realm
import java.util.Calendar
import java.util.Locale

class UserFlagTransaction(val response: VerifyOTPResponse) : Realm.Transaction {

    override fun execute(realm: Realm) {
        realm.deleteAll()
        val flag = RealmGocheckFlag()
        flag.id = response.userId
        val cal = Calendar.getInstance()
        flag.createdTime = cal.getTimeInMillis()
        // Lower-casing with Locale.ENGLISH means "NEW" and "New" also match, whatever the device
        // locale is.
        flag.setNew(response.userStatus.toLowerCase(Locale.ENGLISH) == "new")
        realm.insertOrUpdate(flag)
    }
}
