/*
 * Tag reply fields, each null when absent; Gson maps tagType by its constant name.
 */
package app.model.response

import com.zaldelor.enumeration.TagTypeEnum

data class CreateTagResponse(
    var professionId: String? = null,
    var tagCategory: String? = null,
    var tagId: String? = null,
    var tagName: String? = null,
    var tagType: TagTypeEnum? = null,
)
