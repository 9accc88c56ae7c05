/*
 * Turns a keyword search response into the suggestion list of a SearchKeywordAdapter. The typed
 * keyword comes first unless it is already selected. It is followed by response keywords that are
 * not already selected, capped at twenty. The adapter's results are then replaced and the list
 * refreshed.
 */
package app.adapters;

import app.callbacks2.ResultCallback;

import com.zaldelor.model.response.business.Item.SearchKeywordResponse;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class KeywordSearchCallback implements ResultCallback {
    public final SearchKeywordAdapter adapter;
    public final String keyword;

    public KeywordSearchCallback(SearchKeywordAdapter adapter, String keyword) {
        this.adapter = adapter;
        this.keyword = keyword;
    }

    @Override
    public void onSuccess(Object response2) {
        response2.toString();
        // The response is turned back into text with toString and parsed as JSON, so the object
        // passed in must print as the JSON body.
        SearchKeywordResponse response = new Gson().fromJson(response2.toString(), SearchKeywordResponse.class);
        List<String> newSuggestions = new ArrayList<>();
        if (!adapter.getSelectedSuggestions().contains(keyword)) {
            newSuggestions.add(keyword);
        }
        int added = 0;
        for (String candidate : response.getKeywords()) {
            if (!adapter.getSelectedSuggestions().contains(candidate)) {
                newSuggestions.add(candidate);
                added++;
            }
            // The cap counts only added response keywords, not the typed keyword, so up to 21
            // entries result. Example: 30 unselected candidates yield the keyword plus the first
            // 20 candidates.
            if (added >= 20) {
                break;
            }
        }
        adapter.getMResults().clear();
        adapter.getMResults().addAll(newSuggestions);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Throwable error) {

    }
}
