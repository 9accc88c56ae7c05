/*
 * Realm transaction that writes one record built from a BusinessDetailActivity's
 * businessProfileInfo, with kind choosing the record. outerThis is typed Any, but each branch
 * casts it to BusinessDetailActivity, so any other object throws ClassCastException. A null
 * businessProfileInfo throws through !!, and any kind other than 0 or 1 throws
 * NullPointerException.
 */
package com.zaldelor.activities.business

import com.zaldelor.enumeration.RecentSearchTypeEnum
import com.zaldelor.model.realmobj.RealmBusinessFollowNode
import com.zaldelor.model.realmobj.RealmEnum
import com.zaldelor.model.realmobj.RealmRecentSearchObj
import com.zaldelor.model.response.business.BusinessProfileInfo

import io.realm.Realm

import java.util.Date

// kind 0 stores a follow node for the business, kind 1 a recent search entry
class SaveBusinessTransaction(private val kind: Int, private val outerThis: Any) : Realm.Transaction {
    override fun execute(realm: Realm) {
        when (kind) {
            // The follow node is built straight from the whole profile object.
            0 -> realm.insertOrUpdate(RealmBusinessFollowNode((outerThis as BusinessDetailActivity).businessProfileInfo!!))

            1 -> {
                val activity = outerThis as BusinessDetailActivity
                val node = RealmRecentSearchObj()
                val businessProfileInfo: BusinessProfileInfo = activity.businessProfileInfo!!
                node.entityId = businessProfileInfo.id
                node.searchIcon = activity.businessProfileInfo!!.profilePic
                node.searchName = activity.businessProfileInfo!!.displayName
                node.searchStatus = activity.businessProfileInfo!!.statusMessage
                // The timestamp is the moment the transaction executes.
                node.searchTimeStamp = Date()
                // Business entries have no sub-entity, so an empty string is stored.
                node.subEntityId = ""
                node.searchType = RealmEnum(RecentSearchTypeEnum.BUSINESS)
                realm.insertOrUpdate(node)
                return
            }

            else -> throw NullPointerException()
        }
    }
}
