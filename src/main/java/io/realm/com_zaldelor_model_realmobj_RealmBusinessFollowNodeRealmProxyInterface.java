/*
 * Declares one getter and setter pair for each persisted field of RealmBusinessFollowNode. The
 * model implements these pairs, and Realm's generated proxy overrides them so that reads and
 * writes reach the stored object. Each pair shares one type, so changing a field means changing
 * both lines and the model. The entity type and user role link to RealmEnum, and the position
 * links to RealmGeoPoint. The list fields are raw RealmList, so these signatures do not check
 * their element type and readers must cast.
 */
package io.realm;

import com.zaldelor.model.realmobj.RealmEnum;
import com.zaldelor.model.realmobj.RealmGeoPoint;

/**
 * The interface Realm's annotation processor generates for
 * com.zaldelor.model.realmobj.RealmBusinessFollowNode, which the model implements. Written by
 * hand: it declares the realmGet$/realmSet$ accessors the model holds.
 */
public interface com_zaldelor_model_realmobj_RealmBusinessFollowNodeRealmProxyInterface {
    public abstract String realmGet$id();
    public abstract void realmSet$id(String id);
    public abstract String realmGet$businessName();
    public abstract void realmSet$businessName(String businessName);
    public abstract String realmGet$displayName();
    public abstract void realmSet$displayName(String displayName);
    public abstract String realmGet$profilePic();
    public abstract void realmSet$profilePic(String profilePic);
    public abstract String realmGet$location();
    public abstract void realmSet$location(String location);
    public abstract String realmGet$statusMessage();
    public abstract void realmSet$statusMessage(String statusMessage);
    /**
     * entityType and userRole are links to RealmEnum objects, whereas RealmGetEntityTagResponse
     * keeps its entityType as a plain String. Code that moves values between the two has to
     * convert.
     */
    public abstract RealmEnum realmGet$entityType();
    public abstract void realmSet$entityType(RealmEnum entityType);
    public abstract RealmEnum realmGet$userRole();
    public abstract void realmSet$userRole(RealmEnum userRole);
    public abstract RealmList realmGet$entityTags();
    public abstract void realmSet$entityTags(RealmList entityTags);
    public abstract String realmGet$entityInfo();
    public abstract void realmSet$entityInfo(String entityInfo);
    /**
     * followerCount is a primitive long and is stored apart from followerPics, so nothing here
     * keeps the count equal to the number of pictures.
     */
    public abstract long realmGet$followerCount();
    public abstract void realmSet$followerCount(long followerCount);
    public abstract RealmList realmGet$followerPics();
    public abstract void realmSet$followerPics(RealmList followerPics);
    public abstract RealmList realmGet$entityFeatures();
    public abstract void realmSet$entityFeatures(RealmList entityFeatures);
    public abstract String realmGet$address();
    public abstract void realmSet$address(String address);
    /**
     * rating and userRating are double and ratingVotes is int. All three are primitive, so each
     * reads 0 when unset and none can be stored as null.
     */
    public abstract double realmGet$rating();
    public abstract void realmSet$rating(double rating);
    public abstract int realmGet$ratingVotes();
    public abstract void realmSet$ratingVotes(int ratingVotes);
    public abstract double realmGet$userRating();
    public abstract void realmSet$userRating(double userRating);
    public abstract String realmGet$userReview();
    public abstract void realmSet$userReview(String userReview);
    public abstract String realmGet$phone();
    public abstract void realmSet$phone(String phone);
    public abstract String realmGet$email();
    public abstract void realmSet$email(String email);
    public abstract String realmGet$webLink();
    public abstract void realmSet$webLink(String webLink);
    public abstract RealmList realmGet$photoGallery();
    public abstract void realmSet$photoGallery(RealmList photoGallery);
    public abstract boolean realmGet$followStatus();
    public abstract void realmSet$followStatus(boolean followStatus);
    public abstract String realmGet$shareId();
    public abstract void realmSet$shareId(String shareId);
    /**
     * geoPoint is a single link to a RealmGeoPoint that holds lat and lon. A null link means no
     * point is stored for the node.
     */
    public abstract RealmGeoPoint realmGet$geoPoint();
    public abstract void realmSet$geoPoint(RealmGeoPoint geoPoint);
    public abstract boolean realmGet$actionStatus();
    public abstract void realmSet$actionStatus(boolean actionStatus);
    public abstract boolean realmGet$publishStatus();
    public abstract void realmSet$publishStatus(boolean publishStatus);
    public abstract String realmGet$businessWallPic();
    public abstract void realmSet$businessWallPic(String businessWallPic);
    /**
     * lastUpdateTime is the only boxed Long here, so, unlike the primitive fields, it can be null
     * when no update time is known.
     */
    public abstract Long realmGet$lastUpdateTime();
    public abstract void realmSet$lastUpdateTime(Long lastUpdateTime);
}
