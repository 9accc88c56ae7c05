/*
 * Fills the application form's mobile and email fields from the user's server-side contacts. It
 * also collects every mobile into optionList and every email into choiceList. For each type the
 * first contact fills its field, and any later verified one overwrites it, so the last verified
 * entry wins and the field's tag holds that contact. If the mobile field is still empty, the first
 * listed mobile is used, or else the platform phone-number hint picker is opened. Both outcomes
 * end with onContactsLoaded.
 */
package app.business.enquiry

import android.app.PendingIntent
import androidx.appcompat.widget.AppCompatEditText
import app.callbacks2.ResultCallback
import com.zaldelor.R
import com.zaldelor.activities.business.application.ApplicationFormActivity
import com.zaldelor.model.response.PersonalContactsResponse
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.gms.auth.api.credentials.Credentials

class ApplicationContactsCallback(
    private val activity: ApplicationFormActivity
) : ResultCallback {

    override fun onSuccess(obj: Any?) {
        // The lists are replaced on each call, so a repeated load does not add to the values of an
        // earlier one.
        activity.optionList = ArrayList()
        activity.choiceList = ArrayList()

        var isMobileSet = false
        var isEmailSet  = false

        // The cast throws when the result is null or of another type.
        val response = obj as PersonalContactsResponse

        // 遍历联系人列表
        for (c in response.getPersonalContacts()) {
            if (c == null) continue
            // Branches on the enum ordinal, so 0 is treated as mobile and 1 as email; a null
            // contact type gives null and falls to else, which does nothing.
            when (c.contactType?.ordinal) {

                /* ----------------------------
                 * 手机号处理
                 * ---------------------------- */
                0 ->
                {

                    // Example: mobiles [A unverified, B verified, C unverified] leave B in the
                    // field with B as its tag, while optionList holds A, B and C.
                    if (!isMobileSet) {
                        activity.findViewById<AppCompatEditText>(R.id.mobile_edittext).apply {
                            // 去掉空格
                            setText(c.getContactValue().replace(" ".toRegex(), ""))
                            tag = c
                        }
                        isMobileSet = true
                    }
                    else if (c.isVerified) {
                        activity.findViewById<AppCompatEditText>(R.id.mobile_edittext).apply {
                            setText(c.getContactValue().replace(" ".toRegex(), ""))
                            tag = c
                        }
                        isMobileSet = true
                    }

                    // Every mobile is listed with spaces removed, whether or not it filled the
                    // field; for example "98 76 54" becomes "987654".
                    activity.optionList?.add(c.getContactValue().replace(" ".toRegex(), ""))

                }

                /* ----------------------------
                 * 邮箱处理
                 * ---------------------------- */
                1 ->
                {

                    if (!isEmailSet) {
                        activity.findViewById<AppCompatEditText>(R.id.email_edittext).apply {
                            setText(c.getContactValue())
                            tag = c
                        }
                        isEmailSet = true
                    }
                    else if (c.isVerified) {
                        activity.findViewById<AppCompatEditText>(R.id.email_edittext).apply {
                            setText(c.getContactValue())
                            tag = c
                        }
                        isEmailSet = true
                    }

                    // Emails are listed as received; unlike mobiles, no spaces are stripped.
                    activity.choiceList?.add(c.getContactValue())
                }

                else ->
                {
                    "else branch " + c.getContactType()
                }
            }
        }

        // 若手机号未填，则触发系统选号弹窗
        val isPhoneEmpty = activity.findViewById<AppCompatEditText>(R.id.mobile_edittext)?.text.toString().isEmpty()

        if (isPhoneEmpty)
        {
            //  use contacts from phone when contacts from server are not available
            if (activity.optionList!!.size > 0) activity.findViewById<AppCompatEditText>(R.id.mobile_edittext).setText(activity.optionList!!.get(0)) else
            {
                // The hint request asks only for phone-number identifiers.
                val hintRequest: HintRequest = HintRequest.Builder().setPhoneNumberIdentifierSupported(true)
                    .build()
                val intent: PendingIntent = Credentials.getClient(activity).getHintPickerIntent(hintRequest)
                // The picker's result returns to the activity with request code 99, so the result
                // handling there must use the same code.
                activity.startIntentSenderForResult(intent.intentSender,
                    99,
                    null,
                    0,
                    0,
                    0,
                    null)
            }
        }
        // Runs after the fields are filled and any picker has been launched.
        activity.onContactsLoaded()
    }

    override fun onError(e: Throwable) {
        e.message
        // Errors leave fields and lists untouched but still call the same completion step as
        // success.
        activity.onContactsLoaded()
    }
}
