/*
 * Holds the display data for one business or entity entry as a mutable, serializable bean whose
 * other fields start as null, zero or false until set. Identity rests only on id: equals and
 * hashCode ignore every other field, so nodes with equal ids match in sets and maps even when
 * their other data differs. viewTypeEnum never reads back as null. toString prints every field
 * except viewTypeEnum.
 */
package com.zaldelor.model.response.business

import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.enumeration.UserRoleEnum
import com.zaldelor.model.`object`.GeoPoint
import com.zaldelor.model.request.business.DayTiming
import com.zaldelor.model.response.activities.ViewTypeEnum
import java.io.Serializable

/**
 * id is mutable yet is the sole equality and hash key, so changing it while the node sits in a
 * hash-based set or map leaves the entry under its old hash.
 */
class BusinessFollowNode(var id: String?) : Serializable {
    var name: String? = null
    var location: String? = null
    var statusMessage: String? = null
    var profilePic: String? = null
    var viewTypeEnum: ViewTypeEnum? = null
        get() {
            if (field == null) {
                field = ViewTypeEnum.ROW_ITEM
            }
            return field
        }
    var entityType: EntityTypeEnum? = null
    var entityInfo: String? = null
    var photoGallery: List<String>? = null
    var followerPics: List<String?>? = null
    var followerCount = 0L
    var rating = 0.0
    var phone: String? = null
    var email: String? = null
    var webLink: String? = null
    var shareId: String? = null

    var chatId: String? = null
    var geoPoint: GeoPoint? = null
    var followStatus = false
    var actionStatus = false
    var userRole: UserRoleEnum? = null
    var commonConnectionCount = 0L
    var businessWallPic: String? = null
    var reviewCount = 0L
    var dayTiming: DayTiming? = null
    var itemNames: List<String?>? = null
    var itemCount = 0L
    var canMessage = false

    /**
     * Builds a node with a null id, so any two nodes made this way compare equal whatever view
     * type they hold.
     */
    constructor(viewTypeEnum: ViewTypeEnum?) : this(id = null) {
        this.viewTypeEnum = viewTypeEnum
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as BusinessFollowNode
        // Ids "a" and "a" give true, "a" and null give false, and null and null give true.
        return if (if (id != null) id != that.id else that.id != null) false else true
    }

    override fun hashCode(): Int {
        // A null id hashes to 0, matching equals, which treats two null ids as equal.
        return id?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "BusinessFollowNode{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", location='" + location + '\'' +
                ", statusMessage='" + statusMessage + '\'' +
                ", profilePic='" + profilePic + '\'' +
                ", entityType=" + entityType +
                ", entityInfo='" + entityInfo + '\'' +
                ", photoGallery=" + photoGallery +
                ", followerPics=" + followerPics +
                ", followerCount=" + followerCount +
                ", rating=" + rating +
                ", phone='" + phone + '\'' +
                ", email='" + email + '\'' +
                ", webLink='" + webLink + '\'' +
                ", shareId='" + shareId + '\'' +
                ", geoPoint=" + geoPoint +
                ", followStatus=" + followStatus +
                ", actionStatus=" + actionStatus +
                ", userRole=" + userRole +
                ", commonConnectionCount=" + commonConnectionCount +
                ", businessWallPic='" + businessWallPic + '\'' +
                ", reviewCount=" + reviewCount +
                ", dayTiming=" + dayTiming +
                ", itemNames=" + itemNames +
                ", itemCount=" + itemCount +
                ", canMessage=" + canMessage +
                ", chatId=" + chatId +
                '}'
    }
}
