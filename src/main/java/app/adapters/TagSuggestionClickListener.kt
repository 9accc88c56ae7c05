/*
 * Handles a tap on a suggested tag. When the owning adapter's activity is a CreateNetworkActivity,
 * the RecommendedTag stored in the view's tag fills the tag name field, and its type updates the
 * tag type views. For any other activity, nothing happens.
 */
package app.adapters

import android.view.View
import com.zaldelor.R
import com.zaldelor.activities.network.CreateNetworkActivity
import com.zaldelor.model.`object`.RecommendedTag
import com.google.android.material.textfield.TextInputEditText

class TagSuggestionClickListener(private val owner: TagSuggestionAdapter.TagViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        val activity = owner.adapter.activity

        if (activity is CreateNetworkActivity) {
            // fill the tag name field with the chosen tag
            val tag = v.tag as RecommendedTag
            activity.findViewById<TextInputEditText>(R.id.tag_name_textview).setText(tag.tagName)

            activity.updateTagTypeViews(tag.tagType)
        }

    }
}
