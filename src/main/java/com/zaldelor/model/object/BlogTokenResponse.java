/*
 * Serializable holder pairing an entity id with a blog token, readable and writable both through
 * public fields and through getters and setters, with toString quoting each value.
 */
package com.zaldelor.model.object;

import java.io.Serializable;

public class BlogTokenResponse implements Serializable {
    
    /**
     * Both fields are public, so other code can set them without going through the setters.
     */
    public String entityId, blogToken; 
    
    public String getBlogToken() {
        return blogToken;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setBlogToken(String blogToken) {
        this.blogToken = blogToken;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    @Override
    public String toString() {
        return new StringBuilder("BlogTokenResponse{")
                .append("entityId='").append(this.entityId).append('\'')
                .append(", blogToken='").append(this.blogToken).append('\'')
                .append('}')
                .toString();
    }
}
