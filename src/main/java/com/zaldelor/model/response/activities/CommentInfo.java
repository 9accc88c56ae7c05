/*
 * Models one comment: its text, id, time, author profile and reply count. Equality and hashing use
 * commentId alone, so a refreshed copy with new text or a new reply count still equals the old
 * one; HashSet.add of that copy returns false and the old copy stays in the set.
 */
package com.zaldelor.model.response.activities;

import com.zaldelor.model.object.ProfileNode;

import java.io.Serializable;

public class CommentInfo implements Serializable {
    public String comment;
    public String commentId;
    public long commentTimeStamp;

    public ProfileNode commentedBy;

    /**
     * A plain count carried with the comment; nothing in this class ties it to any list of
     * replies.
     */
    public long replyCount;

    /**
     * Applies the same rule as ActivityInfo: an instanceof check, then commentId compared with
     * null treated as a value, so ids null and null are equal while null and "c7" are not.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof CommentInfo)) {
            return false;
        }

        CommentInfo that = (CommentInfo) o;

        return !(getCommentId() != null ? !getCommentId().equals(that.getCommentId()) : that.getCommentId() != null);

    }

    /**
     * Hash of commentId, or 0 when it is null, which keeps it consistent with equals.
     */
    @Override
    public int hashCode() {
        return getCommentId() != null ? getCommentId().hashCode() : 0;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public long getCommentTimeStamp() {
        return commentTimeStamp;
    }

    public void setCommentTimeStamp(long commentTimeStamp) {
        this.commentTimeStamp = commentTimeStamp;
    }

    public ProfileNode getCommentedBy() {
        return commentedBy;
    }

    public void setCommentedBy(ProfileNode commentedBy) {
        this.commentedBy = commentedBy;
    }

    public long getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(long replyCount) {
        this.replyCount = replyCount;
    }

    @Override
    public String toString() {
        return "CommentInfo{" +
                "comment='" + comment + '\'' +
                ", commentId='" + commentId + '\'' +
                ", commentTimeStamp=" + commentTimeStamp +
                ", commentedBy=" + commentedBy +
                ", replyCount=" + replyCount +
                '}';
    }
}
