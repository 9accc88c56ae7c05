/*
 * Pairs a count with a List of TagLikedInfo entries. The count is set on its own, separately from
 * tags, so nothing here keeps it equal to tags.size().
 */
package com.zaldelor.model.response.tags;

import java.io.Serializable;
import java.util.List;

public class GetTagsLikedListResponse implements Serializable
{
    public long count;
    public List<TagLikedInfo> tags;

    public long getCount()
    {
        return count;
    }

    public List<TagLikedInfo> getTags()
    {
        return tags;
    }

    public void setCount(long count)
    {
        this.count = count;
    }

    public void setTags(List<TagLikedInfo> tags)
    {
        this.tags = tags;
    }

    @Override
    public String toString()
    {
        return "GetTagsLikedListResponse{" +
                "count=" + count +
                ", tags=" + tags +
                '}';
    }
}
