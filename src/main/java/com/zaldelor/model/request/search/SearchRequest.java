/*
 * Describes one search call: who is asking (user, token, app and device ids), the free text, a
 * page size, an optional coordinate, a sort order and a nested SearchFilter. Its only logic is the
 * sort-order default that getSortby applies lazily.
 */
package com.zaldelor.model.request.search;

import com.zaldelor.enumeration.SortByEnum;
import com.zaldelor.model.object.GeoPoint;

import java.io.Serializable;

public class SearchRequest implements Serializable {

	public String			userToken;
	public String			userId;
	public String			appId;
	public String			deviceId;

	public String			searchText;
	/**
	 * As a primitive int this is 0 when never set, and nothing here checks its range.
	 */
	public int				pageLimit;
	public GeoPoint			searchCoordinate;
	public SortByEnum			sortby;
	public SearchFilter		filter;

	public String getAppId() {
		return appId;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public SearchFilter getFilter() {
		return filter;
	}

	public int getPageLimit() {
		return pageLimit;
	}

	public GeoPoint getSearchCoordinate() {
		return searchCoordinate;
	}

	public String getSearchText() {
		return searchText;
	}

	/** Falls back to popularity sorting when none has been set. */
	public SortByEnum getSortby() {
		// The default is written back into the field, so the getter changes state: toString before
		// any getSortby call prints sortby=null and after it prints sortby=POPULARITY. A later
		// setSortby(null) is undone by the next getSortby call.
		if (sortby == null) {
			sortby = SortByEnum.POPULARITY;
		}
		return sortby;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserToken() {
		return userToken;
	}

	public void setAppId(final String appId) {
		this.appId = appId;
	}

	public void setDeviceId(final String deviceId) {
		this.deviceId = deviceId;
	}

	public void setFilter(final SearchFilter filter) {
		this.filter = filter;
	}

	public void setPageLimit(final int pageLimit) {
		this.pageLimit = pageLimit;
	}

	public void setSearchCoordinate(final GeoPoint searchCoordinate) {
		this.searchCoordinate = searchCoordinate;
	}

	public void setSearchText(final String searchText) {
		this.searchText = searchText;
	}

	public void setSortby(final SortByEnum sortby) {
		this.sortby = sortby;
	}

	public void setUserId(final String userId) {
		this.userId = userId;
	}

	public void setUserToken(final String userToken) {
		this.userToken = userToken;
	}

	@Override
	public String toString() {
		// appId is not printed; searchCoordinate and filter print through their own toString.
		final StringBuilder sb = new StringBuilder("SearchRequest{");
		sb.append("userId='").append(userId).append('\'');
		sb.append(", userToken='").append(userToken).append('\'');
		sb.append(", deviceId='").append(deviceId).append('\'');
		sb.append(", searchText='").append(searchText).append('\'');
		sb.append(", pageLimit=").append(pageLimit);
		sb.append(", searchCoordinate=").append(searchCoordinate);
		sb.append(", sortby=").append(sortby);
		sb.append(", filter=").append(filter);
		sb.append('}');
		return sb.toString();
	}
}
