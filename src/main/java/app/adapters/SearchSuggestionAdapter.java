/*
 * Supplies filtered text suggestions to a drop-down list. allItems is the caller's list and is the
 * source for every filter pass. items is the displayed copy, replaced by each filter result. Rows
 * show only the text, with the search image hidden.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.zaldelor.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SearchSuggestionAdapter extends BaseAdapter implements Filterable {

    public final Activity activity;
    public final List<String> items;
    public final List<String> allItems;

    public SearchSuggestionAdapter(Activity activity, List<String> items) {
        this.activity = activity;
        // Kept by reference, so later changes to the caller's list affect future filtering but not
        // the shown items until the next filter pass.
        this.allItems = items;
        this.items = new ArrayList<>(items);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                ArrayList<String> results = new ArrayList<>();
                // A null constraint yields an empty result, which clears the shown list.
                if (constraint != null) {
                    boolean alreadyInList = false;
                    for (String next: allItems) {
                        // Matching is a case-sensitive substring test.
                        if (next.contains(constraint)) {
                            results.add(next);
                        }
                        if (next.contentEquals(constraint)) {
                            alreadyInList = true;
                        }
                    }
                    // Nothing matched: offer every suggestion
                    if (results.size() == 0) {
                        results.addAll(allItems);
                    }
                    // The typed text itself comes first unless it is already a suggestion
                    if (!alreadyInList) results.add(0, constraint.toString());
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = results;
                return filterResults;
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                items.clear();
                // Replaces the shown list with the filter result, then redraws.
                items.addAll((List<String>) results.values);
                notifyDataSetChanged();
            }
        };
        return filter;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View tempView = convertView;
        // A recycled row is reused. Only a new row is inflated from search_row_item.
        if (convertView == null) {
            LayoutInflater mLayoutInflater = Objects.requireNonNull((LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE));
            tempView = mLayoutInflater.inflate(R.layout.search_row_item, parent, false);
        }
        // The image is hidden on every bind, so reused rows are covered too.
        tempView.findViewById(R.id.image_search_profile).setVisibility(View.GONE);
        ((TextView) tempView.findViewById(R.id.reference_profile_name)).setText(items.get(position));
        return tempView;
    }
}
