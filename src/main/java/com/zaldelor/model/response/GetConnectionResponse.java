/*
 * Carries one page of FollowNode connections in a concrete ArrayList, plus a count and a
 * nextPageURL string. count is set separately from the list, so it need not equal
 * connections.size(), and nodes in the list compare by id only.
 */
package com.zaldelor.model.response;

import java.io.Serializable;
import java.util.ArrayList;

public class GetConnectionResponse implements Serializable {
    
    public ArrayList<FollowNode> connections;
    
    public long count;
    
    public String nextPageURL;

    public ArrayList<FollowNode> getConnections() {
        return connections;
    }

    public long getCount() {
        return count;
    }

    public String getNextPageURL() {
        return nextPageURL;
    }

    public void setConnections(ArrayList<FollowNode> connections) {
        this.connections = connections;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public void setNextPageURL(String nextPageURL) {
        this.nextPageURL = nextPageURL;
    }

    @Override
    public String toString() {
        // Every connection prints through FollowNode.toString, so the output grows with the page
        // size.
        return "GetConnectionResponse{"
                + "connections=" + connections
                + ", count=" + count
                + ", nextPageURL='" + nextPageURL + '\''
                + '}';
    }
    
    
}
