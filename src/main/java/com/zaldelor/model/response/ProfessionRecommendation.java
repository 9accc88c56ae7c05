/*
 * Serializable record of one recommendation: who wrote it (id, name, picture and status message),
 * the text itself and when it was made. No equals or hashCode is defined, so two instances compare
 * by identity only.
 */
package com.zaldelor.model.response;

import java.io.Serializable;

public class ProfessionRecommendation implements Serializable {
    public String recommenderId;
    public String recommenderName;
    public String recommenderProfilePic;
    public String recommenderStatusMessage;
    /**
     * The recommendation text itself; the other five fields describe its author and its time.
     */
    public String recommendation;
    /**
     * Kept as a raw long that this class never reads or converts; it only passes through the
     * getter and setter.
     */
    public long recommendationTime;

    public String getRecommenderId() {
        return recommenderId;
    }

    public void setRecommenderId(String recommenderId) {
        this.recommenderId = recommenderId;
    }

    public String getRecommenderName() {
        return recommenderName;
    }

    public void setRecommenderName(String recommenderName) {
        this.recommenderName = recommenderName;
    }

    public String getRecommenderProfilePic() {
        return recommenderProfilePic;
    }

    public void setRecommenderProfilePic(String recommenderProfilePic) {
        this.recommenderProfilePic = recommenderProfilePic;
    }

    public String getRecommenderStatusMessage() {
        return recommenderStatusMessage;
    }

    public void setRecommenderStatusMessage(String recommenderStatusMessage) {
        this.recommenderStatusMessage = recommenderStatusMessage;
    }

    public String getRecommendation() {
        return recommendation;
    }

    public void setRecommendation(String recommendation) {
        this.recommendation = recommendation;
    }

    public long getRecommendationTime() {
        return recommendationTime;
    }

    public void setRecommendationTime(long recommendationTime) {
        this.recommendationTime = recommendationTime;
    }

    @Override
    public String toString() {
        // Prints all six fields. The time appears between single quotes in the same way as the
        // text fields, for example recommendationTime='42'.
        return "ProfessionRecommendation{" +
                "recommenderId='" + recommenderId + '\'' +
                ", recommenderName='" + recommenderName + '\'' +
                ", recommenderProfilePic='" + recommenderProfilePic + '\'' +
                ", recommenderStatusMessage='" + recommenderStatusMessage + '\'' +
                ", recommendation='" + recommendation + '\'' +
                ", recommendationTime='" + recommendationTime + '\'' +
                '}';
    }
}
