/*
 * Reply from getTagShareLink; shareId stays null when the JSON omits it.
 */
package app.model.response

data class ShareIdResponse(
    var shareId: String? = null
)
