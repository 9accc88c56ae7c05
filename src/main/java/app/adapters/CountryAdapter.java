/*
 * Backs a filterable country list. The caller's list is the source, and a copy of it is what the
 * list view shows. Each filter pass rebuilds that copy from the source on the Filter's worker
 * thread and then publishes it on the main thread. getView renders each shown country as its name,
 * with its dialling prefix in brackets when it has one.
 */
package app.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.zaldelor.model.object.Country;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The country list of CountriesActivity, narrowed by the typed text. allItems keeps the full list
 * and items holds what is currently shown; selectedCountry is the caller's current choice, shown
 * in green.
 */
public class CountryAdapter extends BaseAdapter implements Filterable {

    public final Activity activity;
    public final List<Country> items;
    public final List<Country> allItems;
    public final Country selectedCountry;

    public CountryAdapter(Activity activity, List<Country> items, Country selectedCountry) {
        this.activity = activity;
        // allItems is the caller's list itself, so countries the caller later adds or removes
        // there show up on the next filter pass.
        this.allItems = items;
        // A copy, so clearing and refilling items on each filter pass leaves allItems untouched.
        this.items = new ArrayList<>(items);
        this.selectedCountry = selectedCountry;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                ArrayList<Country> results = new ArrayList<>();
                // A null or blank constraint becomes empty text, which matches every country.
                // English lowercasing makes matching behave the same on any device locale.
                // Example: " IN " becomes "in", which matches "India" by its name.
                String text = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.ENGLISH);
                for (Country next : allItems) {
                    // Matches the start of the name, or anywhere in the dialling prefix.
                    String name = next.getCountryName() == null ? "" : next.getCountryName().toLowerCase(Locale.ENGLISH);
                    // The prefix is compared as it is, not lowercased, so a typed "+" or digit
                    // must appear in it exactly.
                    String prefix = next.getCountryPrefix() == null ? "" : next.getCountryPrefix();
                    if (text.isEmpty() || name.startsWith(text) || prefix.contains(text)) {
                        results.add(next);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = results;
                filterResults.count = results.size();
                return filterResults;
            }

            @Override
            @SuppressWarnings("unchecked")
            public void publishResults(CharSequence constraint, FilterResults results) {
                // items is final and is read by getCount and getView, so it is cleared and
                // refilled in place rather than replaced.
                items.clear();
                items.addAll((List<Country>) results.values);
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position in the filtered list, so the same country gets another id once
        // the filter text changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        // A recycled convertView is reused, and only a missing row is inflated.
        if (row == null) {
            row = LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        Country country = items.get(position);
        TextView text = row.findViewById(android.R.id.text1);
        String prefix = country.getCountryPrefix();
        // A null or empty prefix shows the bare name. Otherwise the name is followed by the prefix
        // in brackets.
        text.setText(prefix == null || prefix.isEmpty()
                ? country.getCountryName() : country.getCountryName() + " (" + prefix + ")");
        // The colour is set in both cases because a recycled row keeps its last colour. The match
        // uses Country's equals, so selectedCountry need not be the same object.
        text.setTextColor(country.equals(selectedCountry) ? Color.GREEN : Color.BLACK);
        return row;
    }
}
