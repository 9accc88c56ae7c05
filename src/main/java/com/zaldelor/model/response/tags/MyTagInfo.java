/*
 * Holds one tag entry from a tag-list response: ids, name, follower counts and pictures, plus
 * enums for grade, user role and row view type. Fields are public and also reached through plain
 * getters and setters, so both paths read the same state. Identity rests on tagId alone, so
 * collections treat two entries with the same tagId as one tag even when their counts differ.
 */
package com.zaldelor.model.response.tags;

import com.zaldelor.enumeration.TagGradeEnum;
import com.zaldelor.enumeration.TagTypeEnum;
import com.zaldelor.enumeration.UserRoleEnum;
import com.zaldelor.model.response.activities.ViewTypeEnum;

import java.io.Serializable;
import java.util.List;

public class MyTagInfo implements Serializable {

	public long newFollowerCount;
	public String tagId;
	public String tagName;
	public TagTypeEnum tagType;
	public List<String> followerPics;
	public long followerCount;
	public TagGradeEnum tagGrade;
	public UserRoleEnum userRole;
	/**
	 * Left null by the no-argument constructor; getViewTypeEnum fills it in on first read.
	 */
	public ViewTypeEnum viewTypeEnum;


	public MyTagInfo() {
	}

	public MyTagInfo(ViewTypeEnum viewTypeEnum) {
		this.viewTypeEnum = viewTypeEnum;
	}

	/**
	 * Compares tagId only, matching hashCode; two entries that both have a null tagId count as
	 * equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof MyTagInfo))
			return false;

		MyTagInfo that = (MyTagInfo) o;

		return getTagId() != null ? getTagId().equals(that.getTagId()) : that.getTagId() == null;

	}

	public long getFollowerCount() {
		return followerCount;
	}

	public List<String> getFollowerPics() {
		return followerPics;
	}

	public long getNewFollowerCount() {
		return newFollowerCount;
	}

	public TagGradeEnum getTagGrade() {
		return tagGrade;
	}

	public String getTagId() {
		return tagId;
	}

	public String getTagName() {
		return tagName;
	}

	public TagTypeEnum getTagType() {
		return tagType;
	}

	public UserRoleEnum getUserRole() {
		return userRole;
	}


	/**
	 * Reading has a side effect: a null field is replaced by ROW_ITEM and stored, so later direct
	 * reads of the public field also see ROW_ITEM.
	 */
	public ViewTypeEnum getViewTypeEnum() {
		if (viewTypeEnum == null) viewTypeEnum = ViewTypeEnum.ROW_ITEM;
		return viewTypeEnum;
	}

	@Override
	public int hashCode() {
		return getTagId() != null ? getTagId().hashCode() : 0;
	}

	public void setFollowerCount(long followerCount) {
		this.followerCount = followerCount;
	}

	public void setFollowerPics(List<String> followerPics) {
		this.followerPics = followerPics;
	}

	public void setNewFollowerCount(long newFollowerCount) {
		this.newFollowerCount = newFollowerCount;
	}

	public void setTagGrade(TagGradeEnum tagGrade) {
		this.tagGrade = tagGrade;
	}

	public void setTagId(String tagId) {
		this.tagId = tagId;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	public void setTagType(TagTypeEnum tagType) {
		this.tagType = tagType;
	}

	public void setUserRole(UserRoleEnum userRole) {
		this.userRole = userRole;
	}

	public void setViewTypeEnum(ViewTypeEnum viewTypeEnum) {
		this.viewTypeEnum = viewTypeEnum;
	}

	/**
	 * Leaves out grade, role and view type, so log output shows only ids, name, counts and
	 * pictures.
	 */
	@Override
	public String toString() {
		return "MyTagInfo{" +
				"newFollowerCount=" + newFollowerCount +
				", tagId='" + tagId + '\'' +
				", tagName='" + tagName + '\'' +
				", tagType=" + tagType +
				", followerPics=" + followerPics +
				", followerCount=" + followerCount +
				'}';
	}
}
