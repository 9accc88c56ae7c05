/*
 * Holds one page of ChatMessage objects paired with a nextPageURL string. Both are plain settable
 * fields, and with no equals override two instances are equal only when they are the same object.
 */
package com.zaldelor.model.response.chats;

import java.io.Serializable;
import java.util.List;

public class GetChatMessagesResponse implements Serializable
{
    public List<ChatMessage> chatMessages;
    public String nextPageURL;

    public List<ChatMessage> getChatMessages()
    {
        return chatMessages;
    }

    public String getNextPageURL()
    {
        return nextPageURL;
    }

    public void setChatMessages(List<ChatMessage> chatMessages)
    {
        this.chatMessages = chatMessages;
    }

    public void setNextPageURL(String nextPageURL)
    {
        this.nextPageURL = nextPageURL;
    }
}
