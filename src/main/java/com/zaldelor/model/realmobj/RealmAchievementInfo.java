/*
 * Holds one achievement for a profession as a Realm object and converts it to and from the
 * AchievementInfo response model. The converting constructor copies the model's fields, tags the
 * row with a profession id and wraps each group string in a RealmString. getAchievementInfoObj
 * reverses this, unwrapping the names into an ArrayList. Every public getter and setter goes
 * through the realmGet$/realmSet$ accessors rather than the fields, which lets a proxy subclass
 * supply its own storage.
 */
package com.zaldelor.model.realmobj;

import com.zaldelor.model.response.AchievementInfo;

import java.util.ArrayList;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_zaldelor_model_realmobj_RealmAchievementInfoRealmProxyInterface;

public class RealmAchievementInfo extends RealmObject  implements com_zaldelor_model_realmobj_RealmAchievementInfoRealmProxyInterface {

    /**
     * Primary key: Realm keeps at most one stored object per id value, so the id copied from
     * AchievementInfo identifies the row.
     */
    @PrimaryKey
    public String id;
    public String title;
    public String description;
    /**
     * Written only by the converting constructor and read only through realmGet$professionId; it
     * has no public getter or setter and is not carried back by getAchievementInfoObj.
     */
    public String professionId;
    public long achievedOn;
    public RealmList<RealmString> group;

    public RealmAchievementInfo() {
        // Managed proxies need their Realm object context set up on construction.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long getAchievedOn() {
        return realmGet$achievedOn();
    }

    /**
     * It returns the AchievementInfo object extracted from RealmAchievementInfo
     * @return returns the AchievementInfo object
     */
    public AchievementInfo getAchievementInfoObj() {
        AchievementInfo achievementInfo = new AchievementInfo();
        achievementInfo.setId(realmGet$id());
        achievementInfo.setTitle(realmGet$title());
        achievementInfo.setDescription(realmGet$description());
        achievementInfo.setAchievedOn(realmGet$achievedOn());
        // Unwraps group in list order, so RealmStrings named a and b give the list [a, b]; group
        // must be non-null here or the loop throws NullPointerException.
        ArrayList<String> list = new ArrayList<>();
        for (RealmString realmString : (RealmList<RealmString>) realmGet$group()) {
            list.add(realmString.getName());
        }
        achievementInfo.setGroup(list);
        return achievementInfo;
    }

    public String getDescription() {
        return realmGet$description();
    }

    public RealmList<RealmString> getGroup() {
        return realmGet$group();
    }

    public String getId() {
        return realmGet$id();
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setAchievedOn(long achievedOn) {
        realmSet$achievedOn(achievedOn);
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public void setGroup(RealmList<RealmString> group) {
        realmSet$group(group);
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    /**
     * Builds the RealmAchievementInfo object from AchievementInfo
     * @param professionId this is id of the profession.
     * @param achievementInfo it is AchievementInfo object.
     */
    public RealmAchievementInfo(String professionId, AchievementInfo achievementInfo) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Both achievementInfo and its getGroup() must be non-null, otherwise this constructor
        // throws NullPointerException.
        realmSet$professionId(professionId);
        realmSet$id(achievementInfo.getId());
        realmSet$title(achievementInfo.getTitle());
        realmSet$description(achievementInfo.getDescription());
        realmSet$achievedOn(achievementInfo.getAchievedOn());
        // The field starts out null, so a fresh empty list is set before the loop appends one
        // RealmString per group name, keeping their order.
        realmSet$group(new RealmList<>());
        for (String s : achievementInfo.getGroup()) {
            realmGet$group().add(new RealmString(s));
        }
    }

    @Override
    public long realmGet$achievedOn() {
        return this.achievedOn;
    }

    @Override
    public String realmGet$description() {
        return this.description;
    }

    /**
     * Returns the raw RealmList, which is why the public getter and getAchievementInfoObj treat it
     * as RealmList<RealmString>.
     */
    @Override
    public RealmList realmGet$group() {
        return this.group;
    }

    @Override
    public String realmGet$id() {
        return this.id;
    }

    @Override
    public String realmGet$professionId() {
        return this.professionId;
    }

    @Override
    public String realmGet$title() {
        return this.title;
    }

    @Override
    public void realmSet$achievedOn(long achievedOn) {
        this.achievedOn = achievedOn;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$group(RealmList group) {
        this.group = group;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$professionId(String professionId) {
        this.professionId = professionId;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }
}
