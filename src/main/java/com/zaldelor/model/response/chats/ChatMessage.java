/*
 * Holds one chat message: its chat id, the ProfileNode user, the message text and its time in
 * public mutable fields. Equality and hashing rest on chatId alone.
 */
package com.zaldelor.model.response.chats;

import com.zaldelor.model.object.ProfileNode;

import java.io.Serializable;

public class ChatMessage implements Serializable
{
    public String chatId;
    public ProfileNode user;
    public long messageTime;
    public String message;

    public ProfileNode getUser()
    {
        return user;
    }

    public long getMessageTime()
    {
        return messageTime;
    }

    public String getMessage()
    {
        return message;
    }

    public void setChatId(String chatId)
    {
        this.chatId = chatId;
    }

    public void setUser(ProfileNode user)
    {
        this.user = user;
    }

    public void setMessageTime(long messageTime)
    {
        this.messageTime = messageTime;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    /**
     * Only chatId is compared, so any two messages of the same chat are equal whatever their text
     * or time, and a HashSet of them keeps just one per chat. Two null chatIds also match.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (!(o instanceof ChatMessage)) return false;

        ChatMessage that = (ChatMessage) o;

        return chatId != null ? chatId.equals(that.chatId) : that.chatId == null;
    }

    /**
     * Matches equals by hashing chatId only, with 0 for null.
     */
    @Override
    public int hashCode()
    {
        return chatId != null ? chatId.hashCode() : 0;
    }

    @Override
    public String toString()
    {
        return "ChatMessage{" +
                "chatId='" + chatId + '\'' +
                ", user=" + user +
                ", messageTime='" + messageTime + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
