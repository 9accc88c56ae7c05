/*
 * Stores one chat's summary in Realm and converts it to and from the ChatHeader response model.
 * The summary holds the chat id as primary key, a user profile, the latest message with its time,
 * and an unread count. The ChatHeader constructor copies a header in, wrapping its user in a new
 * RealmProfileNode, and getChatHeader copies it back out. All access goes through the
 * realmGet$/realmSet$ pairs.
 */
package com.zaldelor.model.realmobj;

import com.zaldelor.model.response.chats.ChatHeader;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_zaldelor_model_realmobj_RealmChatHeaderRealmProxyInterface;

public class RealmChatHeader extends RealmObject implements com_zaldelor_model_realmobj_RealmChatHeaderRealmProxyInterface {

    @PrimaryKey
    public String chatId;
    public RealmProfileNode user;
    public long latestMessageTime;
    public String latestMessage;
    public long unReadCount;

    /**
     * Returns null when chatId is null, for instance for a record built from a null ChatHeader.
     * Otherwise user must be non-null, since its getProfileNode is called without a check.
     */
    public ChatHeader getChatHeader(){
        if(realmGet$chatId() != null) {
            ChatHeader chatHeader = new ChatHeader();
            chatHeader.setChatId(this.realmGet$chatId());
            chatHeader.setUser(this.realmGet$user().getProfileNode());
            chatHeader.setLatestMessageTime(this.realmGet$latestMessageTime());
            chatHeader.setLatestMessage(this.realmGet$latestMessage());
            chatHeader.setUnReadCount(this.realmGet$unReadCount());
            return chatHeader;
        }else{
            return null;
        }
    }

    public String getChatId() {
        return realmGet$chatId();
    }

    public String getLatestMessage() {
        return realmGet$latestMessage();
    }

    public long getLatestMessageTime() {
        return realmGet$latestMessageTime();
    }

    public long getUnReadCount() {
        return realmGet$unReadCount();
    }

    public RealmProfileNode getUser() {
        return realmGet$user();
    }

    public void setChatId(String chatId) {
        this.realmSet$chatId(chatId);
    }

    public void setLatestMessage(String latestMessage) {
        this.realmSet$latestMessage(latestMessage);
    }

    public void setLatestMessageTime(long latestMessageTime) {
        this.realmSet$latestMessageTime(latestMessageTime);
    }

    public void setUnReadCount(long unReadCount) {
        this.realmSet$unReadCount(unReadCount);
    }

    public void setUser(RealmProfileNode user) {
        this.realmSet$user(user);
    }

    /**
     * Realm needs a public no-argument constructor to create instances when loading records.
     */
    public RealmChatHeader() {
    }

    /**
     * A null header leaves every field at its default (chatId null, counts 0), so getChatHeader on
     * the result returns null instead of throwing.
     */
    public RealmChatHeader(ChatHeader chatHeader){
        if(chatHeader != null){
            this.realmSet$chatId(chatHeader.getChatId());
            // The user is wrapped in a new RealmProfileNode each time, so the header stores its
            // own profile object rather than the response's.
            this.realmSet$user(new RealmProfileNode(chatHeader.getUser()));
            this.realmSet$latestMessageTime(chatHeader.getLatestMessageTime());
            this.realmSet$latestMessage(chatHeader.getLatestMessage());
            this.realmSet$unReadCount(chatHeader.getUnReadCount());
        }
    }

    /**
     * Interface getters and setters; on an unmanaged instance each reads or writes its field
     * directly.
     */
    @Override
    public String realmGet$chatId() {
        return chatId;
    }

    @Override
    public String realmGet$latestMessage() {
        return latestMessage;
    }

    @Override
    public long realmGet$latestMessageTime() {
        return latestMessageTime;
    }

    @Override
    public long realmGet$unReadCount() {
        return unReadCount;
    }

    @Override
    public RealmProfileNode realmGet$user() {
        return user;
    }

    @Override
    public void realmSet$chatId(String chatId) {
        this.chatId = chatId;
    }

    @Override
    public void realmSet$latestMessage(String latestMessage) {
        this.latestMessage = latestMessage;
    }

    @Override
    public void realmSet$latestMessageTime(long latestMessageTime) {
        this.latestMessageTime = latestMessageTime;
    }

    @Override
    public void realmSet$unReadCount(long unReadCount) {
        this.unReadCount = unReadCount;
    }

    @Override
    public void realmSet$user(RealmProfileNode user) {
        this.user = user;
    }
}
