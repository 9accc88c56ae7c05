/*
 * Runs a case-insensitive substring search over the adapter's full tag list and publishes the
 * matches as the adapter's shown list. performFiltering builds the result, and publishResults
 * swaps it into the adapter and refreshes the view.
 */
package app.adapters;

import android.widget.Filter;

import com.zaldelor.model.response.tags.HashTag;

import java.util.ArrayList;
import java.util.List;

public class HashTagFilter extends Filter {

    public final HashTagAdapter adapter;

    public HashTagFilter(HashTagAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence s) {
        s.toString();
        FilterResults filterResults = new FilterResults();
        // An empty query restores the full list. Otherwise the trimmed, lower-cased query is
        // matched against each lower-cased display name. A query of only spaces trims to empty and
        // so matches every tag.
        if (s.length() > 0) {
            List<HashTag> tags = new ArrayList<>();
            for (HashTag tag : adapter.allTags) {
                if (tag.getDisplayTagName().toLowerCase().contains(s.toString().trim().toLowerCase())) { //<== Here is where our search happens
                    tags.add(tag);
                }
            }
            filterResults.count = tags.size();
            filterResults.values = tags;
        }
        else {
            filterResults.count = adapter.allTags.size();
            filterResults.values = adapter.allTags;
        }
        return filterResults;
    }

    @Override
    public void publishResults(CharSequence charSequence, FilterResults filterResults) {
        if (filterResults.values != null) {
            // After an empty query, shownTags becomes the allTags list itself rather than a copy.
            adapter.shownTags = (List<HashTag>) filterResults.values;
            adapter.notifyDataSetChanged();
        }
    }
}
