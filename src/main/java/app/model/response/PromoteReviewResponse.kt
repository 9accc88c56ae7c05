/*
 * Reply from promoteReview with two flags, each false when the JSON omits it.
 */
package app.model.response

data class PromoteReviewResponse(
    var promoteEnabled: Boolean = false,
    var enquiryEnabled: Boolean = false
)
