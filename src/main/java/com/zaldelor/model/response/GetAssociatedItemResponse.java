/*
 * Holds a list of AssociatedItemNode entries and a nextPageURL string as plain public fields with
 * matching accessors. It overrides no toString, equals or hashCode, so it prints in Object's
 * default form and compares by identity.
 */
package com.zaldelor.model.response;

import com.zaldelor.model.response.business.Item.AssociatedItemNode;

import java.io.Serializable;
import java.util.List;

public class GetAssociatedItemResponse implements Serializable {
   
    public List<AssociatedItemNode> items;
    
    public String nextPageURL;

    public List<AssociatedItemNode> getItems() {
        return items;
    }

    public String getNextPageURL() {
        return nextPageURL;
    }

    public void setItems(List<AssociatedItemNode> items) {
        this.items = items;
    }

    public void setNextPageURL(String nextPageURL) {
        this.nextPageURL = nextPageURL;
    }
    
    
}
