/*
 * Lists tag suggestions and narrows them by the typed prefix. The shown list `tags` starts as a
 * copy of the response's recommended tags. TagFilter builds a new list from the recommended tags
 * and then the standard tags of tagsResponse, and publishResults swaps that list into `tags` and
 * refreshes the view. Each row shows the tag name with an icon for its type. The row also stores
 * its RecommendedTag on the `ll` layout so TagSuggestionClickListener can read it. Inside
 * CreateNetworkActivity, each publish also tells the activity whether the result is empty.
 */
package app.adapters

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util2.AppHelpers
import com.zaldelor.R
import com.zaldelor.activities.network.CreateNetworkActivity
import com.zaldelor.enumeration.TagTypeEnum
import com.zaldelor.model.`object`.RecommendedTag
import com.zaldelor.model.response.RecommendedTagsResponse
import kotlinx.android.extensions.LayoutContainer

/**
 * tagsResponse can be replaced; the filter reads the current value on each run, but the shown list
 * changes only when the next filter result is published.
 */
class TagSuggestionAdapter(val activity: Activity, var tagsResponse: RecommendedTagsResponse) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable
{
    // This is the list the RecyclerView shows; the init block and publishResults are the only
    // places that fill it.
    val tags = ArrayList<RecommendedTag>()

    init
    {
        tags.addAll(tagsResponse.recommendedTags)
    }

    override fun getItemCount(): Int
    {
        return tags.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    {
        // Other holder types are left unbound; onCreateViewHolder only creates TagViewHolder.
        if (holder is TagViewHolder)
        {
            val tagViewHolder = holder
            val tagObj = tags[position]

            (holder.findCachedView(R.id.tag) as TextView).text = tagObj.tagName

            val ll = holder.findCachedView(R.id.ll) as LinearLayout
            ll.tag = tagObj

            val ll2 = holder.findCachedView(R.id.ll) as LinearLayout
            ll2.setOnClickListener(TagSuggestionClickListener(tagViewHolder))

            when (tagObj.tagType)
            {
                TagTypeEnum.PUBLIC ->
                {
                    (holder.findCachedView(R.id.tag) as TextView).setCompoundDrawablesWithIntrinsicBounds(R.drawable.public_tag, 0, 0, 0)
                }
                TagTypeEnum.PROTECTED ->
                {
                    (holder.findCachedView(R.id.tag) as TextView).setCompoundDrawablesWithIntrinsicBounds(R.drawable.protected_tag, 0, 0, 0)
                }
                TagTypeEnum.PRIVATE ->
                {
                    (holder.findCachedView(R.id.tag) as TextView).setCompoundDrawablesWithIntrinsicBounds(R.drawable.private_tag, 0, 0, 0)
                }
                else ->
                {
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    {
        // The inflated row is forced non-null before the holder wraps it.
        val tagItemRootView = AppHelpers.inflateView(parent, R.layout.tag_suggestion_row_item, parent, false)
        return TagViewHolder(tagItemRootView!!)
    }

    override fun getFilter(): Filter
    {
        return TagFilter()
    }

    inner class TagFilter : Filter()
    {
        /**
         * Filter runs this off the main thread and then passes the result to publishResults on the
         * main thread, so this method reads tagsResponse but does not touch tags.
         */
        override fun performFiltering(charSequence: CharSequence?): FilterResults
        {
            val filtered = ArrayList<RecommendedTag>()

            // Null input gives an empty result. Empty input matches every tag with a non-empty
            // name, because every string starts with the empty string.
            if (charSequence != null)
            {
                for (tag in tagsResponse.recommendedTags)
                {
                    val justification = tag.tagName
                    // The prefix match is case-sensitive, but the exact-match exclusion ignores
                    // case. For example, typing "java" keeps "javascript", drops "java" and
                    // "Java", and skips "JavaScript". The contains check stops a tag that appears
                    // in both lists from being added twice.
                    if (justification.startsWith(charSequence.toString()) && !tag.tagName.equals(charSequence.toString(), ignoreCase = true) && !filtered.contains(tag))
                    {
                        filtered.add(tag)
                    }
                }

                // Standard tags are added after recommended ones, so matching recommended tags
                // come first.
                for (tag in tagsResponse.standardTags)
                {
                    val justification = tag.tagName
                    if (justification.startsWith(charSequence.toString()) && !tag.tagName.equals(charSequence.toString(), ignoreCase = true) && !filtered.contains(tag))
                    {
                        filtered.add(tag)
                    }
                }

                if (filtered.size == 0 && charSequence.isEmpty())
                {
                    filtered.addAll(tagsResponse.recommendedTags)
                }
            }

            val results = FilterResults()
            results.values = filtered
            return results
        }

        override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults)
        {
            tags.clear()
            // This unchecked cast holds because performFiltering always stores an ArrayList of
            // RecommendedTag.
            tags.addAll(filterResults.values as List<RecommendedTag>)
            if (activity is CreateNetworkActivity)
            {
                // Passes true exactly when the filtered list is empty.
                activity.setSuggestionsVisible(tags.size == 0)
            }
            notifyDataSetChanged()
        }
    }

    inner class TagViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer
    {
        // A getter, so it always returns the enclosing adapter without storing a field.
        val adapter: TagSuggestionAdapter get() = this@TagSuggestionAdapter

        // Created on first lookup; maps a view id to the view found for it.
        private var viewCache: HashMap<Int, View?>? = null

        fun rootView(): View
        {
            return containerView
        }

        // Looks up a child view once and serves later lookups from the cache
        fun findCachedView(id: Int): View?
        {
            if (viewCache == null)
            {
                viewCache = HashMap()
            }
            var view = viewCache!![id]
            // A cached null counts as a miss, so a missing id is searched again on every call.
            if (view == null)
            {
                // rootView() returns containerView, which is non-null, so this early return is never
                // taken.
                val container = rootView() ?: return null
                view = container.findViewById<View>(id)
                viewCache!![id] = view
            }
            return view
        }
    }
}
