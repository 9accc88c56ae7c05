/*
 * Handles the personal contacts response for PreferenceFragment. Each verified contact with a
 * MOBILE or EMAIL type is appended to screen.phoneContacts or screen.emailContacts. Then each of
 * the email and contact value fields, if empty, shows the first collected entry, and
 * preferenceInfo's matching preferred value is seeded when it is blank. Both outcomes end with
 * screen.reportLoadTime.
 */
package app.account.contacts

import android.view.View
import android.widget.TextView
import app.callbacks2.ResultCallback
import com.zaldelor.R
import com.zaldelor.model.request.uploadcontact.ContactType
import com.zaldelor.model.response.PersonalContactsResponse

class PersonalContactsCallback(
        private val screen: PreferenceFragment
) : ResultCallback {

    override fun onError(e: Throwable) {
        screen.reportLoadTime()
    }

    override fun onSuccess(o: Any) {
        val response = o.toString()
        val personalContactResponse = o as PersonalContactsResponse
        val contactList = personalContactResponse.personalContacts
        // Unverified contacts and those with a null or other type are skipped. The screen's lists
        // are only appended to here and never cleared.
        for (contact in contactList) {
            if (contact.isVerified) {
                val type = contact.contactType ?: continue
                when (type) {
                    ContactType.ContactTypeEnum.MOBILE -> screen.phoneContacts.add(contact)
                    ContactType.ContactTypeEnum.EMAIL -> screen.emailContacts.add(contact)
                    else -> {}
                }
            }
        }

        val emailInclude =
                screen.requireView().findViewById<View>(R.id.emailInclude)
        val text = emailInclude.findViewById<TextView>(R.id.value)
        // The field is filled only when it is empty, so a value already shown takes precedence
        // over the fetched contacts.
        if ((text.text == null) || text.text.isEmpty()) {
            if (screen.emailContacts.size > 0) {
                // The size check above makes next() safe, and it picks the first email in the
                // list's order.
                text.text = screen.emailContacts.iterator().next().contactValue
                val preferenceInfo =
                        screen.preferenceInfo
                if (preferenceInfo != null) {
                    // Only a null or empty preferred email is replaced, and only then is
                    // screen.changed raised, so a value that is already stored is kept.
                    if (preferenceInfo.preferredEmail == null || preferenceInfo.preferredEmail.isEmpty()) {
                        preferenceInfo.preferredEmail = screen.emailContacts.iterator().next().contactValue
                        preferenceInfo.setHasEmail(true)
                        screen.changed = true
                    }
                }
            }
        }

        val contactInclude =
                screen.requireView().findViewById<View>(R.id.contactInclude)
        val contactText = contactInclude.findViewById<TextView>(R.id.value)
        if ((contactText.text == null) || contactText.text.isEmpty()) {
            if (screen.phoneContacts.size > 0) {
                contactText.text = screen.phoneContacts.iterator().next().contactValue
                val preferenceInfo =
                        screen.preferenceInfo
                if (preferenceInfo != null) {
                    if (preferenceInfo.preferredMobile == null || preferenceInfo.preferredMobile.isEmpty()) {
                        // The number is stored exactly as the contact gives it, prefix included,
                        // unlike ManageAccountFragment, which strips "+91".
                        preferenceInfo.preferredMobile = screen.phoneContacts.iterator().next().contactValue
                        preferenceInfo.setHasMobile(true)
                        screen.changed = true
                    }
                }
            }
        }
        screen.reportLoadTime()
    }
}
