/*
 * Reply from openChat and chatByClaimId; chatId stays null when absent.
 */
package app.model.response

data class ChatIdReponse(
    var chatId: String? = null
)
