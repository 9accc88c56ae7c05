/*
 * Reply from getImageURL and updateBrochure; imageURL stays null when the reply omits it.
 */
package app.model.response

data class ImageURLResponse(
    var imageURL: String? = null
)
