/*
 * Carries one feed activity as a serializable bean: its id, times, source, sub-type, the profiles
 * involved, read, flag and mute flags, text, media, link and event details, and free-form status,
 * statistics and extra-detail maps. Every field is public and also has a plain getter and setter,
 * so callers may use either, except that getViewTypeEnum supplies a default the raw field lacks.
 * Identity for equals and hashCode rests on activityId alone. getJobInfo and getArticle project
 * the same data into the JobInfo and Article models, each building a new object per call from
 * whatever fields are set at that moment.
 */
package com.zaldelor.model.response.activities;

import com.zaldelor.enumeration.ActivitySubType;
import com.zaldelor.model.JobInfo;
import com.zaldelor.model.object.ProfileNode;
import com.zaldelor.model.object.Skill;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ActivityInfo implements Serializable {

    /**
     * Null after the no-arg constructor; only getViewTypeEnum substitutes ROW_ITEM, so code that
     * reads this public field directly can still see null.
     */
    public ViewTypeEnum viewTypeEnum;

    /**
     * The only key for equals and hashCode, and reused as the job id in getJobInfo and the article
     * id in getArticle; changing it while the object sits in a hash-based set or map leaves it
     * filed under its old hash.
     */
    public String activityId;
    public long activityTimeStamp;
    /**
     * activityFromDate becomes the JobInfo publish start and the Article's date argument, and
     * activityToDate the JobInfo publish end; neither is checked against the other.
     */
    public long activityFromDate;
    public long activityToDate;
    public String activitySource;
    public String activitySourceLink;
    public String activitySourceIcon;
    public ActivitySubType activitySubType;
    public ActivityJobDetail activityJobDetail;
    /**
     * getArticle copies this set with new HashSet, which throws NullPointerException when the set
     * is null, so it must be assigned before that call; an empty set is fine.
     */
    public Set<Skill> activitySkills;

    public long nodeId;
    public List<ActivityTag> nodeTagSet;
    public ProfileNode activityOwner;
    public ProfileNode activityCreator;
    public ProfileNode activityActor;

    public boolean readStatus;
    public boolean flagStatus;
    public boolean tagStatEnabled;
    public boolean muteStatus;

    public String activityAnnotation;

    public String activityType;
    public String activityTitle;
    public String activityDescription;
    public String activityShortDescription;
    public List<String> activityGalleryURLs;
    public ActivityEventDetail activityEventDetail;
    public ActivityLinkInfo activityLinkInfo;

    /**
     * Handed to JobInfo and to Article as this same list reference, unlike the skill set and the
     * two maps, which getArticle copies first.
     */
    public ArrayList<String> likeFollowerPics;

    public String shareId;

    /**
     * Both this map and activityStatistics are copied into new HashMaps by getArticle, so each
     * must be non-null by then; an empty map simply gives an empty copy.
     */
    public Map<String, Boolean> activityStatus;
    public Map<String, Long> activityStatistics;

    public Map<String, String> otherDetails;

    /**
     * Takes no part in equals, hashCode or toString, so two activities with the same id at
     * different positions still compare equal.
     */
    public int viewHolderPosition;

    /**
     * Leaves every field at its default (null, 0 or false), including viewTypeEnum until its
     * getter is first called.
     */
    public ActivityInfo() {
    }

    /**
     * Sets only the view type; every other field keeps its default.
     */
    public ActivityInfo(ViewTypeEnum viewTypeEnum) {
        this.viewTypeEnum = viewTypeEnum;
    }

    /**
     * Compares activityId only and treats null as a value: two activities whose ids are both null
     * are equal, while a null id and a non-null one are not. For example, ids "a1" and "a1" with
     * different titles and timestamps are equal. The instanceof test lets subclass instances match
     * as well.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof ActivityInfo)) {
            return false;
        }

        ActivityInfo that = (ActivityInfo) o;

        return !(getActivityId() != null ? !getActivityId().equals(that.getActivityId()) : that.getActivityId() != null);

    }

    /**
     * Hashes activityId alone, with 0 for a null id, so objects that are equal under equals always
     * share a hash.
     */
    @Override
    public int hashCode() {
        return getActivityId() != null ? getActivityId().hashCode() : 0;
    }

    public ProfileNode getActivityActor() {
        return activityActor;
    }

    public void setActivityActor(ProfileNode activityActor) {
        this.activityActor = activityActor;
    }

    public String getActivityAnnotation() {
        return activityAnnotation;
    }

    public void setActivityAnnotation(String activityAnnotation) {
        this.activityAnnotation = activityAnnotation;
    }

    public ProfileNode getActivityCreator() {
        return activityCreator;
    }

    public void setActivityCreator(ProfileNode activityCreator) {
        this.activityCreator = activityCreator;
    }

    public String getActivityDescription() {
        return activityDescription;
    }

    public void setActivityDescription(String activityDescription) {
        this.activityDescription = activityDescription;
    }

    public ActivityEventDetail getActivityEventDetail() {
        return activityEventDetail;
    }

    public void setActivityEventDetail(ActivityEventDetail activityEventDetail) {
        this.activityEventDetail = activityEventDetail;
    }

    public Map<String, String> getOtherDetails() {
        return otherDetails;
    }

    public void setOtherDetails(Map<String, String> otherDetails) {
        this.otherDetails = otherDetails;
    }

    public long getActivityFromDate() {
        return activityFromDate;
    }

    public void setActivityFromDate(long activityFromDate) {
        this.activityFromDate = activityFromDate;
    }

    public List<String> getActivityGalleryURLs() {
        return activityGalleryURLs;
    }

    public void setActivityGalleryURLs(List<String> activityGalleryURLs) {
        this.activityGalleryURLs = activityGalleryURLs;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public ActivityJobDetail getActivityJobDetail() {
        return activityJobDetail;
    }

    public void setActivityJobDetail(ActivityJobDetail activityJobDetail) {
        this.activityJobDetail = activityJobDetail;
    }

    public ActivityLinkInfo getActivityLinkInfo() {
        return activityLinkInfo;
    }

    public void setActivityLinkInfo(ActivityLinkInfo activityLinkInfo) {
        this.activityLinkInfo = activityLinkInfo;
    }

    public ProfileNode getActivityOwner() {
        return activityOwner;
    }

    public void setActivityOwner(ProfileNode activityOwner) {
        this.activityOwner = activityOwner;
    }

    public String getActivityShortDescription() {
        return activityShortDescription;
    }

    public void setActivityShortDescription(String activityShortDescription) {
        this.activityShortDescription = activityShortDescription;
    }

    public Set<Skill> getActivitySkills() {
        return activitySkills;
    }

    public void setActivitySkills(Set<Skill> activitySkills) {
        this.activitySkills = activitySkills;
    }

    public String getActivitySource() {
        return activitySource;
    }

    public void setActivitySource(String activitySource) {
        this.activitySource = activitySource;
    }

    public String getActivitySourceIcon() {
        return activitySourceIcon;
    }

    public void setActivitySourceIcon(String activitySourceIcon) {
        this.activitySourceIcon = activitySourceIcon;
    }

    public String getActivitySourceLink() {
        return activitySourceLink;
    }

    public void setActivitySourceLink(String activitySourceLink) {
        this.activitySourceLink = activitySourceLink;
    }

    public Map<String, Long> getActivityStatistics() {
        return activityStatistics;
    }

    public void setActivityStatistics(Map<String, Long> activityStatistics) {
        this.activityStatistics = activityStatistics;
    }

    public Map<String, Boolean> getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(Map<String, Boolean> activityStatus) {
        this.activityStatus = activityStatus;
    }

    public ActivitySubType getActivitySubType() {
        return activitySubType;
    }

    public void setActivitySubType(ActivitySubType activitySubType) {
        this.activitySubType = activitySubType;
    }

    public long getActivityTimeStamp() {
        return activityTimeStamp;
    }

    public void setActivityTimeStamp(long activityTimeStamp) {
        this.activityTimeStamp = activityTimeStamp;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public long getActivityToDate() {
        return activityToDate;
    }

    public void setActivityToDate(long activityToDate) {
        this.activityToDate = activityToDate;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public boolean isFlagStatus() {
        return flagStatus;
    }

    public void setFlagStatus(boolean flagStatus) {
        this.flagStatus = flagStatus;
    }

    public ArrayList<String> getLikeFollowerPics() {
        return likeFollowerPics;
    }

    public void setLikeFollowerPics(ArrayList<String> likeFollowerPics) {
        this.likeFollowerPics = likeFollowerPics;
    }

    public boolean isMuteStatus() {
        return muteStatus;
    }

    public void setMuteStatus(boolean muteStatus) {
        this.muteStatus = muteStatus;
    }

    public long getNodeId() {
        return nodeId;
    }

    public void setNodeId(long nodeId) {
        this.nodeId = nodeId;
    }

    public List<ActivityTag> getNodeTagSet() {
        return nodeTagSet;
    }

    public void setNodeTagSet(List<ActivityTag> nodeTagSet) {
        this.nodeTagSet = nodeTagSet;
    }

    public boolean isReadStatus() {
        return readStatus;
    }

    public void setReadStatus(boolean readStatus) {
        this.readStatus = readStatus;
    }

    public String getShareId() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public int getViewHolderPosition() {
        return viewHolderPosition;
    }

    public void setViewHolderPosition(int viewHolderPosition) {
        this.viewHolderPosition = viewHolderPosition;
    }

    /**
     * Writes ROW_ITEM into the field the first time it is found null, so this getter has a side
     * effect and later direct field reads see that default as well.
     */
    public ViewTypeEnum getViewTypeEnum() {
        if (viewTypeEnum == null) {
            viewTypeEnum = ViewTypeEnum.ROW_ITEM;
        }
        return viewTypeEnum;
    }

    public void setViewTypeEnum(ViewTypeEnum viewTypeEnum) {
        this.viewTypeEnum = viewTypeEnum;
    }

    public boolean isTagStatEnabled() {
        return tagStatEnabled;
    }

    public void setTagStatEnabled(boolean tagStatEnabled) {
        this.tagStatEnabled = tagStatEnabled;
    }

    /**
     * Builds a new JobInfo on every call from the current field values, with appId, userId and
     * userToken set to empty strings.
     */
    public JobInfo getJobInfo() {
        JobInfo jobInfo = new JobInfo();

        jobInfo.setAppId("");
        jobInfo.setUserId("");
        jobInfo.setUserToken("");

        // @Setup Job Detail
        jobInfo.setJobId(activityId);
        // The to-date maps to the publish end and the from-date, set a few lines below, to the
        // publish start.
        jobInfo.setJobPublishEndDate(activityToDate);
        jobInfo.setJobRole(activityTitle);
        jobInfo.setJobDescription(activityDescription);
        jobInfo.setJobShortDescription(activityShortDescription);
        jobInfo.setJobPublishStartDate(activityFromDate);
        jobInfo.setLikeFollowerPics(likeFollowerPics);
        jobInfo.setJobType(activitySubType);
        jobInfo.setJobEventDetail(activityEventDetail);

        // @Setup Business Id
        jobInfo.setBusinessId(activityOwner.getId());

        // @setup BusinessName
        jobInfo.setJobRole(activityOwner.getName());
        jobInfo.setBusinessName(activityOwner.getStatusMessage());

        // @Setup Business logo
        jobInfo.setBusinessLogo(activityOwner.getProfilePic());

        return jobInfo;
    }

    /**
     * Builds a new Article on every call, guarding some values and not others: title, short
     * description and the three source fields pass through even when null, while description,
     * owner id and first image fall back to an empty string.
     */
    public Article getArticle() {

        // The image is the first gallery URL, so ["p.jpg","q.jpg"] gives "p.jpg" and a null or
        // empty list gives "". Skills, status and statistics are copied into new collections and
        // throw NullPointerException if null; the second set is always new and empty. The last
        // flag is true only for ARTICLE_NEWS, and calling equals on the constant keeps a null
        // sub-type at false instead of throwing.
        return new Article("",
                           "",
                           "",
                           this.getActivityId(),
                           this.getActivityFromDate(),
                           0L,
                           "",

                           this.getActivityTitle(),
                           this.getActivityShortDescription(),
                           this.getActivityDescription() != null ? this.getActivityDescription() : "",
                           this.getActivityGalleryURLs() != null && this.getActivityGalleryURLs().size() > 0
                                   ? this.getActivityGalleryURLs().get(0) : "",

                           this.getActivityOwner() != null ? this.getActivityOwner().getId() : "",
                           this.getActivitySourceIcon(),
                           this.getActivitySource(),
                           this.getActivitySourceLink(),

                           new HashSet<Skill>(this.getActivitySkills()),
                           new HashSet<>(),

                           new HashMap<String, Boolean>(this.getActivityStatus()),
                           new HashMap<String, Long>(this.getActivityStatistics()),

                           this.getLikeFollowerPics(),
                           ActivitySubType.ARTICLE_NEWS.equals(this.activitySubType));
    }

    /**
     * Meant for logs: likeFollowerPics is printed under the label applicantsPics, and
     * activitySourceIcon and viewHolderPosition are not printed at all.
     */
    @Override
    public String toString() {
        return "ActivityInfo{" +
                "viewTypeEnum=" + viewTypeEnum +
                ", activityId='" + activityId + '\'' +
                ", activityTimeStamp=" + activityTimeStamp +
                ", activityFromDate=" + activityFromDate +
                ", activityToDate=" + activityToDate +
                ", activitySource='" + activitySource + '\'' +
                ", activitySourceLink='" + activitySourceLink + '\'' +
                ", activitySubType='" + activitySubType + '\'' +
                ", activityJobDetail=" + activityJobDetail +
                ", activitySkills=" + activitySkills +
                ", nodeId=" + nodeId +
                ", nodeTagSet=" + nodeTagSet +
                ", activityOwner=" + activityOwner +
                ", activityCreator=" + activityCreator +
                ", activityActor=" + activityActor +
                ", readStatus=" + readStatus +
                ", flagStatus=" + flagStatus +
                ", tagStatEnabled=" + tagStatEnabled +
                ", muteStatus=" + muteStatus +
                ", activityAnnotation='" + activityAnnotation + '\'' +
                ", activityType='" + activityType + '\'' +
                ", activityTitle='" + activityTitle + '\'' +
                ", activityDescription='" + activityDescription + '\'' +
                ", activityShortDescription='" + activityShortDescription + '\'' +
                ", activityGalleryURLs=" + activityGalleryURLs +
                ", activityEventDetail=" + activityEventDetail +
                ", activityLinkInfo=" + activityLinkInfo +
                ", applicantsPics=" + likeFollowerPics +
                ", activityStatus=" + activityStatus +
                ", activityStatistics=" + activityStatistics +
                ", otherDetails=" + otherDetails +
                ", shareId='" + shareId + '\'' +
                '}';
    }
}
