/*
 * Returns one page of search keywords along with a count and a link for fetching the following
 * page, as a serializable holder with plain accessors.
 */
package com.zaldelor.model.response.business.Item;

import java.io.Serializable;
import java.util.Set;

public class SearchKeywordResponse implements Serializable {

    /**
     * Set on its own rather than taken from keywords.size(), so nothing ties it to the number of
     * keywords held here.
     */
    public long count;
    public String nextPageURL;
    /**
     * Being a Set, repeated keywords collapse into one entry.
     */
    public Set<String> keywords;

    public long getCount() {
        return count;
    }

    public Set<String> getKeywords() {
        return keywords;
    }

    public String getNextPageURL() {
        return nextPageURL;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public void setKeywords(Set<String> keywords) {
        this.keywords = keywords;
    }

    public void setNextPageURL(String nextPageURL) {
        this.nextPageURL = nextPageURL;
    }

    @Override
    public String toString() {
        return "SearchKeywordResponse{" +
                "count=" + count +
                ", nextPageURL='" + nextPageURL + '\'' +
                ", keywords=" + keywords +
                '}';
    }
}
