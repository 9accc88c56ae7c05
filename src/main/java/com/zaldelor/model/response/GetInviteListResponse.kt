/*
 * Invite page holding a count, an optional next-page URL, and nullable entries.
 */
package com.zaldelor.model.response

import java.io.Serializable
import java.util.ArrayList

data class GetInviteListResponse (
        var count: Int,
        var nextPageURL: String?,
        var invites: ArrayList<InviteNodeInfo?>?
) : Serializable
