/*
 * Gson target whose only field, businessId, stays null when the reply omits it.
 */
package app.model.response

data class CreateBusinessResponse(
    var businessId: String? = null
)
