/*
 * Converts activity records between the response model ActivityInfo and a RealmObject form that
 * can be stored, in both directions. The ActivityInfo constructor copies each field in: it wraps
 * enums in RealmEnum, nested objects in their Realm* counterparts, strings in RealmString and each
 * map entry in a name/value list element. getActivityInfo walks the same fields in the same order
 * and unwraps them into a fresh ActivityInfo. Every public getter and setter, and both
 * conversions, go through a realmGet$ or realmSet$ accessor from the proxy interface instead of
 * touching a field. Most fields must be non-null when getActivityInfo runs, because it checks only
 * the sub-type for null.
 */
package com.zaldelor.model.realmobj;

import com.zaldelor.model.object.Skill;
import com.zaldelor.model.response.activities.ActivityInfo;
import com.zaldelor.model.response.activities.ActivityTag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_zaldelor_model_realmobj_RealmActivityInfoRealmProxyInterface;

/**
 * Holds one activity as public fields, and the realmGet$/realmSet$ pairs at the end read and write
 * exactly those fields. The constructors prepare an instance for the RealmObjectProxy case by
 * calling realm$injectObjectContext.
 */
public class RealmActivityInfo extends RealmObject implements com_zaldelor_model_realmobj_RealmActivityInfoRealmProxyInterface {
    public String activityId;
    /**
     * Neither conversion reads or writes realmId; it changes only through realmSet$realmId.
     */
    public String realmId;
    /**
     * Holds the view type; getActivityInfo reads it with getViewTypeEnum, while activitySubType
     * uses the same RealmEnum type but is read with getActivitySubType.
     */
    public RealmEnum viewTypeEnum;
    public long activityTimeStamp;
    public long activityFromDate;
    public long activityToDate;
    public RealmEnum activitySubType;
    public String activitySource;
    public String activitySourceIcon;
    public String activitySourceLink;
    /**
     * Each Skill is wrapped in a RealmSkill to fit a RealmList; getActivityInfo gathers them back
     * into a HashSet, so their order is not kept on the way out.
     */
    public RealmList<RealmSkill> activitySkills;
    public RealmActivityJobDetail activityJobDetail;
    public long nodeId;
    /**
     * Kept as an ordered list and returned as an ArrayList, so tag order and repeated tags survive
     * a round trip.
     */
    public RealmList<RealmActivityTag> nodeTagSet;
    public RealmProfileNode activityOwner;
    public RealmProfileNode activityCreator;
    public RealmProfileNode activityActor;
    public boolean readStatus;
    public boolean flagStatus;
    public boolean tagStatEnabled;
    public boolean muteStatus;
    public String activityAnnotation;
    public String activityType;
    public String activityTitle;
    public String activityDescription;
    public String activityShortDescription;
    /**
     * Each URL is wrapped in its own RealmString and read back through getName.
     */
    public RealmList<RealmString> activityGalleryURLs;
    public RealmActivityEventDetail activityEventDetail;
    /**
     * Uses the same one-RealmString-per-entry scheme as the gallery URLs.
     */
    public RealmList<RealmString> likeFollowerPics;
    /**
     * Encodes a Map<String, Long> as a list: each RealmMapLong keeps the key as its name and the
     * number as its description.
     */
    public RealmList<RealmMapLong> activityStatistics;
    /**
     * Encodes a Map<String, Boolean> the same way, with the flag in the description of each
     * RealmMapBoolean.
     */
    public RealmList<RealmMapBoolean> activityStatus;
    /**
     * Encodes a Map<String, String> the same way; unlike the other two maps, a null source map is
     * accepted here and yields an empty list.
     */
    public RealmList<RealmFeatureObject> otherDetails;
    public String shareId;
    public RealmActivityLinkInfo activityLinkInfo;
    /**
     * Copied both ways like any other plain value, so a stored record carries the position held by
     * the ActivityInfo it was built from.
     */
    public int viewHolderPosition;

    /**
     * Leaves every field at its Java default: null lists and objects, zero numbers, false flags.
     * getActivityInfo therefore needs the nested objects and lists to be set first.
     */
    public RealmActivityInfo() {
        // Only an instance that is a RealmObjectProxy gets its object context injected; a plain
        // RealmActivityInfo skips this step.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Builds the stored form from an ActivityInfo by copying it field by field through the
     * realmSet$ accessors. A null argument gives the same all-default object as the no-argument
     * constructor.
     */
    public RealmActivityInfo(ActivityInfo activityInfo) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        if (activityInfo != null) {
            realmSet$activityId(activityInfo.getActivityId());
            // Wraps the view type unconditionally, while the sub-type below is wrapped only when
            // present. A missing sub-type stays null and is skipped again in getActivityInfo.
            realmSet$viewTypeEnum(new RealmEnum(activityInfo.getViewTypeEnum()));
            realmSet$activityTimeStamp(activityInfo.getActivityTimeStamp());
            realmSet$activityFromDate(activityInfo.getActivityFromDate());
            realmSet$activityToDate(activityInfo.getActivityToDate());
            if (activityInfo.getActivitySubType() != null) {
                realmSet$activitySubType(new RealmEnum(activityInfo.getActivitySubType()));
            }
            realmSet$activitySource(activityInfo.getActivitySource());
            realmSet$activitySourceIcon(activityInfo.getActivitySourceIcon());
            realmSet$activitySourceLink(activityInfo.getActivitySourceLink());
            // Installs the empty list before the loop, because the loop appends through
            // getActivitySkills, which would otherwise return null. Every list below repeats this
            // set-then-fill order.
            realmSet$activitySkills(new RealmList<>());
            // Neither this source collection nor the tags, gallery URLs, follower pictures,
            // statistics or status are checked for null, so ActivityInfo must supply them,
            // possibly empty.
            for (Skill skill : activityInfo.getActivitySkills()) {
                getActivitySkills().add(new RealmSkill(skill));
            }
            // Wraps each nested object whatever the source returns. Whether a null job detail,
            // profile node, event detail or link info is accepted depends on those constructors.
            realmSet$activityJobDetail(new RealmActivityJobDetail(activityInfo.getActivityJobDetail()));
            realmSet$nodeId(activityInfo.getNodeId());
            realmSet$nodeTagSet(new RealmList<>());
            for (ActivityTag activityTag : activityInfo.getNodeTagSet()) {
                getNodeTagSet().add(new RealmActivityTag(activityTag));
            }
            // Gives owner, creator and actor each a new RealmProfileNode, so two roles that share
            // one source profile end up as separate stored objects.
            realmSet$activityOwner(new RealmProfileNode(activityInfo.getActivityOwner()));
            realmSet$activityCreator(new RealmProfileNode(activityInfo.getActivityCreator()));
            realmSet$activityActor(new RealmProfileNode(activityInfo.getActivityActor()));
            realmSet$readStatus(activityInfo.isReadStatus());
            realmSet$flagStatus(activityInfo.isFlagStatus());
            realmSet$tagStatEnabled(activityInfo.isTagStatEnabled());
            realmSet$muteStatus(activityInfo.isMuteStatus());
            realmSet$activityAnnotation(activityInfo.getActivityAnnotation());
            realmSet$activityType(activityInfo.getActivityType());
            realmSet$activityTitle(activityInfo.getActivityTitle());
            realmSet$activityDescription(activityInfo.getActivityDescription());
            realmSet$activityShortDescription(activityInfo.getActivityShortDescription());
            // The list is set before the loop fills it through getActivityGalleryURLs, as with the
            // skills above.
            realmSet$activityGalleryURLs(new RealmList<>());
            for (String galleryUrl : activityInfo.getActivityGalleryURLs()) {
                getActivityGalleryURLs().add(new RealmString(galleryUrl));
            }
            realmSet$activityEventDetail(new RealmActivityEventDetail(activityInfo.getActivityEventDetail()));
            realmSet$likeFollowerPics(new RealmList<>());
            for (String pic : activityInfo.getLikeFollowerPics()) {
                getLikeFollowerPics().add(new RealmString(pic));
            }
            realmSet$activityStatistics(new RealmList<>());
            Map<String, Long> activityStats = activityInfo.getActivityStatistics();
            // Adds one element per key, in the map's iteration order. For example, {"likes"=5,
            // "views"=12} becomes two RealmMapLong entries, ("likes", 5) and ("views", 12), and
            // getActivityInfo rebuilds the same map from them.
            for (String key : activityStats.keySet()) {
                getActivityStatistics().add(new RealmMapLong(
                        key, activityStats.get(key)
                ));
            }
            realmSet$activityStatus(new RealmList<>());
            Map<String, Boolean> activityStatus = activityInfo.getActivityStatus();
            for (String key : activityStatus.keySet()) {
                getActivityStatus().add(new RealmMapBoolean(
                        key, activityStatus.get(key)
                ));
            }
            realmSet$otherDetails(new RealmList<>());
            Map<String, String> otherDetails = activityInfo.getOtherDetails();
            // otherDetails is the only source map checked for null; when it is absent the list
            // stays empty rather than null, so getActivityInfo still finds a list to iterate.
            if (otherDetails != null) {
                for (String key : otherDetails.keySet()) {
                    getOtherDetails().add(new RealmFeatureObject(
                            key, otherDetails.get(key)
                    ));
                }
            }
            realmSet$shareId(activityInfo.getShareId());
            // Link info is wrapped last among the nested objects; like the others, it is always
            // set to a new wrapper, never left null, when the argument is non-null.
            realmSet$activityLinkInfo(new RealmActivityLinkInfo(activityInfo.getActivityLinkInfo()));
            realmSet$viewHolderPosition(activityInfo.getViewHolderPosition());
        }
    }

    /**
     * Rebuilds a new ActivityInfo from the stored fields, with freshly built lists, sets and maps.
     * Adding to or removing from those collections does not reach the stored RealmLists.
     */
    public ActivityInfo getActivityInfo() {
        ActivityInfo activityInfo = new ActivityInfo();

        activityInfo.setActivityId(realmGet$activityId());
        // Reads without a null check viewTypeEnum, activityJobDetail, the three profile nodes,
        // activityEventDetail, activityLinkInfo and all seven lists, so each must be set. An
        // instance built from a non-null ActivityInfo has all of them.
        activityInfo.setViewTypeEnum(realmGet$viewTypeEnum().getViewTypeEnum());
        activityInfo.setActivityTimeStamp(realmGet$activityTimeStamp());
        activityInfo.setActivityFromDate(realmGet$activityFromDate());
        activityInfo.setActivityToDate(realmGet$activityToDate());
        // The sub-type is the one wrapped value allowed to be null here, matching the conditional
        // wrap in the constructor. When it is null the setter is not called and ActivityInfo keeps
        // its own default.
        if (realmGet$activitySubType() != null) {
            activityInfo.setActivitySubType(realmGet$activitySubType().getActivitySubType());
        }
        activityInfo.setActivitySource(realmGet$activitySource());
        activityInfo.setActivitySourceIcon(realmGet$activitySourceIcon());
        activityInfo.setActivitySourceLink(realmGet$activitySourceLink());
        // A HashSet keeps only one of any skills that compare equal under Skill's equals and
        // hashCode. Three stored RealmSkills, two of them equal, come back as a set of two.
        HashSet<Skill> activitySkillList = new HashSet<Skill>();
        for (RealmSkill skill : realmGet$activitySkills()) {
            activitySkillList.add(skill.getSkill());
        }
        activityInfo.setActivitySkills(activitySkillList);
        activityInfo.setActivityJobDetail(realmGet$activityJobDetail().getActivityJobDetail());
        activityInfo.setNodeId(realmGet$nodeId());
        // Rebuilds nodeTagSet as an ArrayList in stored order, so duplicates are kept, unlike the
        // skills set above.
        ArrayList<ActivityTag> tagList = new ArrayList<>();
        for (RealmActivityTag activityTag : realmGet$nodeTagSet()) {
            tagList.add(activityTag.getActivityTag());
        }
        activityInfo.setNodeTagSet(tagList);
        // Unwraps each profile node through getProfileNode; owner, creator and actor must each be
        // non-null for these three calls.
        activityInfo.setActivityOwner(realmGet$activityOwner().getProfileNode());
        activityInfo.setActivityCreator(realmGet$activityCreator().getProfileNode());
        activityInfo.setActivityActor(realmGet$activityActor().getProfileNode());
        activityInfo.setReadStatus(realmGet$readStatus());
        activityInfo.setFlagStatus(realmGet$flagStatus());
        activityInfo.setTagStatEnabled(realmGet$tagStatEnabled());
        activityInfo.setMuteStatus(realmGet$muteStatus());
        activityInfo.setActivityAnnotation(realmGet$activityAnnotation());
        activityInfo.setActivityType(realmGet$activityType());
        activityInfo.setActivityTitle(realmGet$activityTitle());
        activityInfo.setActivityDescription(realmGet$activityDescription());
        activityInfo.setActivityShortDescription(realmGet$activityShortDescription());
        ArrayList<String> galleryUrls = new ArrayList<>();
        for (RealmString pic : realmGet$activityGalleryURLs()) {
            galleryUrls.add(pic.getName());
        }
        activityInfo.setActivityGalleryURLs(galleryUrls);
        // The event detail is unwrapped like the job detail and link info, and must likewise be
        // non-null.
        activityInfo.setActivityEventDetail(realmGet$activityEventDetail().getActivityEventDetail());
        ArrayList<String> likeFollowList = new ArrayList<>();
        for (RealmString pic : realmGet$likeFollowerPics()) {
            likeFollowList.add(pic.getName());
        }
        activityInfo.setLikeFollowerPics(likeFollowList);
        // Turns each list element into one map entry keyed by its name, with its description as
        // the value. If two elements share a name, HashMap.put keeps the later one, so the map can
        // hold fewer entries than the list.
        HashMap<String, Long> activityStatisticsMap = new HashMap<>();
        for (RealmMapLong mapLong : realmGet$activityStatistics()) {
            activityStatisticsMap.put(mapLong.getName(), mapLong.getDescription());
        }
        activityInfo.setActivityStatistics(activityStatisticsMap);
        HashMap<String, Boolean> activityStatusMap = new HashMap<>();
        for (RealmMapBoolean mapBoolean : realmGet$activityStatus()) {
            activityStatusMap.put(mapBoolean.getName(), mapBoolean.getDescription());
        }
        activityInfo.setActivityStatus(activityStatusMap);
        // Returns an empty map, not null, when the stored list is empty, including for an
        // ActivityInfo that had a null otherDetails map.
        HashMap<String, String> otherDetailsMap = new HashMap<>();
        for (RealmFeatureObject realmFeatureObject : realmGet$otherDetails()) {
            otherDetailsMap.put(realmFeatureObject.getName(), realmFeatureObject.getDescription());
        }
        activityInfo.setOtherDetails(otherDetailsMap);
        activityInfo.setShareId(realmGet$shareId());
        activityInfo.setActivityLinkInfo(realmGet$activityLinkInfo().getActivityLinkInfo());
        // viewHolderPosition is copied back as stored, so a round trip preserves it along with the
        // content fields.
        activityInfo.setViewHolderPosition(realmGet$viewHolderPosition());
        return activityInfo;
    }

    /**
     * The public accessors delegate to realmGet$/realmSet$ instead of touching fields, so the
     * behaviour of those methods on a given instance decides what these return and store.
     */
    public RealmEnum getViewTypeEnum() {
        return realmGet$viewTypeEnum();
    }

    public void setViewTypeEnum(RealmEnum viewTypeEnum) {
        realmSet$viewTypeEnum(viewTypeEnum);
    }

    public long getActivityTimeStamp() {
        return realmGet$activityTimeStamp();
    }

    public void setActivityTimeStamp(long activityTimeStamp) {
        realmSet$activityTimeStamp(activityTimeStamp);
    }

    public long getActivityFromDate() {
        return realmGet$activityFromDate();
    }

    public void setActivityFromDate(long activityFromDate) {
        realmSet$activityFromDate(activityFromDate);
    }

    public long getActivityToDate() {
        return realmGet$activityToDate();
    }

    public void setActivityToDate(long activityToDate) {
        realmSet$activityToDate(activityToDate);
    }

    public RealmEnum getActivitySubType() {
        return realmGet$activitySubType();
    }

    public void setActivitySubType(RealmEnum activitySubType) {
        realmSet$activitySubType(activitySubType);
    }

    public String getActivitySource() {
        return realmGet$activitySource();
    }

    public void setActivitySource(String activitySource) {
        realmSet$activitySource(activitySource);
    }

    public String getActivitySourceIcon() {
        return realmGet$activitySourceIcon();
    }

    public void setActivitySourceIcon(String activitySourceIcon) {
        realmSet$activitySourceIcon(activitySourceIcon);
    }

    public String getActivitySourceLink() {
        return realmGet$activitySourceLink();
    }

    public void setActivitySourceLink(String activitySourceLink) {
        realmSet$activitySourceLink(activitySourceLink);
    }

    /**
     * Returns the stored list itself, not a copy; the ActivityInfo constructor appends to it
     * through this getter.
     */
    public RealmList<RealmSkill> getActivitySkills() {
        return realmGet$activitySkills();
    }

    /**
     * Replaces the list reference; entries of the previous list are not carried over.
     */
    public void setActivitySkills(RealmList<RealmSkill> activitySkills) {
        realmSet$activitySkills(activitySkills);
    }

    public RealmActivityJobDetail getActivityJobDetail() {
        return realmGet$activityJobDetail();
    }

    public void setActivityJobDetail(RealmActivityJobDetail activityJobDetail) {
        realmSet$activityJobDetail(activityJobDetail);
    }

    public long getNodeId() {
        return realmGet$nodeId();
    }

    public void setNodeId(long nodeId) {
        realmSet$nodeId(nodeId);
    }

    /**
     * Returns the stored tag list itself, which the constructor fills through this getter after
     * setting it.
     */
    public RealmList<RealmActivityTag> getNodeTagSet() {
        return realmGet$nodeTagSet();
    }

    public void setNodeTagSet(RealmList<RealmActivityTag> nodeTagSet) {
        realmSet$nodeTagSet(nodeTagSet);
    }

    public RealmProfileNode getActivityOwner() {
        return realmGet$activityOwner();
    }

    public void setActivityOwner(RealmProfileNode activityOwner) {
        realmSet$activityOwner(activityOwner);
    }

    public RealmProfileNode getActivityCreator() {
        return realmGet$activityCreator();
    }

    public void setActivityCreator(RealmProfileNode activityCreator) {
        realmSet$activityCreator(activityCreator);
    }

    public RealmProfileNode getActivityActor() {
        return realmGet$activityActor();
    }

    public void setActivityActor(RealmProfileNode activityActor) {
        realmSet$activityActor(activityActor);
    }

    public boolean isReadStatus() {
        return realmGet$readStatus();
    }

    public void setReadStatus(boolean readStatus) {
        realmSet$readStatus(readStatus);
    }

    public boolean isFlagStatus() {
        return realmGet$flagStatus();
    }

    public void setFlagStatus(boolean flagStatus) {
        realmSet$flagStatus(flagStatus);
    }

    public boolean isTagStatEnabled() {
        return realmGet$tagStatEnabled();
    }

    public void setTagStatEnabled(boolean tagStatEnabled) {
        realmSet$tagStatEnabled(tagStatEnabled);
    }

    public boolean isMuteStatus() {
        return realmGet$muteStatus();
    }

    public void setMuteStatus(boolean muteStatus) {
        realmSet$muteStatus(muteStatus);
    }

    public String getActivityAnnotation() {
        return realmGet$activityAnnotation();
    }

    public void setActivityAnnotation(String activityAnnotation) {
        realmSet$activityAnnotation(activityAnnotation);
    }

    public String getActivityType() {
        return realmGet$activityType();
    }

    public void setActivityType(String activityType) {
        realmSet$activityType(activityType);
    }

    public String getActivityTitle() {
        return realmGet$activityTitle();
    }

    public void setActivityTitle(String activityTitle) {
        realmSet$activityTitle(activityTitle);
    }

    public String getActivityDescription() {
        return realmGet$activityDescription();
    }

    public void setActivityDescription(String activityDescription) {
        realmSet$activityDescription(activityDescription);
    }

    public String getActivityShortDescription() {
        return realmGet$activityShortDescription();
    }

    public void setActivityShortDescription(String activityShortDescription) {
        realmSet$activityShortDescription(activityShortDescription);
    }

    public RealmList<RealmString> getActivityGalleryURLs() {
        return realmGet$activityGalleryURLs();
    }

    public void setActivityGalleryURLs(RealmList<RealmString> activityGalleryURLs) {
        realmSet$activityGalleryURLs(activityGalleryURLs);
    }

    public RealmActivityEventDetail getActivityEventDetail() {
        return realmGet$activityEventDetail();
    }

    public void setActivityEventDetail(RealmActivityEventDetail activityEventDetail) {
        realmSet$activityEventDetail(activityEventDetail);
    }

    public RealmList<RealmString> getLikeFollowerPics() {
        return realmGet$likeFollowerPics();
    }

    public void setLikeFollowerPics(RealmList<RealmString> likeFollowerPics) {
        realmSet$likeFollowerPics(likeFollowerPics);
    }

    public RealmList<RealmMapLong> getActivityStatistics() {
        return realmGet$activityStatistics();
    }

    public void setActivityStatistics(RealmList<RealmMapLong> activityStatistics) {
        realmSet$activityStatistics(activityStatistics);
    }

    public RealmList<RealmMapBoolean> getActivityStatus() {
        return realmGet$activityStatus();
    }

    public void setActivityStatus(RealmList<RealmMapBoolean> activityStatus) {
        realmSet$activityStatus(activityStatus);
    }

    /**
     * Returns null on an instance from the no-argument constructor or from a null ActivityInfo
     * unless a list has been set since; a non-null ActivityInfo always leaves a list here,
     * possibly empty.
     */
    public RealmList<RealmFeatureObject> getOtherDetails() {
        return realmGet$otherDetails();
    }

    public void setOtherDetails(RealmList<RealmFeatureObject> otherDetails) {
        realmSet$otherDetails(otherDetails);
    }

    public String getShareId() {
        return realmGet$shareId();
    }

    public void setShareId(String shareId) {
        realmSet$shareId(shareId);
    }

    public RealmActivityLinkInfo getActivityLinkInfo() {
        return realmGet$activityLinkInfo();
    }

    public void setActivityLinkInfo(RealmActivityLinkInfo activityLinkInfo) {
        realmSet$activityLinkInfo(activityLinkInfo);
    }

    /**
     * Plain int, zero by default; both conversions carry it unchanged.
     */
    public int getViewHolderPosition() {
        return realmGet$viewHolderPosition();
    }

    public void setViewHolderPosition(int viewHolderPosition) {
        realmSet$viewHolderPosition(viewHolderPosition);
    }

    /**
     * The activityId accessors come last among the public ones but delegate the same way as the
     * rest.
     */
    public String getActivityId() {
        return realmGet$activityId();
    }

    public void setActivityId(String activityId) {
        realmSet$activityId(activityId);
    }

    /**
     * Each realmGet$/realmSet$ below reads or assigns its same-named field directly and does
     * nothing else; the public accessors and both conversions reach the fields only through them.
     */
    @Override
    public RealmProfileNode realmGet$activityActor() {
        return activityActor;
    }

    @Override
    public void realmSet$activityActor(RealmProfileNode realmProfileNode) {
        this.activityActor = realmProfileNode;
    }

    @Override
    public String realmGet$activityAnnotation() {
        return activityAnnotation;
    }

    @Override
    public void realmSet$activityAnnotation(String activityAnnotation) {
        this.activityAnnotation = activityAnnotation;
    }

    @Override
    public RealmProfileNode realmGet$activityCreator() {
        return activityCreator;
    }

    @Override
    public void realmSet$activityCreator(RealmProfileNode realmProfileNode) {
        this.activityCreator = realmProfileNode;
    }

    @Override
    public String realmGet$activityDescription() {
        return activityDescription;
    }

    @Override
    public void realmSet$activityDescription(String activityDescription) {
        this.activityDescription = activityDescription;
    }

    @Override
    public RealmActivityEventDetail realmGet$activityEventDetail() {
        return activityEventDetail;
    }

    @Override
    public void realmSet$activityEventDetail(RealmActivityEventDetail realmActivityEventDetail) {
        this.activityEventDetail = realmActivityEventDetail;
    }

    @Override
    public long realmGet$activityFromDate() {
        return activityFromDate;
    }

    @Override
    public void realmSet$activityFromDate(long activityFromDate) {
        this.activityFromDate = activityFromDate;
    }

    @Override
    public RealmList<RealmString> realmGet$activityGalleryURLs() {
        return activityGalleryURLs;
    }

    @Override
    public void realmSet$activityGalleryURLs(RealmList<RealmString> activityGalleryURLs) {
        this.activityGalleryURLs = activityGalleryURLs;
    }

    @Override
    public String realmGet$activityId() {
        return activityId;
    }

    @Override
    public void realmSet$activityId(String activityId) {
        this.activityId = activityId;
    }

    @Override
    public RealmActivityJobDetail realmGet$activityJobDetail() {
        return activityJobDetail;
    }

    @Override
    public void realmSet$activityJobDetail(RealmActivityJobDetail realmActivityJobDetail) {
        this.activityJobDetail = realmActivityJobDetail;
    }

    @Override
    public RealmActivityLinkInfo realmGet$activityLinkInfo() {
        return activityLinkInfo;
    }

    @Override
    public void realmSet$activityLinkInfo(RealmActivityLinkInfo realmActivityLinkInfo) {
        this.activityLinkInfo = realmActivityLinkInfo;
    }

    @Override
    public RealmProfileNode realmGet$activityOwner() {
        return activityOwner;
    }

    @Override
    public void realmSet$activityOwner(RealmProfileNode realmProfileNode) {
        this.activityOwner = realmProfileNode;
    }

    @Override
    public String realmGet$activityShortDescription() {
        return activityShortDescription;
    }

    @Override
    public void realmSet$activityShortDescription(String activityShortDescription) {
        this.activityShortDescription = activityShortDescription;
    }

    @Override
    public RealmList<RealmSkill> realmGet$activitySkills() {
        return activitySkills;
    }

    @Override
    public void realmSet$activitySkills(RealmList<RealmSkill> activitySkills) {
        this.activitySkills = activitySkills;
    }

    @Override
    public String realmGet$activitySource() {
        return activitySource;
    }

    @Override
    public void realmSet$activitySource(String activitySource) {
        this.activitySource = activitySource;
    }

    @Override
    public String realmGet$activitySourceIcon() {
        return activitySourceIcon;
    }

    @Override
    public void realmSet$activitySourceIcon(String activitySourceIcon) {
        this.activitySourceIcon = activitySourceIcon;
    }

    @Override
    public String realmGet$activitySourceLink() {
        return activitySourceLink;
    }

    @Override
    public void realmSet$activitySourceLink(String activitySourceLink) {
        this.activitySourceLink = activitySourceLink;
    }

    @Override
    public RealmList<RealmMapLong> realmGet$activityStatistics() {
        return activityStatistics;
    }

    @Override
    public void realmSet$activityStatistics(RealmList<RealmMapLong> activityStatistics) {
        this.activityStatistics = activityStatistics;
    }

    @Override
    public RealmList<RealmMapBoolean> realmGet$activityStatus() {
        return activityStatus;
    }

    @Override
    public void realmSet$activityStatus(RealmList<RealmMapBoolean> activityStatus) {
        this.activityStatus = activityStatus;
    }

    @Override
    public RealmEnum realmGet$activitySubType() {
        return activitySubType;
    }

    @Override
    public void realmSet$activitySubType(RealmEnum realmEnum) {
        this.activitySubType = realmEnum;
    }

    @Override
    public long realmGet$activityTimeStamp() {
        return activityTimeStamp;
    }

    @Override
    public void realmSet$activityTimeStamp(long activityTimeStamp) {
        this.activityTimeStamp = activityTimeStamp;
    }

    @Override
    public String realmGet$activityTitle() {
        return activityTitle;
    }

    @Override
    public void realmSet$activityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    @Override
    public long realmGet$activityToDate() {
        return activityToDate;
    }

    @Override
    public void realmSet$activityToDate(long activityToDate) {
        this.activityToDate = activityToDate;
    }

    @Override
    public String realmGet$activityType() {
        return activityType;
    }

    @Override
    public void realmSet$activityType(String activityType) {
        this.activityType = activityType;
    }

    @Override
    public boolean realmGet$flagStatus() {
        return flagStatus;
    }

    @Override
    public void realmSet$flagStatus(boolean flagStatus) {
        this.flagStatus = flagStatus;
    }

    @Override
    public RealmList<RealmString> realmGet$likeFollowerPics() {
        return likeFollowerPics;
    }

    @Override
    public void realmSet$likeFollowerPics(RealmList<RealmString> likeFollowerPics) {
        this.likeFollowerPics = likeFollowerPics;
    }

    @Override
    public boolean realmGet$muteStatus() {
        return muteStatus;
    }

    @Override
    public void realmSet$muteStatus(boolean muteStatus) {
        this.muteStatus = muteStatus;
    }

    @Override
    public long realmGet$nodeId() {
        return nodeId;
    }

    @Override
    public void realmSet$nodeId(long nodeId) {
        this.nodeId = nodeId;
    }

    @Override
    public RealmList<RealmActivityTag> realmGet$nodeTagSet() {
        return nodeTagSet;
    }

    @Override
    public void realmSet$nodeTagSet(RealmList<RealmActivityTag> nodeTagSet) {
        this.nodeTagSet = nodeTagSet;
    }

    @Override
    public RealmList<RealmFeatureObject> realmGet$otherDetails() {
        return otherDetails;
    }

    @Override
    public void realmSet$otherDetails(RealmList<RealmFeatureObject> otherDetails) {
        this.otherDetails = otherDetails;
    }

    @Override
    public boolean realmGet$readStatus() {
        return readStatus;
    }

    @Override
    public void realmSet$readStatus(boolean readStatus) {
        this.readStatus = readStatus;
    }

    /**
     * realmId has no public getter or setter above, so these two methods are the only way to read
     * or change it.
     */
    @Override
    public String realmGet$realmId() {
        return realmId;
    }

    @Override
    public void realmSet$realmId(String realmId) {
        this.realmId = realmId;
    }

    @Override
    public String realmGet$shareId() {
        return shareId;
    }

    @Override
    public void realmSet$shareId(String shareId) {
        this.shareId = shareId;
    }

    @Override
    public boolean realmGet$tagStatEnabled() {
        return tagStatEnabled;
    }

    @Override
    public void realmSet$tagStatEnabled(boolean tagStatEnabled) {
        this.tagStatEnabled = tagStatEnabled;
    }

    /**
     * Reads the position as stored; the value round-trips through both conversions.
     */
    @Override
    public int realmGet$viewHolderPosition() {
        return viewHolderPosition;
    }

    @Override
    public void realmSet$viewHolderPosition(int viewHolderPosition) {
        this.viewHolderPosition = viewHolderPosition;
    }

    @Override
    public RealmEnum realmGet$viewTypeEnum() {
        return viewTypeEnum;
    }

    /**
     * Stores the view-type wrapper; getActivityInfo later expects its getViewTypeEnum to answer,
     * as the wrapper built in the constructor does.
     */
    @Override
    public void realmSet$viewTypeEnum(RealmEnum realmEnum) {
        this.viewTypeEnum = realmEnum;
    }
}
