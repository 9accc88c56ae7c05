/*
 * Gson target holding one boolean status, false when the reply omits it.
 */
package app.model.response

data class BooleanResponse(
    var status: Boolean = false
)
