/*
 * Stores a followed business as a Realm record and converts it to and from two response models.
 * getAssociatedBusinessNode and getBusinessProfileInfo build the short and the full view from the
 * stored fields. The BusinessProfileInfo constructor and updateAssociatedBusinessNode fill the
 * stored fields from those views, and the copy constructor clones another record. Every public
 * getter, setter and converter goes through the realmGet$/realmSet$ pairs rather than the fields.
 * That lets the same code work on an unmanaged instance, where the pairs read and write the fields
 * below, and on a managed one, where Realm's proxy overrides them to reach the database.
 */
package com.zaldelor.model.realmobj;

import com.zaldelor.enumeration.EntityTypeEnum;
import com.zaldelor.enumeration.NodeTypeEnum;
import com.zaldelor.enumeration.UserRoleEnum;
import com.zaldelor.model.object.GeoPoint;
import com.zaldelor.model.response.business.AssociatedBusinessNode;
import com.zaldelor.model.response.business.BusinessProfileInfo;
import com.zaldelor.model.response.tags.MyTagInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_zaldelor_model_realmobj_RealmBusinessFollowNodeRealmProxyInterface;

public class RealmBusinessFollowNode extends RealmObject implements com_zaldelor_model_realmobj_RealmBusinessFollowNodeRealmProxyInterface {

    /**
     * Primary key, so Realm holds at most one stored record per business id;
     * updateAssociatedBusinessNode fills it only while it is still null, so an existing key is
     * never replaced there.
     */
    @PrimaryKey
    public String id;
    public String businessName;
    public String displayName;
    public String profilePic;
    public String location;
    public String statusMessage;
    /**
     * entityType and userRole hold enum values wrapped in RealmEnum objects.
     * getBusinessProfileInfo dereferences entityType with no null check, while a null userRole
     * falls back to a default role in both converters.
     */
    public RealmEnum entityType;
    public RealmEnum userRole;
    /**
     * Lists are null on a fresh instance; each method that fills a list first assigns a new empty
     * RealmList and then appends to it.
     */
    public RealmList<RealmMytagInfo> entityTags;
    public String entityInfo;
    public long followerCount;
    public RealmList<RealmString> followerPics;
    public RealmList<RealmFeatureObject> entityFeatures;
    public String address;
    public double rating;
    public int ratingVotes;
    public double userRating;
    public String userReview;
    public String phone;
    public String email;
    public String webLink;
    public RealmList<RealmString> photoGallery;
    public boolean followStatus;
    public String shareId;
    /**
     * May be null: getBusinessProfileInfo reports a missing point as GeoPoint(0.0, 0.0).
     */
    public RealmGeoPoint geoPoint;
    public boolean actionStatus;
    public boolean publishStatus;
    public String businessWallPic;
    /**
     * Boxed Long rather than long, so the value can be null and is passed through as null by both
     * converters.
     */
    public Long lastUpdateTime;

    public String getAddress() {
        return realmGet$address();
    }

    /**
     * Builds the short node view from id, name, status, picture, publish flag, role and tags;
     * fields such as rating, contacts, gallery and features are not carried over.
     */
    public AssociatedBusinessNode getAssociatedBusinessNode() {
        AssociatedBusinessNode node = new AssociatedBusinessNode();
        node.setId(this.realmGet$id());
        node.setName(this.realmGet$businessName());
        // The node type is fixed to BUSINESS whatever the stored entityType holds.
        node.setNodeType(NodeTypeEnum.BUSINESS.getValue());
        node.setStatusMessage(this.realmGet$statusMessage());
        node.setProfilePic(this.realmGet$profilePic());
        node.setPublishStatus(this.realmGet$publishStatus());
        // A missing role maps to USER here, so a record with userRole == null yields a node with
        // role USER, not null.
        if(this.realmGet$userRole() != null) {
            node.setUserRole(this.realmGet$userRole().getUserRoleEnum());
        }else {
            node.setUserRole(UserRoleEnum.USER);
        }
        // Tags are gathered into a HashSet, so stored order is lost and tags equal under
        // MyTagInfo's equals collapse into one entry; a null tag list gives an empty set rather
        // than null.
        HashSet<MyTagInfo> tagsInfo = new HashSet<>();
        if(this.realmGet$entityTags() != null){
            // realmGet$entityTags returns a raw RealmList, so the cast is needed to iterate it as
            // RealmMytagInfo elements.
            for(RealmMytagInfo tagInfo : (RealmList<RealmMytagInfo>) this.realmGet$entityTags()){
                tagsInfo.add(tagInfo.getMyTagInfo());
            }
        }
        node.setBusinessTags(tagsInfo);
        return node;
    }

    public String getBusinessName() {
        return realmGet$businessName();
    }

    /**
     * Builds the full profile view from nearly every stored field; entityTags, followerPics,
     * followerCount and actionStatus are not copied into it. entityType, photoGallery and
     * entityFeatures must be non-null, because they are dereferenced without checks and a null one
     * throws a NullPointerException.
     */
    public BusinessProfileInfo getBusinessProfileInfo(){
        BusinessProfileInfo info = new BusinessProfileInfo();
        info.setId(this.realmGet$id());
        info.setDisplayName(this.realmGet$displayName());
        info.setLocation(this.realmGet$location());
        info.setStatusMessage(this.realmGet$statusMessage());
        info.setProfilePic(this.realmGet$profilePic());
        info.setEntityType(this.realmGet$entityType().getBusinessEntityTypeEnum());
        info.setEntityInfo(this.realmGet$entityInfo());
        info.setPublishStatus(this.realmGet$publishStatus());
        info.setLastUpdateTime(this.realmGet$lastUpdateTime());
        ArrayList<String> photos = new ArrayList<>();
        // Photo names are copied in stored order into a new ArrayList, so later changes to the
        // returned list do not touch the Realm list.
        for(RealmString photo: (RealmList<RealmString>) this.realmGet$photoGallery()){
            photos.add(photo.getName());
        }
        info.setPhotoGallery(photos);
        info.setRating(this.realmGet$rating());
        info.setPhoneNo(this.realmGet$phone());
        info.setEmailId(this.realmGet$email());
        info.setWebLink(this.realmGet$webLink());
        info.setShareId(this.realmGet$shareId());
        // A record without a point gets the origin: geoPoint == null gives GeoPoint(0.0, 0.0)
        // rather than a null location.
        if(this.realmGet$geoPoint() != null) {
            info.setGeoPoint(this.realmGet$geoPoint().getGeoPoint());
        }else{
            info.setGeoPoint(new GeoPoint(0.0, 0.0));
        }
        info.setFollowStatus(this.realmGet$followStatus());
        info.setBusinessName(this.realmGet$businessName());
        info.setAddress(this.realmGet$address());
        info.setRatingVotes(this.realmGet$ratingVotes());
        info.setUserRating(this.realmGet$userRating());
        info.setUserReview(this.realmGet$userReview());
        info.setBusinessWallPic(this.realmGet$businessWallPic());

        // Features become a name-to-description map; if two features share a name, the later one
        // wins. For example, ("wifi","yes") then ("wifi","no") gives {"wifi":"no"}.
        HashMap<String,Object> entityFeatures= new HashMap<>();
        for(RealmFeatureObject feature:(RealmList<RealmFeatureObject>) this.realmGet$entityFeatures()){
            entityFeatures.put(feature.getName(), feature.getDescription());
        }
        info.setEntityFeatures(entityFeatures);
        // Here a missing role maps to OWNER, whereas getAssociatedBusinessNode maps the same case
        // to USER.
        if(this.realmGet$userRole() != null) {
            info.setUserRole(this.realmGet$userRole().getUserRoleEnum());
        }else {
            info.setUserRole(UserRoleEnum.OWNER);
        }
        return info;
    }

    public String getDisplayName() {
        return realmGet$displayName();
    }

    public String getEmail() {
        return realmGet$email();
    }

    public RealmList<RealmFeatureObject> getEntityFeatures() {
        return realmGet$entityFeatures();
    }

    public String getEntityInfo() {
        return realmGet$entityInfo();
    }

    public RealmEnum getEntityType() {
        return realmGet$entityType();
    }

    public long getFollowerCount() {
        return realmGet$followerCount();
    }

    public RealmList<RealmString> getFollowerPics() {
        return realmGet$followerPics();
    }

    public RealmGeoPoint getGeoPoint() {
        return realmGet$geoPoint();
    }

    public String getId() {
        return realmGet$id();
    }

    public String getLocation() {
        return realmGet$location();
    }

    public String getPhone() {
        return realmGet$phone();
    }

    public RealmList<RealmString> getPhotoGallery() {
        return realmGet$photoGallery();
    }

    public String getProfilePic() {
        return realmGet$profilePic();
    }

    public double getRating() {
        return realmGet$rating();
    }

    public int getRatingVotes() {
        return realmGet$ratingVotes();
    }

    public String getShareId() {
        return realmGet$shareId();
    }

    public String getStatusMessage() {
        return realmGet$statusMessage();
    }

    public double getUserRating() {
        return realmGet$userRating();
    }

    public String getUserReview() {
        return realmGet$userReview();
    }

    public RealmEnum getUserRole() {
        return realmGet$userRole();
    }

    public String getWebLink() {
        return realmGet$webLink();
    }

    public boolean isActionStatus() {
        return realmGet$actionStatus();
    }

    public boolean isFollowStatus() {
        return realmGet$followStatus();
    }

    public void setActionStatus(boolean actionStatus) {
        this.realmSet$actionStatus(actionStatus);
    }

    public void setAddress(String address) {
        this.realmSet$address(address);
    }

    public void setBusinessName(String businessName) {
        this.realmSet$businessName(businessName);
    }

    public void setDisplayName(String displayName) {
        this.realmSet$displayName(displayName);
    }

    public void setEmail(String email) {
        this.realmSet$email(email);
    }

    public void setEntityFeatures(RealmList<RealmFeatureObject> entityFeatures) {
        this.realmSet$entityFeatures(entityFeatures);
    }

    public void setEntityInfo(String entityInfo) {
        this.realmSet$entityInfo(entityInfo);
    }

    public void setEntityType(RealmEnum entityType) {
        this.realmSet$entityType(entityType);
    }

    public void setFollowStatus(boolean followStatus) {
        this.realmSet$followStatus(followStatus);
    }

    public void setFollowerCount(long followerCount) {
        this.realmSet$followerCount(followerCount);
    }

    public void setFollowerPics(RealmList<RealmString> followerPics) {
        this.realmSet$followerPics(followerPics);
    }

    public void setGeoPoint(RealmGeoPoint geoPoint) {
        this.realmSet$geoPoint(geoPoint);
    }

    public void setId(String id) {
        this.realmSet$id(id);
    }

    public void setLocation(String location) {
        this.realmSet$location(location);
    }

    public void setPhone(String phone) {
        this.realmSet$phone(phone);
    }

    public void setPhotoGallery(RealmList<RealmString> photoGallery) {
        this.realmSet$photoGallery(photoGallery);
    }

    public void setProfilePic(String profilePic) {
        this.realmSet$profilePic(profilePic);
    }

    public void setRating(double rating) {
        this.realmSet$rating(rating);
    }

    public void setRatingVotes(int ratingVotes) {
        this.realmSet$ratingVotes(ratingVotes);
    }

    public void setShareId(String shareId) {
        this.realmSet$shareId(shareId);
    }

    public void setStatusMessage(String statusMessage) {
        this.realmSet$statusMessage(statusMessage);
    }

    public void setUserRating(double userRating) {
        this.realmSet$userRating(userRating);
    }

    public void setUserReview(String userReview) {
        this.realmSet$userReview(userReview);
    }

    public void setUserRole(RealmEnum userRole) {
        this.realmSet$userRole(userRole);
    }

    public void setWebLink(String webLink) {
        this.realmSet$webLink(webLink);
    }

    public Long getLastUpdateTime() {
        return realmGet$lastUpdateTime();
    }

    public void setLastUpdateTime(Long lastUpdateTime) {
        this.realmSet$lastUpdateTime(lastUpdateTime);
    }

    /**
     * Merges a short node view into this record. Unlike the constructors it keeps the current
     * publishStatus and userRole when the node's values are null, and it fully replaces the tag
     * list.
     */
    public void updateAssociatedBusinessNode(AssociatedBusinessNode info){
        // An id already set is kept, so merging a node never replaces the primary key of an
        // existing record.
        if(realmGet$id() == null) {
            this.realmSet$id(info.getId());
        }
        // The node carries a single name, which is written to both businessName and displayName.
        this.realmSet$businessName(info.getName());
        this.realmSet$displayName(info.getName());
        this.realmSet$location(info.getStatusMessage());
        this.realmSet$statusMessage(info.getStatusMessage());
        this.realmSet$profilePic(info.getProfilePic());
        // getPublishStatus is a boxed Boolean; null means "unknown", so the stored flag is left as
        // it was instead of being unboxed and throwing.
        if(info.getPublishStatus() != null) {
            this.realmSet$publishStatus(info.getPublishStatus());
        }
        this.realmSet$entityType(new RealmEnum(EntityTypeEnum.EDUCATION));

        // A null role leaves the stored userRole unchanged; a non-null role is wrapped in a new
        // RealmEnum.
        if(info.getUserRole() != null) {
            this.realmSet$userRole(new RealmEnum(info.getUserRole()));
        }
        // A fresh list replaces the old one, so tags from earlier calls are dropped, not merged.
        // If the node has no tags, the record ends with an empty list, not null.
        this.realmSet$entityTags(new RealmList<RealmMytagInfo>());

        if(info.getBusinessTags() != null){
            for(MyTagInfo myTagInfo : info.getBusinessTags()){
                this.realmGet$entityTags().add(new RealmMytagInfo(myTagInfo));
            }
        }
    }

    /**
     * Realm needs a public no-argument constructor to create instances when loading records; it
     * leaves every field at its Java default.
     */
    public RealmBusinessFollowNode() {
    }

    /**
     * Copies every one of the record's fields from another instance. RealmList, RealmEnum and
     * RealmGeoPoint values are assigned by reference, not deep-copied, so the copy and the source
     * share those objects.
     */
    public RealmBusinessFollowNode(RealmBusinessFollowNode businessNode) {
        this.realmSet$id(businessNode.realmGet$id());
        this.realmSet$displayName(businessNode.realmGet$displayName());
        this.realmSet$location(businessNode.realmGet$location());
        this.realmSet$statusMessage(businessNode.realmGet$statusMessage());
        this.realmSet$profilePic(businessNode.realmGet$profilePic());
        this.realmSet$entityType(businessNode.realmGet$entityType());
        this.realmSet$entityInfo(businessNode.realmGet$entityInfo());
        // The same list objects are shared: appending to this gallery through the copy also
        // changes the source's list.
        this.realmSet$photoGallery(businessNode.realmGet$photoGallery());
        this.realmSet$followerPics(businessNode.realmGet$followerPics());
        this.realmSet$entityTags(businessNode.realmGet$entityTags());
        this.realmSet$followerCount(businessNode.realmGet$followerCount());
        this.realmSet$rating(businessNode.realmGet$rating());
        this.realmSet$phone(businessNode.realmGet$phone());
        this.realmSet$email(businessNode.realmGet$email());
        this.realmSet$webLink(businessNode.realmGet$webLink());
        this.realmSet$shareId(businessNode.realmGet$shareId());
        this.realmSet$geoPoint(businessNode.realmGet$geoPoint());
        this.realmSet$followStatus(businessNode.realmGet$followStatus());
        this.realmSet$businessName(businessNode.realmGet$businessName());
        this.realmSet$address(businessNode.realmGet$address());
        this.realmSet$ratingVotes(businessNode.realmGet$ratingVotes());
        this.realmSet$entityFeatures(businessNode.realmGet$entityFeatures());
        this.realmSet$userRating(businessNode.realmGet$userRating());
        this.realmSet$userReview(businessNode.realmGet$userReview());
        this.realmSet$userRole(businessNode.realmGet$userRole());
        this.realmSet$actionStatus(businessNode.realmGet$actionStatus());
        this.realmSet$publishStatus(businessNode.realmGet$publishStatus());
        this.realmSet$businessWallPic(businessNode.realmGet$businessWallPic());
        this.realmSet$lastUpdateTime(businessNode.realmGet$lastUpdateTime());
    }


    /**
     * Builds a record from a full profile view; entityTags, followerPics, followerCount and
     * actionStatus stay at their defaults (null, null, 0, false). getEntityFeatures and
     * getPhotoGallery must be non-null, since both are iterated without checks.
     */
    public RealmBusinessFollowNode(BusinessProfileInfo businessProfileInfo){
        this.realmSet$id(businessProfileInfo.getId());
        this.realmSet$businessName(businessProfileInfo.getBusinessName());
        this.realmSet$displayName(businessProfileInfo.getDisplayName());
        this.realmSet$location(businessProfileInfo.getLocation());
        this.realmSet$statusMessage(businessProfileInfo.getStatusMessage());
        this.realmSet$profilePic(businessProfileInfo.getProfilePic());
        // A new RealmEnum is built even when the profile's entity type is null, so the stored
        // reference itself is never null here.
        this.realmSet$entityType(new RealmEnum(businessProfileInfo.getEntityType()));
        this.realmSet$address(businessProfileInfo.getAddress());
        this.realmSet$entityInfo(businessProfileInfo.getEntityInfo());
        this.realmSet$publishStatus(businessProfileInfo.isPublishStatus());
        this.realmSet$lastUpdateTime(businessProfileInfo.getLastUpdateTime());

        // Each feature value is stored as text through toString, so a null value throws a
        // NullPointerException. For example, "rating" -> 4.5 is stored as ("rating", "4.5"), and
        // getBusinessProfileInfo returns it as the String "4.5", not the Double.
        this.realmSet$entityFeatures(new RealmList<RealmFeatureObject>());
        Map<String,Object> features=businessProfileInfo.getEntityFeatures();
        for(String name:features.keySet()){
            this.realmGet$entityFeatures().add(new RealmFeatureObject(name,features.get(name).toString()));
        }

        // Each photo name is wrapped in its own RealmString, keeping the profile's list order.
        this.realmSet$photoGallery(new RealmList<RealmString>());
        for(String gallery:businessProfileInfo.getPhotoGallery()){
            this.realmGet$photoGallery().add(new RealmString(gallery));
        }
        this.realmSet$rating(businessProfileInfo.getRating());
        this.realmSet$ratingVotes(businessProfileInfo.getRatingVotes());
        this.realmSet$userRating(businessProfileInfo.getUserRating());
        this.realmSet$userReview(businessProfileInfo.getUserReview());
        // The role is always wrapped, even when null; this differs from
        // updateAssociatedBusinessNode, which skips a null role.
        this.realmSet$userRole(new RealmEnum(businessProfileInfo.getUserRole()));
        this.realmSet$phone(businessProfileInfo.getPhoneNo());
        this.realmSet$email(businessProfileInfo.getEmailId());
        this.realmSet$webLink(businessProfileInfo.getWebLink());
        this.realmSet$shareId(businessProfileInfo.getShareId());
        // The profile's point is wrapped in a new RealmGeoPoint, so the record does not hold the
        // response's GeoPoint object itself.
        this.realmSet$geoPoint(new RealmGeoPoint(businessProfileInfo.getGeoPoint()));
        this.realmSet$followStatus(businessProfileInfo.isFollowStatus());
        this.realmSet$businessWallPic(businessProfileInfo.getBusinessWallPic());
    }

    /**
     * The realmGet$ methods are the getters the proxy interface requires; on an unmanaged instance
     * each returns its field directly, and the raw RealmList return types are why callers cast.
     */
    @Override
    public boolean realmGet$actionStatus() {
        return actionStatus;
    }

    @Override
    public String realmGet$address() {
        return address;
    }

    @Override
    public String realmGet$businessName() {
        return businessName;
    }

    @Override
    public String realmGet$businessWallPic() {
        return businessWallPic;
    }

    @Override
    public String realmGet$displayName() {
        return displayName;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public RealmList realmGet$entityFeatures() {
        return entityFeatures;
    }

    @Override
    public String realmGet$entityInfo() {
        return entityInfo;
    }

    @Override
    public RealmList realmGet$entityTags() {
        return entityTags;
    }

    @Override
    public RealmEnum realmGet$entityType() {
        return entityType;
    }

    @Override
    public boolean realmGet$followStatus() {
        return followStatus;
    }

    @Override
    public long realmGet$followerCount() {
        return followerCount;
    }

    @Override
    public RealmList realmGet$followerPics() {
        return followerPics;
    }

    @Override
    public RealmGeoPoint realmGet$geoPoint() {
        return geoPoint;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public Long realmGet$lastUpdateTime() {
        return lastUpdateTime;
    }

    @Override
    public String realmGet$location() {
        return location;
    }

    @Override
    public String realmGet$phone() {
        return phone;
    }

    @Override
    public RealmList realmGet$photoGallery() {
        return photoGallery;
    }

    @Override
    public String realmGet$profilePic() {
        return profilePic;
    }

    @Override
    public boolean realmGet$publishStatus() {
        return publishStatus;
    }

    @Override
    public double realmGet$rating() {
        return rating;
    }

    @Override
    public int realmGet$ratingVotes() {
        return ratingVotes;
    }

    @Override
    public String realmGet$shareId() {
        return shareId;
    }

    @Override
    public String realmGet$statusMessage() {
        return statusMessage;
    }

    @Override
    public double realmGet$userRating() {
        return userRating;
    }

    @Override
    public String realmGet$userReview() {
        return userReview;
    }

    @Override
    public RealmEnum realmGet$userRole() {
        return userRole;
    }

    @Override
    public String realmGet$webLink() {
        return webLink;
    }

    /**
     * The realmSet$ methods are the matching setters; on an unmanaged instance each assigns its
     * field directly, with no copying or validation.
     */
    @Override
    public void realmSet$actionStatus(boolean actionStatus) {
        this.actionStatus = actionStatus;
    }

    @Override
    public void realmSet$address(String address) {
        this.address = address;
    }

    @Override
    public void realmSet$businessName(String businessName) {
        this.businessName = businessName;
    }

    @Override
    public void realmSet$businessWallPic(String businessWallPic) {
        this.businessWallPic = businessWallPic;
    }

    @Override
    public void realmSet$displayName(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public void realmSet$email(String email) {
        this.email = email;
    }

    @Override
    public void realmSet$entityFeatures(RealmList entityFeatures) {
        this.entityFeatures = entityFeatures;
    }

    @Override
    public void realmSet$entityInfo(String entityInfo) {
        this.entityInfo = entityInfo;
    }

    @Override
    public void realmSet$entityTags(RealmList entityTags) {
        this.entityTags = entityTags;
    }

    @Override
    public void realmSet$entityType(RealmEnum entityType) {
        this.entityType = entityType;
    }

    @Override
    public void realmSet$followStatus(boolean followStatus) {
        this.followStatus = followStatus;
    }

    @Override
    public void realmSet$followerCount(long followerCount) {
        this.followerCount = followerCount;
    }

    @Override
    public void realmSet$followerPics(RealmList followerPics) {
        this.followerPics = followerPics;
    }

    @Override
    public void realmSet$geoPoint(RealmGeoPoint geoPoint) {
        this.geoPoint = geoPoint;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$lastUpdateTime(Long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    @Override
    public void realmSet$location(String location) {
        this.location = location;
    }

    @Override
    public void realmSet$phone(String phone) {
        this.phone = phone;
    }

    @Override
    public void realmSet$photoGallery(RealmList photoGallery) {
        this.photoGallery = photoGallery;
    }

    @Override
    public void realmSet$profilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    @Override
    public void realmSet$publishStatus(boolean publishStatus) {
        this.publishStatus = publishStatus;
    }

    @Override
    public void realmSet$rating(double rating) {
        this.rating = rating;
    }

    @Override
    public void realmSet$ratingVotes(int ratingVotes) {
        this.ratingVotes = ratingVotes;
    }

    @Override
    public void realmSet$shareId(String shareId) {
        this.shareId = shareId;
    }

    @Override
    public void realmSet$statusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    @Override
    public void realmSet$userRating(double userRating) {
        this.userRating = userRating;
    }

    @Override
    public void realmSet$userReview(String userReview) {
        this.userReview = userReview;
    }

    @Override
    public void realmSet$userRole(RealmEnum userRole) {
        this.userRole = userRole;
    }

    @Override
    public void realmSet$webLink(String webLink) {
        this.webLink = webLink;
    }
}
