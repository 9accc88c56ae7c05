/*
 * Holds a liked tag's numeric id, name, type and a count kept as text; identity is the numeric
 * tagId.
 */
package com.zaldelor.model.response.tags;

import com.zaldelor.enumeration.TagTypeEnum;

import java.io.Serializable;

public class TagLikedInfo implements Serializable {

	public String count;
	public long tagId;
	public String tagName;
	public TagTypeEnum tagType;


	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof TagLikedInfo))
			return false;

		TagLikedInfo that = (TagLikedInfo) o;

		// Primitive comparison: an instance whose id was never set has 0 and equals any other
		// unset one.
		return tagId == that.tagId;

	}

	public String getCount() {
		return count;
	}

	public String getTagName() {
		return tagName;
	}

	public TagTypeEnum getTagType() {
		return tagType;
	}

	@Override
	public int hashCode() {
		// Folds the high 32 bits into the low ones, as Long.hashCode does; for tagId 5 the result
		// is 5.
		return (int) (tagId ^ (tagId >>> 32));
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setTagId(long tagId) {
		this.tagId = tagId;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	public void setTagType(TagTypeEnum tagType) {
		this.tagType = tagType;
	}

	@Override
	public String toString() {
		return "TagLikedInfo{" +
				"count='" + count + '\'' +
				", tagId=" + tagId +
				", tagName='" + tagName + '\'' +
				", tagType=" + tagType +
				'}';
	}
}
