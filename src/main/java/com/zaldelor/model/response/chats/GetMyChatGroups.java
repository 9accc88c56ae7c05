/*
 * Holds a page of ChatHeader entries plus a nextPageURL string in settable public fields. With no
 * equals override, two instances are equal only when they are the same object.
 */
package com.zaldelor.model.response.chats;

import java.io.Serializable;
import java.util.List;

public class GetMyChatGroups implements Serializable
{
    public List<ChatHeader> chatHeaders;
    public String nextPageURL;

    public List<ChatHeader> getChatHeaders()
    {
        return chatHeaders;
    }

    public String getNextPageURL()
    {
        return nextPageURL;
    }

    public void setChatHeaders(List<ChatHeader> chatHeaders)
    {
        this.chatHeaders = chatHeaders;
    }

    public void setNextPageURL(String nextPageURL)
    {
        this.nextPageURL = nextPageURL;
    }

    /**
     * Each header inside the list is printed through ChatHeader.toString.
     */
    @Override
    public String toString()
    {
        // The chat count is reported as 0 when chatHeaders is null.
        return "GetMyChatGroups{" +
                "chatCount: " + (chatHeaders == null ? 0 : chatHeaders.size()) +
                ", chatHeaders=" + chatHeaders +
                ", nextPageURL='" + nextPageURL + '\'' +
                '}';
    }
}
