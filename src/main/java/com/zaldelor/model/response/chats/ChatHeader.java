/*
 * Carries one entry of a chat list: the chat id, a ProfileNode user, the latest message with its
 * time, and an unread count, each held in a public mutable field with a getter and setter.
 * Identity rests on chatId alone, so equals and hashCode ignore every other field.
 */
package com.zaldelor.model.response.chats;

import com.zaldelor.model.object.ProfileNode;

import java.io.Serializable;

public class ChatHeader implements Serializable
{
    public String chatId;
    public ProfileNode user;
    public long latestMessageTime;
    public String latestMessage;
    public long unReadCount;

    public String getChatId()
    {
        return chatId;
    }

    public ProfileNode getUser()
    {
        return user;
    }

    public long getLatestMessageTime()
    {
        return latestMessageTime;
    }

    public String getLatestMessage()
    {
        return latestMessage;
    }

    public long getUnReadCount()
    {
        return unReadCount;
    }

    public void setChatId(String chatId)
    {
        this.chatId = chatId;
    }

    public void setUser(ProfileNode user)
    {
        this.user = user;
    }

    public void setLatestMessageTime(long latestMessageTime)
    {
        this.latestMessageTime = latestMessageTime;
    }

    public void setLatestMessage(String latestMessage)
    {
        this.latestMessage = latestMessage;
    }

    public void setUnReadCount(long unReadCount)
    {
        this.unReadCount = unReadCount;
    }

    /**
     * Two headers are equal when their chatIds are equal or both are null, and the instanceof test
     * lets a subclass instance compare equal too. For example, headers with chatId "a" and unread
     * counts 3 and 0 are equal, so a HashSet keeps only the first one added.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (!(o instanceof ChatHeader)) return false;
        ChatHeader that = (ChatHeader) o;
        return (getChatId() != null ? getChatId().equals(that.getChatId()) : that.getChatId() == null);
    }

    /**
     * Hashes the same single field that equals compares and returns 0 for a null chatId; if chatId
     * changes while the header sits in a hash-based collection, it stays filed under the old hash.
     */
    @Override
    public int hashCode()
    {
        return (getChatId() != null ? getChatId().hashCode() : 0);
    }

    @Override
    public String toString()
    {
        return "ChatHeader{" +
                "chatId='" + chatId + '\'' +
                ", user=" + user +
                ", latestMessageTime='" + latestMessageTime + '\'' +
                ", latestMessage='" + latestMessage + '\'' +
                '}';
    }
}
