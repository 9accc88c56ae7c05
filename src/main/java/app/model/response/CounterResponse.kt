/*
 * Reply from getCredits; count stays 0 when the JSON omits it.
 */
package app.model.response

data class CounterResponse(
    var count: Long = 0
)
