/*
 * One page of ReviewInfo entries with a count and a next-page link, as a serializable bean of
 * public fields and accessors. toString prints the count first, then the link in quotes, then each
 * review through its own toString.
 */
package com.zaldelor.model.response.business;

import java.io.Serializable;
import java.util.List;

public class GetProfileReviewsResponse implements Serializable {

    /**
     * Set apart from reviews, so it need not equal the list size.
     */
    public int count;
    public String nextPageURL;
    public List<ReviewInfo> reviews;

    public int getCount() {
        return count;
    }

    public String getNextPageURL() {
        return nextPageURL;
    }

    public List<ReviewInfo> getReviews() {
        return reviews;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setNextPageURL(String nextPageURL) {
        this.nextPageURL = nextPageURL;
    }

    public void setReviews(List<ReviewInfo> reviews) {
        this.reviews = reviews;
    }

    public String toString() {

    final StringBuilder sb = new StringBuilder("GetProfileReviewsResponse{");
        sb.append("count=").append(count);
    sb.append(", nextPageURL='").append(nextPageURL).append('\'');
    sb.append(", reviews=").append(reviews);
    sb.append('}');
    return sb.toString();
}
}
