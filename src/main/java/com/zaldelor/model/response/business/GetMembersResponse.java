/*
 * One page of Member entries with a count and a next-page link, as a serializable bean of public
 * fields and accessors.
 */
package com.zaldelor.model.response.business;

import com.zaldelor.model.object.Member;

import java.io.Serializable;
import java.util.List;

public class GetMembersResponse implements Serializable{

    public List<Member> members;
    /**
     * A long here, where the other paged responses use int.
     */
    public long count;
    public String nextPageURL;

    public long getCount() {
        return count;
    }

    public List<Member> getMembers() {
        return members;
    }

    public String getNextPageURL() {
        return nextPageURL;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public void setMembers(List<Member> members) {
        this.members = members;
    }

    public void setNextPageURL(String nextPageURL) {
        this.nextPageURL = nextPageURL;
    }

    public String toString() {
        // The left side is already a String, so the two char literals at the end are appended as
        // text, giving ...nextPageURL='x'}, rather than being added together as numbers.
        return "GetMembersResponse{" + "members=" + members + ", count=" + count + ", nextPageURL='"
                + nextPageURL + '\'' + '}';
    }
}
