/*
 * Describes one invite: the invited entity with its node type, sub-entity and tag, plus the
 * invitee's name, status text and picture, and can turn itself into a ProfileNode.
 */
package com.zaldelor.model.response

import com.zaldelor.model.`object`.ProfileNode
import java.io.Serializable

data class InviteNodeInfo (
    var entityId: String,
    var entityNodeType: String,
    var inviteeName: String,
    var inviteStatusMessage: String,
    var profilePic: String,
    var subEntityId: String,
    var subEntityName: String,
    var tagId: String,
    var tagName: String
): Serializable{

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as InviteNodeInfo

        // Only the three ids decide equality, so invites differing just in names, status text or
        // picture count as equal; hashCode uses the same ids to stay consistent with this.
        if (entityId != other.entityId) return false
        if (subEntityId != other.subEntityId) return false
        if (tagId != other.tagId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = entityId.hashCode()
        result = 31 * result +subEntityId.hashCode()
        result = 31 * result + tagId.hashCode()
        return result
    }

    override fun toString(): String {
        return "InviteNodeInfo(entityId='$entityId', entityNodeType='$entityNodeType', inviteeName='$inviteeName', inviteStatusMessage='$inviteStatusMessage', profilePic='$profilePic', subEntityId='$subEntityId', subEntityName='$subEntityName', tagId='$tagId', tagName='$tagName')"
    }

    /**
     * Copies id, invitee name, node type, picture and sub-entity fields into a new ProfileNode;
     * the tag fields are not carried over, and statusMessage is set directly instead of taken from
     * inviteStatusMessage.
     */
    fun generateProfileNode():ProfileNode{
        val profileNode = ProfileNode()
        profileNode.id= this.entityId
        profileNode.name= this.inviteeName
        profileNode.nodeType= this.entityNodeType
        profileNode.profilePic= this.profilePic
        profileNode.subNodeId= this.subEntityId
        profileNode.subNodeName= this.subEntityName
        profileNode.statusMessage = ""
        return profileNode
    }

}
