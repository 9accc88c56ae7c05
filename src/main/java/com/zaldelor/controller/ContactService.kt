package com.zaldelor.controller

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.provider.ContactsContract
import app.contacts.ContactSyncObserver
import app.permissions.PermissionUtils
import app.util.GenericApis
import com.zaldelor.model.request.uploadcontact.ContactSource
import com.zaldelor.model.request.uploadcontact.ContactType
import com.zaldelor.model.request.uploadcontact.UploadUserContactsRequest
import com.zaldelor.model.request.uploadcontact.UserContact
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Uploads the phone's address book (names with their phone numbers and e-mails) to the user's
 * contacts on the server. When the upload completes, ContactSyncObserver sets syncRunning and
 * broadcasts "MY_ACTION" so an open contact list can reload.
 */
class ContactService : Service() {

    private val disposables = CompositeDisposable()

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (PermissionUtils.hasContactsPermission(this)) {
            val api = GenericApis(this)
            val request = UploadUserContactsRequest()
            request.setAppId(api.appId)
            request.setUserToken(api.userToken)
            val contacts = readAddressBook()
            val source = ContactSource()
            source.setContactSource("PHONEBOOK")
            source.setContactSourceType(ContactSource.ContactSourceType.MOBILE)
            source.setCountTotal(contacts.size)
            source.setCountFrom(0)
            source.setCountTo(contacts.size)
            source.setUserAddressBook(contacts)
            request.setUserAddressBook(listOf(source))
            disposables.add(
                api.userApiService.uploadContacts(api.userId, request)
                    .subscribeOn(Schedulers.io())
                    .subscribeWith(ContactSyncObserver(this))
            )
        } else {
            stopSelf(startId)
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * One UserContact per address-book contact with at least a phone number or an e-mail; its
     * numbers go under MOBILE and its addresses under EMAIL.
     */
    private fun readAddressBook(): List<UserContact> {
        val names = LinkedHashMap<Long, String>()
        val phones = HashMap<Long, MutableList<String>>()
        val emails = HashMap<Long, MutableList<String>>()
        contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            arrayOf(
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER
            ), null, null, null
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                val id = cursor.getLong(0)
                names.getOrPut(id) { cursor.getString(1) ?: "" }
                cursor.getString(2)?.let { phones.getOrPut(id) { ArrayList() }.add(it) }
            }
        }
        contentResolver.query(
            ContactsContract.CommonDataKinds.Email.CONTENT_URI,
            arrayOf(
                ContactsContract.CommonDataKinds.Email.CONTACT_ID,
                ContactsContract.CommonDataKinds.Email.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Email.ADDRESS
            ), null, null, null
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                val id = cursor.getLong(0)
                names.getOrPut(id) { cursor.getString(1) ?: "" }
                cursor.getString(2)?.let { emails.getOrPut(id) { ArrayList() }.add(it) }
            }
        }
        return names.map { (id, name) ->
            val types = ArrayList<ContactType>()
            phones[id]?.let { types.add(contactType(ContactType.ContactTypeEnum.MOBILE, it)) }
            emails[id]?.let { types.add(contactType(ContactType.ContactTypeEnum.EMAIL, it)) }
            val contact = UserContact()
            contact.setContactName(name)
            contact.setUserContacts(types)
            contact
        }
    }

    private fun contactType(type: ContactType.ContactTypeEnum, values: List<String>): ContactType {
        val contactType = ContactType()
        contactType.contactType = type
        contactType.contactValues = values
        return contactType
    }

    companion object {
        /**
         * Set once an upload has completed, and sent with the "MY_ACTION" broadcast as
         * "dataAvailable".
         */
        @JvmStatic
        var syncRunning = false

        /**
         * Starts an upload of the address book.
         */
        @JvmStatic
        fun startSync(context: Context) {
            context.startService(Intent(context, ContactService::class.java))
        }
    }
}
