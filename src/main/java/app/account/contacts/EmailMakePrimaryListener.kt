/*
 * Click handler for a contact row's Make Primary view: it casts the clicked view's value from
 * AppHelpers.getViewTag to Contact and passes its id to ManageAccountFragment.makePrimaryContact.
 */
package app.account.contacts

import android.view.View
import app.util2.AppHelpers
import com.zaldelor.model.`object`.Contact

class EmailMakePrimaryListener(private val fragment: ManageAccountFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val view = AppHelpers.getViewTag(v, v, "v")
        val contact = view as Contact
        val contactId = contact.contactId
        fragment.makePrimaryContact(contactId)
    }
}
