/*
 * Handles the result of a Facebook Graph request by copying the profile name, and the email when
 * present, into the login activity's fields and its netcoreAnalytics. The jsonObject parameter is
 * not read; the data comes from the response instead.
 */
package app.listeners

import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.zaldelor.activities.common.LoginActivity
import org.json.JSONException
import org.json.JSONObject

class ProfileRequestCallback(val activity: LoginActivity) : GraphRequest.GraphJSONObjectCallback {
    override fun onCompleted(jsonObject: JSONObject?, response: GraphResponse?) {
        // response is force-unwrapped, so a null response throws; a response whose jsonObject is
        // null skips the copy.
        val userData: JSONObject? = response!!.jsonObject

        if (userData != null) {
            try {

                // getString throws when a key is missing. Email is only read when present, so a
                // missing email leaves userEmail unset.
                activity.netcoreAnalytics.set("name",
                        userData.getString("name"))
                activity.userName = userData.getString("name")
                if (userData.has("email")) {
                    activity.netcoreAnalytics.set("email",
                            userData.getString("email"))
                    activity.userEmail = userData.getString("email")
                }
            } catch (e: JSONException) {
                // A JSONException, such as a missing name, is only printed; a missing name throws
                // before either name field is set.
                e.printStackTrace()
            }
        }
    }
}
