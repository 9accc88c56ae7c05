package io.realm;

import com.zaldelor.model.realmobj.RealmProfileNode;

/**
 * The interface Realm's annotation processor generates for
 * com.zaldelor.model.realmobj.RealmChatHeader, which the model implements. Written by hand: it
 * declares the realmGet$/realmSet$ accessors the model holds.
 */
public interface com_zaldelor_model_realmobj_RealmChatHeaderRealmProxyInterface {
    public abstract String realmGet$chatId();
    public abstract void realmSet$chatId(String chatId);
    public abstract RealmProfileNode realmGet$user();
    public abstract void realmSet$user(RealmProfileNode user);
    public abstract long realmGet$latestMessageTime();
    public abstract void realmSet$latestMessageTime(long latestMessageTime);
    public abstract String realmGet$latestMessage();
    public abstract void realmSet$latestMessage(String latestMessage);
    public abstract long realmGet$unReadCount();
    public abstract void realmSet$unReadCount(long unReadCount);
}
