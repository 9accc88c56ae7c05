/*
 * Gson target holding one guidelines string, null when the reply omits it.
 */
package app.model.response

data class ProgramGuidelinesResponse(
    var guidelines: String? = null,
)
