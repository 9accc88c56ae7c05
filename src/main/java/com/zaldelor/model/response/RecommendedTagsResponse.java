/*
 * Serializable response carrying a tag category name and two separate lists of RecommendedTag,
 * recommended and standard, each a public field with a plain getter and setter.
 */
package com.zaldelor.model.response;

import com.zaldelor.model.object.RecommendedTag;

import java.io.Serializable;
import java.util.List;

public class RecommendedTagsResponse implements Serializable {
    public String tagCategory;
    /**
     * The two lists are independent; nothing here removes a tag that appears in both.
     */
    public List<RecommendedTag> recommendedTags;
    public List<RecommendedTag> standardTags;

    public String getTagCategory() { return tagCategory; }

    public void setTagCategory(String tagCategory) { this.tagCategory = tagCategory; }

    public List<RecommendedTag> getRecommendedTags() { return recommendedTags; }

    public void setRecommendedTags(List<RecommendedTag> recommendedTags) { this.recommendedTags = recommendedTags; }

    public List<RecommendedTag> getStandardTags() { return standardTags; }

    public void setStandardTags(List<RecommendedTag> standardTags) { this.standardTags = standardTags; }

    @Override
    public String toString() {
        // Prints recommendedTags before tagCategory, and a null list shows as "null".
        return "RecommendedTagsResponse{" + "recommendedTags=" + recommendedTags + ", tagCategory='" + tagCategory + '\'' + ", standardTags=" + standardTags + '}';
    }
}
