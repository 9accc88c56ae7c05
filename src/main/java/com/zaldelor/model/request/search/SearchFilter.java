/*
 * Holds the optional criteria that narrow a search: location, tag ids, business and item ids,
 * entity type and sub-types, skill sets, thread type, item categories and exam name. It is nested
 * in SearchRequest as its filter, and a copy constructor builds a new filter from an earlier one.
 * Only some fields have getters, so businessId, entityType, tags and others are read straight from
 * the public fields.
 */
package com.zaldelor.model.request.search;

import com.zaldelor.enumeration.EntityTypeEnum;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

public class SearchFilter implements Serializable {

	public String					location;
	public List<Long>				tags;
	public String					businessId;
	public String					itemId;
	public EntityTypeEnum			entityType;
	public List<String>				subEntityType;
	public Set<String>				skills;
	public Set<String>				mustSkills;

	
	public String					threadType;

	public String					itemCategoryId;
	public String					itemSubCategoryId;

	public String					subEntityTypeId;


	public String examName;

	public String getItemCategoryId() {
		return itemCategoryId;
	}

	public String getItemId() {
		return itemId;
	}

	public String getItemSubCategoryId() {
		return itemSubCategoryId;
	}

	public String getLocation() {
		return location;
	}

	

	public Set<String> getMustSkills() {
		return mustSkills;
	}

	public Set<String> getSkills() {
		return skills;
	}

	public String getSubEntityTypeId() {
		return subEntityTypeId;
	}

	public void setBusinessId(final String businessId) {
		this.businessId = businessId;
	}

	public void setEntityType(final EntityTypeEnum entityType) {
		this.entityType = entityType;
	}

	

	public void setExamName(final String examName) {
		this.examName = examName;
	}

	public void setItemCategoryId(final String itemCategoryId) {
		this.itemCategoryId = itemCategoryId;
	}

	public void setItemId(final String itemId) {
		this.itemId = itemId;
	}

	public void setItemSubCategoryId(final String itemSubCategoryId) {
		this.itemSubCategoryId = itemSubCategoryId;
	}

	public void setLocation(final String location) {
		this.location = location;
	}

	

	public void setMustSkills(final Set<String> mustSkills) {
		this.mustSkills = mustSkills;
	}

	public void setSkills(final Set<String> skills) {
		this.skills = skills;
	}

	public void setSubEntityType(final List<String> subEntityType) {
		this.subEntityType = subEntityType;
	}

	public void setSubEntityTypeId(final String subEntityTypeId) {
		this.subEntityTypeId = subEntityTypeId;
	}

	public void setTags(final List<Long> tags) {
		this.tags = tags;
	}

	public void setThreadType(final String threadType) {
		this.threadType = threadType;
	}

	@Override
	public String toString() {
		// Every field is printed, in declaration order except subEntityTypeId, which comes right
		// after entityType; strings are quoted and collections use their own toString.
		final StringBuilder sb = new StringBuilder("SearchFilter{");
		sb.append("location='").append(location).append('\'');
		sb.append(", tags=").append(tags);
		sb.append(", businessId='").append(businessId).append('\'');
		sb.append(", itemId='").append(itemId).append('\'');
		sb.append(", entityType=").append(entityType);
		sb.append(", subEntityTypeId='").append(subEntityTypeId).append('\'');
		sb.append(", subEntityType=").append(subEntityType);
		sb.append(", skills=").append(skills);
		sb.append(", mustSkills=").append(mustSkills);
		sb.append(", threadType='").append(threadType).append('\'');
		sb.append(", itemCategoryId='").append(itemCategoryId).append('\'');
		sb.append(", itemSubCategoryId='").append(itemSubCategoryId).append('\'');
		sb.append(", examName='").append(examName).append('\'');
		sb.append('}');
		return sb.toString();
	}

	/** Copies the given filter; skills, mustSkills and subEntityTypeId are not copied. */
	public SearchFilter(final SearchFilter prev) {
		super();
		// A null prev yields a filter with every field null, the same as the no-arg constructor.
		if (prev != null) {
			location = prev.getLocation();
			// tags here and subEntityType below are copied by reference, so the new filter shares
			// the same List objects with prev, and adding to either list is seen through both
			// filters.
			tags = prev.tags;
			businessId = prev.businessId;
			itemId = prev.getItemId();
			entityType = prev.entityType;
			subEntityType = prev.subEntityType;

			threadType = prev.threadType;
			
			itemCategoryId = prev.getItemCategoryId();
			itemSubCategoryId = prev.getItemSubCategoryId();
			
			examName = prev.examName;
		}
	}

	/**
	 * Leaves every field null; callers fill it through the setters or the public fields.
	 */
	public SearchFilter() {
		super();
	}

}
