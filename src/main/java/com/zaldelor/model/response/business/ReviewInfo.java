/*
 * Describes one review tied to an item by itemId and itemName: who wrote it, the text and score,
 * when it was posted, the owner's reply, like and flag state, and three sets of tags. It is a
 * serializable bean whose public fields are also exposed through accessors, with is-prefixed
 * getters for the booleans. Identity rests on reviewerId alone, so equality, hashing and hashed
 * collections treat all reviews by one reviewer as the same object.
 */
package com.zaldelor.model.response.business;

import com.zaldelor.enumeration.ReviewTypeEnum;

import java.io.Serializable;
import java.util.Set;

public class ReviewInfo implements Serializable {

    public ReviewTypeEnum reviewType;
    /**
     * All these strings default to null. relationshipType is free text rather than an enum, so its
     * value is whatever the caller sets.
     */
    public String reviewerId, reviewerName, reviewerStatusMessage, reviewerProfilePic, relationshipType, review, ownerResponse, itemId, itemName;
    /**
     * The six primitive booleans default to false, so a freshly built review reads as not liked,
     * not flagged, not promoted, unverified, not a member and not connected.
     */
    public boolean likeStatus, flagStatus, promoteEnabled, verified , member, connected;
    /**
     * The three tag sets may be null, and each setter stores the caller's set by reference, so
     * later changes by the caller show through the getter.
     */
    public Set<String> connectedTags, memberTags, otherTags;
    /**
     * Both longs default to 0 when not set, and no time zone is stored with them.
     */
    public long reviewTime, ownerResponseTime;
    /**
     * likeCount and reviewScore are plain ints with no range check, so negative or out-of-scale
     * values are kept as given.
     */
    public int likeCount, reviewScore;

    public String getRelationshipType() {
        return relationshipType;
    }

    public void setRelationshipType(String relationshipType) {
        this.relationshipType = relationshipType;
    }

    public boolean isFlagStatus() {
        return flagStatus;
    }

    public void setFlagStatus(boolean flagStatus) {
        this.flagStatus = flagStatus;
    }

    public boolean isLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(boolean likeStatus) {
        this.likeStatus = likeStatus;
    }

    public ReviewTypeEnum getReviewType() {
        return reviewType;
    }

    public void setReviewType(ReviewTypeEnum reviewType) {
        this.reviewType = reviewType;
    }

    public String getReviewerId() {
        return reviewerId;
    }

    public void setReviewerId(String reviewerId) {
        this.reviewerId = reviewerId;
    }

    public String getReviewerName() {
        return reviewerName;
    }

    public void setReviewerName(String reviewerName) {
        this.reviewerName = reviewerName;
    }

    public String getReviewerStatusMessage() {
        return reviewerStatusMessage;
    }

    public void setReviewerStatusMessage(String reviewerStatusMessage) {
        this.reviewerStatusMessage = reviewerStatusMessage;
    }

    public String getReviewerProfilePic() {
        return reviewerProfilePic;
    }

    public void setReviewerProfilePic(String reviewerProfilePic) {
        this.reviewerProfilePic = reviewerProfilePic;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public String getReview() {
        return review;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public long getReviewTime() {
        return reviewTime;
    }

    public void setReviewTime(long reviewTime) {
        this.reviewTime = reviewTime;
    }

    public Set<String> getConnectedTags() {
        return connectedTags;
    }

    public void setConnectedTags(Set<String> connectedTags) {
        this.connectedTags = connectedTags;
    }

    public Set<String> getMemberTags() {
        return memberTags;
    }

    public void setMemberTags(Set<String> memberTags) {
        this.memberTags = memberTags;
    }

    public Set<String> getOtherTags() {
        return otherTags;
    }

    public void setOtherTags(Set<String> otherTags) {
        this.otherTags = otherTags;
    }

    public String getOwnerResponse() {
        return ownerResponse;
    }

    public void setOwnerResponse(String ownerResponse) {
        this.ownerResponse = ownerResponse;
    }

    public long getOwnerResponseTime() {
        return ownerResponseTime;
    }

    public void setOwnerResponseTime(long ownerResponseTime) {
        this.ownerResponseTime = ownerResponseTime;
    }

    public int getReviewScore() {
        return reviewScore;
    }

    public void setReviewScore(int reviewScore) {
        this.reviewScore = reviewScore;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public boolean isPromoteEnabled() {
        return promoteEnabled;
    }

    public void setPromoteEnabled(boolean promoteEnabled) {
        this.promoteEnabled = promoteEnabled;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public boolean isMember() {
        return member;
    }

    public void setMember(boolean member) {
        this.member = member;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    /**
     * Compares reviewerId only and treats two null ids as equal, so two reviews by reviewer r1
     * with different texts and items are equal. The exact class check rules out subclasses.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || ReviewInfo.class != o.getClass()) return false;

        ReviewInfo that = (ReviewInfo) o;

        return reviewerId != null ? reviewerId.equals(that.reviewerId) : that.reviewerId == null;
    }

    /**
     * Hashes reviewerId, giving 0 for null, to stay consistent with equals. A HashSet of reviews
     * therefore keeps at most one per reviewer, and changing reviewerId after insertion leaves the
     * entry in the wrong bucket.
     */
    @Override
    public int hashCode() {
        return reviewerId != null ? reviewerId.hashCode() : 0;
    }

    @Override
    public String toString() {

        // Quoted fields print their strings between single quotes, but itemId and itemName are
        // appended without quotes, so an unset id shows as itemId=null rather than itemId='null'.
        StringBuilder builder = new StringBuilder("ReviewInfo{");
        builder.append("reviewType=").append(reviewType);
        builder.append(", reviewerId='").append(reviewerId).append('\'');
        builder.append(", reviewerName='").append(reviewerName).append('\'');
        builder.append(", reviewerStatusMessage='").append(reviewerStatusMessage).append('\'');
        builder.append(", reviewerProfilePic='").append(reviewerProfilePic).append('\'');
        builder.append(", likeCount=").append(likeCount);
        builder.append(", likeStatus=").append(likeStatus);
        builder.append(", flagStatus=").append(flagStatus);
        builder.append(", review='").append(review).append('\'');
        builder.append(", reviewTime=").append(reviewTime);
        // Each tag set prints through its own toString, and a null set prints as null.
        builder.append(", connectedTags=").append(connectedTags);
        builder.append(", memberTags=").append(memberTags);
        builder.append(", otherTags=").append(otherTags);
        builder.append(", ownerResponse='").append(ownerResponse).append('\'');
        builder.append(", ownerResponseTime=").append(ownerResponseTime);
        builder.append(", reviewScore=").append(reviewScore);
        builder.append(", itemId=").append(itemId);
        builder.append(", itemName=").append(itemName);
        // The closing brace follows promoteEnabled, so new output fields belong before this line.
        builder.append(", promoteEnabled=").append(promoteEnabled).append('}');

        return builder.toString();
    }
}
