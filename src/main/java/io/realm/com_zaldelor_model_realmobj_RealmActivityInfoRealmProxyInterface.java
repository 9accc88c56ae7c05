/*
 * Declares one getter and setter pair for each persisted field of RealmActivityInfo. The model
 * implements these pairs, and Realm's generated proxy overrides them so that reads and writes
 * reach the stored object. Each setter takes the type its getter returns, so changing a field's
 * type means editing both lines and the model together. The fields are of three kinds: plain
 * values (String, long, boolean, int), single links to another Realm object (RealmEnum,
 * RealmProfileNode and the detail and link-info classes), and RealmList fields typed with their
 * element class.
 */
package io.realm;

import com.zaldelor.model.realmobj.RealmActivityEventDetail;
import com.zaldelor.model.realmobj.RealmActivityJobDetail;
import com.zaldelor.model.realmobj.RealmActivityLinkInfo;
import com.zaldelor.model.realmobj.RealmActivityTag;
import com.zaldelor.model.realmobj.RealmEnum;
import com.zaldelor.model.realmobj.RealmFeatureObject;
import com.zaldelor.model.realmobj.RealmMapBoolean;
import com.zaldelor.model.realmobj.RealmMapLong;
import com.zaldelor.model.realmobj.RealmProfileNode;
import com.zaldelor.model.realmobj.RealmSkill;
import com.zaldelor.model.realmobj.RealmString;

/**
 * The interface Realm's annotation processor generates for
 * com.zaldelor.model.realmobj.RealmActivityInfo, which the model implements. Written by hand: it
 * declares the realmGet$/realmSet$ accessors the model holds.
 */
public interface com_zaldelor_model_realmobj_RealmActivityInfoRealmProxyInterface {
    /**
     * activityId and realmId are two separate String fields with their own accessors, so setting
     * one never changes the other.
     */
    public abstract String realmGet$activityId();
    public abstract void realmSet$activityId(String activityId);
    public abstract String realmGet$realmId();
    public abstract void realmSet$realmId(String realmId);
    /**
     * viewTypeEnum and activitySubType are links to RealmEnum objects rather than strings, so
     * their text is read through the linked object's enumDescription. The setters name their
     * parameter realmEnum rather than after the field.
     */
    public abstract RealmEnum realmGet$viewTypeEnum();
    public abstract void realmSet$viewTypeEnum(RealmEnum realmEnum);
    /**
     * The timestamp and the from and to dates are primitive long, so they read back as 0 rather
     * than null until they are set.
     */
    public abstract long realmGet$activityTimeStamp();
    public abstract void realmSet$activityTimeStamp(long activityTimeStamp);
    public abstract long realmGet$activityFromDate();
    public abstract void realmSet$activityFromDate(long activityFromDate);
    public abstract long realmGet$activityToDate();
    public abstract void realmSet$activityToDate(long activityToDate);
    public abstract RealmEnum realmGet$activitySubType();
    public abstract void realmSet$activitySubType(RealmEnum realmEnum);
    public abstract String realmGet$activitySource();
    public abstract void realmSet$activitySource(String activitySource);
    public abstract String realmGet$activitySourceIcon();
    public abstract void realmSet$activitySourceIcon(String activitySourceIcon);
    public abstract String realmGet$activitySourceLink();
    public abstract void realmSet$activitySourceLink(String activitySourceLink);
    /**
     * These list getters are typed with their element class, unlike the raw RealmList accessors of
     * RealmAchievementInfo and RealmBusinessFollowNode. Callers therefore get RealmSkill,
     * RealmActivityTag, RealmString and the map types without a cast.
     */
    public abstract RealmList<RealmSkill> realmGet$activitySkills();
    public abstract void realmSet$activitySkills(RealmList<RealmSkill> activitySkills);
    public abstract RealmActivityJobDetail realmGet$activityJobDetail();
    public abstract void realmSet$activityJobDetail(RealmActivityJobDetail realmActivityJobDetail);
    public abstract long realmGet$nodeId();
    public abstract void realmSet$nodeId(long nodeId);
    public abstract RealmList<RealmActivityTag> realmGet$nodeTagSet();
    public abstract void realmSet$nodeTagSet(RealmList<RealmActivityTag> nodeTagSet);
    /**
     * Owner, creator and actor are three separate links to RealmProfileNode. Setting one leaves
     * the other two unchanged, and each link may be null on its own.
     */
    public abstract RealmProfileNode realmGet$activityOwner();
    public abstract void realmSet$activityOwner(RealmProfileNode realmProfileNode);
    public abstract RealmProfileNode realmGet$activityCreator();
    public abstract void realmSet$activityCreator(RealmProfileNode realmProfileNode);
    public abstract RealmProfileNode realmGet$activityActor();
    public abstract void realmSet$activityActor(RealmProfileNode realmProfileNode);
    /**
     * The read, flag, tag-statistics and mute statuses are primitive boolean, so a flag that was
     * never written reads as false, not null.
     */
    public abstract boolean realmGet$readStatus();
    public abstract void realmSet$readStatus(boolean readStatus);
    public abstract boolean realmGet$flagStatus();
    public abstract void realmSet$flagStatus(boolean flagStatus);
    public abstract boolean realmGet$tagStatEnabled();
    public abstract void realmSet$tagStatEnabled(boolean tagStatEnabled);
    public abstract boolean realmGet$muteStatus();
    public abstract void realmSet$muteStatus(boolean muteStatus);
    public abstract String realmGet$activityAnnotation();
    public abstract void realmSet$activityAnnotation(String activityAnnotation);
    public abstract String realmGet$activityType();
    public abstract void realmSet$activityType(String activityType);
    public abstract String realmGet$activityTitle();
    public abstract void realmSet$activityTitle(String activityTitle);
    public abstract String realmGet$activityDescription();
    public abstract void realmSet$activityDescription(String activityDescription);
    public abstract String realmGet$activityShortDescription();
    public abstract void realmSet$activityShortDescription(String activityShortDescription);
    public abstract RealmList<RealmString> realmGet$activityGalleryURLs();
    public abstract void realmSet$activityGalleryURLs(RealmList<RealmString> activityGalleryURLs);
    /**
     * The event detail and the link info below are single links. A null link means the activity
     * stores no such detail, so readers must check for null before reaching into them.
     */
    public abstract RealmActivityEventDetail realmGet$activityEventDetail();
    public abstract void realmSet$activityEventDetail(RealmActivityEventDetail realmActivityEventDetail);
    public abstract RealmList<RealmString> realmGet$likeFollowerPics();
    public abstract void realmSet$likeFollowerPics(RealmList<RealmString> likeFollowerPics);
    /**
     * activityStatistics and activityStatus keep key-value data as lists of RealmMapLong and
     * RealmMapBoolean objects. Finding the value for a key therefore means walking the list.
     */
    public abstract RealmList<RealmMapLong> realmGet$activityStatistics();
    public abstract void realmSet$activityStatistics(RealmList<RealmMapLong> activityStatistics);
    public abstract RealmList<RealmMapBoolean> realmGet$activityStatus();
    public abstract void realmSet$activityStatus(RealmList<RealmMapBoolean> activityStatus);
    public abstract RealmList<RealmFeatureObject> realmGet$otherDetails();
    public abstract void realmSet$otherDetails(RealmList<RealmFeatureObject> otherDetails);
    public abstract String realmGet$shareId();
    public abstract void realmSet$shareId(String shareId);
    public abstract RealmActivityLinkInfo realmGet$activityLinkInfo();
    public abstract void realmSet$activityLinkInfo(RealmActivityLinkInfo realmActivityLinkInfo);
    /**
     * viewHolderPosition is stored with the other fields as a plain int, so it reads as 0 until it
     * is set.
     */
    public abstract int realmGet$viewHolderPosition();
    public abstract void realmSet$viewHolderPosition(int viewHolderPosition);
}
