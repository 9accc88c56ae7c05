package com.zaldelor.activities.business.item

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.widget.ImageView
import app.business.item.handlers.ChatClickListener
import app.business.item.handlers.CommunicationClickListener
import app.business.item.handlers.ContactClickListener
import app.business.item.handlers.EditProgramClickListener
import app.business.item.handlers.GalleryPickClickListener
import app.util.AppUtils
import com.zaldelor.R
import com.zaldelor.enumeration.NotificationFlag
import com.zaldelor.enumeration.RecentSearchTypeEnum
import com.zaldelor.enumeration.UserRoleEnum
import com.zaldelor.model.realmobj.RealmEnum
import com.zaldelor.model.realmobj.RealmItemFollowNode
import com.zaldelor.model.realmobj.RealmRecentSearchObj
import com.zaldelor.model.response.AsyncFlagResponse
import l.a.w.b
import l.b.t
import java.util.Date

class ProgramDetailActivity {
    // mode 0 stores the item as a followed node, mode 1 records it as a recent search
    class SaveItemTransaction(val mode: Int, val programDetail: Any) : t.a {
        /**
         * Any mode other than 0 or 1 writes nothing.
         */
        override fun a(realm: t) {
            when (mode) {
                0 -> {
                    // programDetail must be a ProgramDetailActivity with non-null itemProfileInfo,
                    // or the cast or !! throws inside the transaction.
                    val nodeObj = RealmItemFollowNode((programDetail as ProgramDetailActivity).itemProfileInfo!!)
                    realm.A(nodeObj)
                }
                1 -> {
                    val recentSearchObj = RealmRecentSearchObj()
                    val itemInfo = (programDetail as ProgramDetailActivity).itemProfileInfo!!
                    recentSearchObj?.entityId = itemInfo?.businessId
                    recentSearchObj?.searchIcon =itemInfo?.businessLogo
                    recentSearchObj?.searchName = itemInfo?.itemName
                    // The timestamp is taken when the transaction runs, not when it is built.
                    recentSearchObj?.searchTimeStamp = Date()
                    // For example, "North Hall" and "Riverside" give "North Hall, Riverside". A
                    // null part appears as the text "null".
                    recentSearchObj?.searchStatus = itemInfo.businessName + ", " + itemInfo.businessLocation
                    // entityId holds the business and subEntityId the item, so one business can
                    // have many recent item entries.
                    recentSearchObj?.subEntityId = itemInfo.itemId
                    recentSearchObj?.searchType = RealmEnum(RecentSearchTypeEnum.ITEM)
                    realm.A(recentSearchObj)
                }
            }
        }
    }

    /**
     * Dismisses the dialog given at construction, whichever view was clicked.
     */
    class DismissDialogClickListener(val dialog: Dialog) : View.OnClickListener {
        override fun onClick(view: View) {
            dialog?.dismiss()
        }
    }


    /**
     * Applies the flags in an async response to this screen's indicator icons and shows at most
     * one prompt dialog.
     */
    class NotificationFlagObserver(val programDetail: ProgramDetailActivity) : b() {
        override fun onError(throwable: Throwable?) {
            showError(programDetail,throwable, "asyncItemFlagStatus")
        }

        override fun onSuccess(resp: Any) {
            val asyncControlResponse = resp as AsyncFlagResponse
            // Only owners and admins see flags; for other roles the response changes nothing.
            if (programDetail.userRole === UserRoleEnum.OWNER || programDetail.userRole === UserRoleEnum.ADMIN) {

                val newTags = asyncControlResponse?.profileNotifications
                // A null profileNotifications map throws here. A flag missing from the map leaves
                // its icon as it was. A flag present with a null value throws at its !!.
                if (newTags!!.containsKey(NotificationFlag.HAS_NOTIFICATION)) {
                    val has = newTags[NotificationFlag.HAS_NOTIFICATION]
                    if (has!!) {
                        // GONE rather than INVISIBLE, so a hidden icon takes no layout space.
                        programDetail.findViewById<ImageView>(R.id.has_notification_flag).visibility = View.VISIBLE
                    } else {
                        programDetail.findViewById<ImageView>(R.id.has_notification_flag).visibility = View.GONE
                    }
                }
                if (newTags.containsKey(NotificationFlag.HAS_PENDING_ACTIVITIES)) {
                    val activities = newTags[NotificationFlag.HAS_PENDING_ACTIVITIES]
                    if (activities!!) {
                        programDetail.findViewById<ImageView>(R.id.notification_posts).visibility = View.VISIBLE
                    } else {
                        programDetail.findViewById<ImageView>(R.id.notification_posts).visibility = View.GONE
                    }
                }
                if (newTags.containsKey(NotificationFlag.HAS_MESSAGE)) {
                    val messages = newTags[NotificationFlag.HAS_MESSAGE]
                    if (messages!!) {
                        programDetail.findViewById<ImageView>(R.id.notification_messages).visibility = View.VISIBLE
                    } else {
                        programDetail.findViewById<ImageView>(R.id.notification_messages).visibility = View.GONE
                    }
                }
                if (newTags.containsKey(NotificationFlag.HAS_TAG_REQUEST)) {
                    val tagRequest = newTags[NotificationFlag.HAS_TAG_REQUEST]
                    if (tagRequest!!) {
                        programDetail.findViewById<ImageView>(R.id.notification_followers).visibility = View.VISIBLE
                    } else {
                        programDetail.findViewById<ImageView>(R.id.notification_followers).visibility = View.GONE
                    }
                }
                if (newTags.containsKey(NotificationFlag.HAS_APPLICATION)) {
                    val applications = newTags[NotificationFlag.HAS_APPLICATION]
                    if (applications!!) {
                        programDetail.findViewById<ImageView>(R.id.notification_application).visibility = View.VISIBLE
                    } else {
                        programDetail.findViewById<ImageView>(R.id.notification_application).visibility = View.GONE
                    }
                }
                if (newTags.containsKey(NotificationFlag.UPDATE_PROFILE)) {
                    // The first true prompt flag sets eventsLoaded and blocks every later one.
                    // Priority follows check order: profile, email, web, gallery, contacts. The
                    // flag persists on the activity, so later responses show no dialog either.
                    if (!programDetail.eventsLoaded) {
                        val activities = newTags[NotificationFlag.UPDATE_PROFILE]
                        if (activities!!) {
                            programDetail.eventsLoaded = true
                            AppUtils.showNotificationDialog(programDetail.activity, "Update Profile and Get Recognised By Others", "Update", R.drawable.gc_sync_contacts, "#26c6da", EditProgramClickListener(this))
                        }
                    }
                }
                if (newTags.containsKey(NotificationFlag.UPDATE_EMAIL)) {
                    if (!programDetail.eventsLoaded) {
                        val activities = newTags[NotificationFlag.UPDATE_EMAIL]
                        if (activities!!) {
                            programDetail.eventsLoaded = true
                            AppUtils.showNotificationDialog(programDetail.activity, "Update EmailId", "Update", R.drawable.gc_sync_contacts, "#26c6da", ChatClickListener(this))
                        }
                    }
                }
                if (newTags.containsKey(NotificationFlag.UPDATE_WEB)) {
                    if (!programDetail.eventsLoaded) {
                        val activities = newTags[NotificationFlag.UPDATE_WEB]
                        if (activities!!) {
                            programDetail.eventsLoaded = true
                            AppUtils.showNotificationDialog(programDetail.activity, "Update Website Link", "Update", R.drawable.gc_sync_contacts, "#26c6da", CommunicationClickListener(this))
                        }
                    }
                }
                if (newTags.containsKey(NotificationFlag.NO_GALLERY)) {
                    if (newTags.containsKey(NotificationFlag.NO_GALLERY)) {
                        if (!programDetail.eventsLoaded) {
                            val activities = newTags[NotificationFlag.NO_GALLERY]
                            if (activities!!) {
                                programDetail.eventsLoaded = true
                                AppUtils.showNotificationDialog(programDetail.activity, "Add Photos to your institute", "Add Photos", R.drawable.gc_gallery, "#50bf55", GalleryPickClickListener(this))
                            }
                        }
                    }
                }
                if (newTags.containsKey(NotificationFlag.SYNC_CONTACTS)) {
                    if (!programDetail.eventsLoaded) {
                        val activities = newTags[NotificationFlag.SYNC_CONTACTS]
                        if (activities!!) {
                            programDetail.eventsLoaded = true
                            AppUtils.showNotificationDialog(programDetail.activity, "Sync Contact for Better Search Results", "Invite Contacts", R.drawable.gc_invite_contacts, "#50bf55", ContactClickListener(this))
                        }
                    }
                }
                if (newTags.containsKey(NotificationFlag.UPDATE_MAP)) {
                    if (!programDetail.eventsLoaded) {
                        val activities = newTags[NotificationFlag.UPDATE_MAP]
                        if (activities!!) {
                            // UPDATE_MAP shows no dialog but still sets eventsLoaded, so prompts
                            // from later responses stay suppressed.
                            programDetail.eventsLoaded = true
                        }
                    }
                }
            }
        }
    }

    /**
     * One shared instance holds no state, so any number of dialogs can use it.
     */
    object DismissOnDismissListener : DialogInterface.OnDismissListener {
        override fun onDismiss(dialog: DialogInterface) {
            dialog.dismiss()
        }
    }

}
