/*
 * Wraps one response of comments: a total count, the CommentInfo list and a next-page URL, all
 * stored as given. commentCount is a separate field and is not computed from comments.size(), so
 * nothing here keeps the two in step.
 */
package com.zaldelor.model.response.activities;

import java.io.Serializable;
import java.util.List;

public class GetCommentsResponse implements Serializable {

    public long commentCount;
    public List<CommentInfo> comments;

    public String nextPageURL;

    public GetCommentsResponse() {
    }

    public long getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    public List<CommentInfo> getComments() {
        return comments;
    }

    public void setComments(List<CommentInfo> comments) {
        this.comments = comments;
    }

    public String getNextPageURL() {
        return nextPageURL;
    }

    public void setNextPageURL(String nextPageURL) {
        this.nextPageURL = nextPageURL;
    }

    /**
     * Prints the whole comment list through each CommentInfo's toString, so the output grows with
     * the number of comments.
     */
    @Override
    public String toString() {
        return "GetCommentsResponse{" +
                "commentCount=" + commentCount +
                ", comments=" + comments +
                ", nextPageURL='" + nextPageURL + '\'' +
                '}';
    }
}
