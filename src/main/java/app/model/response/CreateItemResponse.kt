/*
 * Gson target whose only field, itemId, stays null when the reply omits it.
 */
package app.model.response

data class CreateItemResponse(
    var itemId: String? = null
)
