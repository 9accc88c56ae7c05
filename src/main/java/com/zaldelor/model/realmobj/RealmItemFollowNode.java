/*
 * Stores one item and its owning business as a Realm record, and converts it to and from two plain
 * response models, ItemFollowNode and ItemProfileInfo. Each constructor copies one model into
 * Realm-storable forms: string lists become RealmLists of RealmString, enums are wrapped in
 * RealmEnum, the location becomes a RealmGeoPoint, and the feature map becomes RealmFeatureObject
 * name/description pairs. getItemFollowNode and getItemProfileInfo reverse the copy, unwrapping
 * enums and rebuilding Java lists and a HashMap. Each constructor fills a different subset of
 * fields, so a record built from one model gives defaults for fields that only the other model
 * carries.
 */
package com.zaldelor.model.realmobj;

import com.zaldelor.enumeration.ProgramModeEnum;
import com.zaldelor.enumeration.UserRoleEnum;
import com.zaldelor.model.object.GeoPoint;
import com.zaldelor.model.response.business.Item.ItemFollowNode;
import com.zaldelor.model.response.business.Item.ItemProfileInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmItemFollowNode extends RealmObject {

    /**
     * Both constructors set this from the source model's item id. As the Realm primary key, it
     * allows at most one stored record per value.
     */
    @PrimaryKey
    public String itemId;

    /**
     * Wrapped in RealmEnum for storage. Both converters read it back through getEntityTypeEnum
     * without a null check.
     */
    public RealmEnum businessType;
    public String businessId;
    public String businessName;
    public String businessLocation;
    public String businessAddress;
    public String businessLogo;

    public String itemType;
    public String itemName;
    public String itemInfo;
    /**
     * Boxed, so it stays null when the record is built from an ItemFollowNode. getItemProfileInfo
     * passes it through unchanged, null included.
     */
    public Long lastUpdateTime;
    /**
     * Realm lists hold objects rather than plain strings, so each URL is wrapped in a RealmString
     * and read back through getName.
     */
    public RealmList<RealmString> itemGalleryPhotos;
    public RealmList<RealmString> itemFollowerPics;
    /**
     * Only the ItemFollowNode constructor fills this. A record built from an ItemProfileInfo keeps
     * 0 until setItemFollowerCount is called.
     */
    public int itemFollowerCount;
    public double itemRating;
    public int ratingVotes;
    public String itemPhone;
    public String itemEmail;
    public String itemWebLink;
    /**
     * The constructors always create one from the source point, but the setter can store null.
     * Both converters then substitute a GeoPoint at 0, 0.
     */
    public RealmGeoPoint businessGeoPoint;
    /**
     * Holds what both models call the item share id. The value is copied under that other name in
     * every conversion.
     */
    public String itemShareLink;
    public boolean itemFollowStatus;
    /**
     * Filled from and written back to the models' item category id.
     */
    public String itemCategory;
    public String itemSubCategoryId;
    public double userRating;
    /**
     * When this is null, getItemProfileInfo falls back to OWNER, but getItemFollowNode
     * dereferences it with no fallback.
     */
    public RealmEnum userRole;

    /**
     * Only the ItemFollowNode constructor sets this, and only getItemFollowNode reads it back.
     */
    public boolean actionStatus;

    public String userReview;

    public String itemWallPic;

    /**
     * Both constructors replace a null source mode with REGULAR before wrapping, so a constructed
     * record always has a mode here.
     */
    public RealmEnum programMode;

    /**
     * Kept as text and passed through both converters as-is. No numeric parsing happens here.
     */
    public String itemPrice;
    public String priceCurrency;
    public long itemDuration;

    /**
     * Feature values are stored as text. A value of 3 comes back from getItemProfileInfo as the
     * String "3", and a null value comes back as the String "null".
     */
    public RealmList<RealmFeatureObject> itemFeatures;

    /**
     * Realm needs a public no-argument constructor to create instances itself. This one leaves
     * every field at its default, with all lists null.
     */
    public RealmItemFollowNode() {
    }

    /**
     * Leaves lastUpdateTime, businessAddress, itemCategory, itemSubCategoryId, ratingVotes,
     * userRating and userReview at their defaults. A record built here lacks those fields until
     * the setters fill them. itemFeatures starts as an empty list, since getItemProfileInfo
     * iterates it.
     */
    public RealmItemFollowNode(ItemFollowNode data) {
        // Wraps the source enum. What RealmEnum does with a null value depends on its own
        // constructor.
        this.businessType = new RealmEnum(data.getBusinessType());
        this.businessId = data.getBusinessId();
        this.businessName = data.getBusinessName();
        this.businessLogo = data.getBusinessLogo();
        this.businessLocation = data.getBusinessLocation();
        this.itemId = data.getItemId();
        this.itemName = data.getItemName();
        this.itemType = data.getItemType();
        this.itemInfo = data.getItemInfo();
        this.itemGalleryPhotos = new RealmList<RealmString>();
        // The source list is iterated directly, so it must be non-null. An empty list gives an
        // empty RealmList.
        for (String url: data.getItemGalleryPhotos()) {
            this.itemGalleryPhotos.add(new RealmString(url));
        }
        this.itemFollowerPics = new RealmList<RealmString>();
        // The same wrapping as for the gallery photos. Entry order is kept, so getItemFollowNode
        // returns the pictures in their original order.
        for (String url: data.getItemFollowerPics()) {
            this.itemFollowerPics.add(new RealmString(url));
        }
        this.itemFollowerCount = data.getItemFollowerCount();
        this.itemRating = data.getItemRating();
        this.itemPhone = data.getItemPhone();
        this.itemEmail = data.getItemEmail();
        this.itemWebLink = data.getItemWebLink();
        // A new RealmGeoPoint is always created from the source point, so businessGeoPoint is
        // never null after this constructor.
        this.businessGeoPoint = new RealmGeoPoint(data.getBusinessGeoPoint());
        // The share id moves to the field named itemShareLink; getItemFollowNode copies it back
        // with setItemShareId.
        this.itemShareLink = data.getItemShareId();
        this.itemFollowStatus = data.isItemFollowStatus();
        this.userRole = new RealmEnum(data.getUserRole());
        this.actionStatus = data.isActionStatus();
        this.itemWallPic = data.getItemWallPic();
        // A missing program mode becomes REGULAR, so getProgramModeEnum later has a value to
        // unwrap.
        this.programMode = new RealmEnum(data.getProgramMode() == null ? ProgramModeEnum.REGULAR : data.getProgramMode());
        this.itemPrice = data.getItemPrice();
        this.priceCurrency = data.getPriceCurrency();
        this.itemDuration = data.getItemDuration();
        // ItemFollowNode carries no features. The list is still created so that getItemProfileInfo
        // can iterate it without a null check.
        this.itemFeatures = new RealmList<RealmFeatureObject>();
    }

    /**
     * Leaves itemFollowerCount and actionStatus unset.
     * itemFollowerPics starts as an empty list, since getItemFollowNode iterates it.
     */
    public RealmItemFollowNode(ItemProfileInfo response) {
        this.businessType = new RealmEnum(response.getBusinessType());
        this.businessId = response.getBusinessId();
        this.businessName = response.getBusinessName();
        this.businessLogo = response.getBusinessLogo();
        this.businessLocation = response.getBusinessLocation();
        this.itemId = response.getItemId();
        this.itemName = response.getItemName();
        this.itemType = response.getItemType();
        this.itemInfo = response.getItemInfo();
        // Only this constructor sets lastUpdateTime. The other one leaves it null.
        this.lastUpdateTime = response.getLastUpdateTime();
        this.itemGalleryPhotos = new RealmList<RealmString>();
        // getItemGalleryPhotos must return a non-null list here as well, or the loop throws.
        for (String url: response.getItemGalleryPhotos()) {
            this.itemGalleryPhotos.add(new RealmString(url));
        }
        // ItemProfileInfo has no follower pictures, so the list starts empty and itemFollowerCount
        // stays 0.
        this.itemFollowerPics = new RealmList<RealmString>();
        this.itemRating = response.getItemRating();
        this.itemPhone = response.getItemPhone();
        this.itemEmail = response.getItemEmail();
        this.itemWebLink = response.getItemWebLink();
        this.businessGeoPoint = new RealmGeoPoint(response.getBusinessGeoPoint());
        this.itemShareLink = response.getItemShareId();
        this.itemFollowStatus = response.isItemFollowStatus();
        this.businessAddress = response.getBusinessAddress();
        // The model's category id is stored in the field named itemCategory.
        this.itemCategory = response.getItemCategoryId();
        this.itemSubCategoryId = response.getItemSubCategoryId();
        this.ratingVotes = response.getRatingVotes();
        this.userRating = response.getUserRating();
        this.userReview = response.getUserReview();
        this.userRole = new RealmEnum(response.getUserRole());
        this.itemWallPic = response.getItemWallPic();
        // The same REGULAR fallback as in the other constructor, so both construction paths store
        // a non-null mode.
        this.programMode = new RealmEnum(response.getProgramMode() == null ? ProgramModeEnum.REGULAR : response.getProgramMode());
        this.itemPrice = response.getItemPrice();
        this.priceCurrency = response.getPriceCurrency();
        this.itemDuration = response.getItemDuration();
        this.itemFeatures = new RealmList<RealmFeatureObject>();
        // The feature map must be non-null. The list follows the map's iteration order, and each
        // value is turned to text with String.valueOf, so an entry "wifi" → true is stored as name
        // "wifi", description "true".
        for (Map.Entry<String, Object> feature: response.getItemFeatures().entrySet()) {
            this.itemFeatures.add(new RealmFeatureObject(feature.getKey(), String.valueOf(feature.getValue())));
        }
    }

    public String getBusinessAddress() {
        return this.businessAddress;
    }

    public RealmGeoPoint getBusinessGeoPoint() {
        return this.businessGeoPoint;
    }

    public String getBusinessId() {
        return this.businessId;
    }

    public String getBusinessLocation() {
        return this.businessLocation;
    }

    public String getBusinessLogo() {
        return this.businessLogo;
    }

    public String getBusinessName() {
        return this.businessName;
    }

    public RealmEnum getBusinessType() {
        return this.businessType;
    }

    public String getItemCategory() {
        return this.itemCategory;
    }

    public String getItemEmail() {
        return this.itemEmail;
    }

    public int getItemFollowerCount() {
        return this.itemFollowerCount;
    }

    public RealmList<RealmString> getItemFollowerPics() {
        return this.itemFollowerPics;
    }

    public RealmList<RealmString> getItemGalleryPhotos() {
        return this.itemGalleryPhotos;
    }

    public String getItemId() {
        return this.itemId;
    }

    public String getItemInfo() {
        return this.itemInfo;
    }

    public String getItemName() {
        return this.itemName;
    }

    public String getItemPhone() {
        return this.itemPhone;
    }

    public double getItemRating() {
        return this.itemRating;
    }

    public String getItemShareLink() {
        return this.itemShareLink;
    }

    public String getItemSubCategoryId() {
        return this.itemSubCategoryId;
    }

    public String getItemType() {
        return this.itemType;
    }

    public String getItemWebLink() {
        return this.itemWebLink;
    }

    public Long getLastUpdateTime() {
        return this.lastUpdateTime;
    }

    public int getRatingVotes() {
        return this.ratingVotes;
    }

    public double getUserRating() {
        return this.userRating;
    }

    public String getUserReview() {
        return this.userReview;
    }

    public RealmEnum getUserRole() {
        return this.userRole;
    }

    public void setBusinessAddress(String businessAddress) {
        this.businessAddress = businessAddress;
    }

    public void setBusinessGeoPoint(RealmGeoPoint businessGeoPoint) {
        this.businessGeoPoint = businessGeoPoint;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setBusinessLocation(String businessLocation) {
        this.businessLocation = businessLocation;
    }

    public void setBusinessLogo(String businessLogo) {
        this.businessLogo = businessLogo;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setBusinessType(RealmEnum businessType) {
        this.businessType = businessType;
    }

    public void setItemCategory(String itemCategory) {
        this.itemCategory = itemCategory;
    }

    public void setItemEmail(String itemEmail) {
        this.itemEmail = itemEmail;
    }

    public void setItemFollowerCount(int itemFollowerCount) {
        this.itemFollowerCount = itemFollowerCount;
    }

    public void setItemFollowerPics(RealmList<RealmString> itemFollowerPics) {
        this.itemFollowerPics = itemFollowerPics;
    }

    public void setItemGalleryPhotos(RealmList<RealmString> itemGalleryPhotos) {
        this.itemGalleryPhotos = itemGalleryPhotos;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemInfo(String itemInfo) {
        this.itemInfo = itemInfo;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemPhone(String itemPhone) {
        this.itemPhone = itemPhone;
    }

    public void setItemRating(double itemRating) {
        this.itemRating = itemRating;
    }

    public void setItemShareLink(String itemShareLink) {
        this.itemShareLink = itemShareLink;
    }

    public void setItemSubCategoryId(String itemSubCategoryId) {
        this.itemSubCategoryId = itemSubCategoryId;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setItemWebLink(String itemWebLink) {
        this.itemWebLink = itemWebLink;
    }

    public void setLastUpdateTime(Long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setRatingVotes(int ratingVotes) {
        this.ratingVotes = ratingVotes;
    }

    public void setUserRating(double userRating) {
        this.userRating = userRating;
    }

    public void setUserReview(String userReview) {
        this.userReview = userReview;
    }

    public void setUserRole(RealmEnum userRole) {
        this.userRole = userRole;
    }

    public boolean isItemFollowStatus() {
        return this.itemFollowStatus;
    }

    public void setItemFollowStatus(boolean itemFollowStatus) {
        this.itemFollowStatus = itemFollowStatus;
    }

    public boolean isActionStatus() {
        return this.actionStatus;
    }

    public void setActionStatus(boolean actionStatus) {
        this.actionStatus = actionStatus;
    }

    public String getItemWallPic() {
        return this.itemWallPic;
    }

    public void setItemWallPic(String itemWallPic) {
        this.itemWallPic = itemWallPic;
    }

    public RealmEnum getProgramMode() {
        return this.programMode;
    }

    public void setProgramMode(RealmEnum programMode) {
        this.programMode = programMode;
    }

    public String getItemPrice() {
        return this.itemPrice;
    }

    public void setItemPrice(String itemPrice) {
        this.itemPrice = itemPrice;
    }

    public String getPriceCurrency() {
        return this.priceCurrency;
    }

    public void setPriceCurrency(String priceCurrency) {
        this.priceCurrency = priceCurrency;
    }

    public long getItemDuration() {
        return this.itemDuration;
    }

    public void setItemDuration(long itemDuration) {
        this.itemDuration = itemDuration;
    }

    public RealmList<RealmFeatureObject> getItemFeatures() {
        return this.itemFeatures;
    }

    public void setItemFeatures(RealmList<RealmFeatureObject> itemFeatures) {
        this.itemFeatures = itemFeatures;
    }

    /**
     * Builds a plain ItemFollowNode from the stored fields. businessType, userRole, programMode,
     * itemGalleryPhotos and itemFollowerPics are dereferenced without checks and must be non-null.
     * A record built from an ItemProfileInfo has an empty itemFollowerPics until
     * setItemFollowerPics is called.
     */
    public ItemFollowNode getItemFollowNode() {
        ItemFollowNode itemFollowNode = new ItemFollowNode();
        // Unwrapped without a null check, so a record whose businessType was cleared through the
        // setter throws here.
        itemFollowNode.setBusinessType(this.businessType.getEntityTypeEnum());
        itemFollowNode.setBusinessId(this.businessId);
        itemFollowNode.setBusinessName(this.businessName);
        itemFollowNode.setBusinessLocation(this.businessLocation);
        itemFollowNode.setBusinessLogo(this.businessLogo);
        itemFollowNode.setItemId(this.itemId);
        itemFollowNode.setItemName(this.itemName);
        itemFollowNode.setItemType(this.itemType);
        itemFollowNode.setItemInfo(this.itemInfo);
        itemFollowNode.setActionStatus(this.actionStatus);
        // Unlike getItemProfileInfo, there is no OWNER fallback here, so userRole must be
        // non-null.
        itemFollowNode.setUserRole(this.userRole.getUserRoleEnum());

        // Copies into a new ArrayList, so the returned model holds plain Strings rather than the
        // Realm list.
        ArrayList<String> itemGalleryPhotos = new ArrayList<>();
        for (RealmString entry: this.itemGalleryPhotos) {
            itemGalleryPhotos.add(entry.getName());
        }
        itemFollowNode.setItemGalleryPhotos(itemGalleryPhotos);
        ArrayList<String> itemFollowerPics = new ArrayList<>();
        // Iterated without a null check, so a record created by the no-argument constructor must
        // have this list set first.
        for (RealmString entry: this.itemFollowerPics) {
            itemFollowerPics.add(entry.getName());
        }
        itemFollowNode.setItemFollowerPics(itemFollowerPics);
        itemFollowNode.setItemFollowerCount(this.itemFollowerCount);
        itemFollowNode.setItemRating(this.itemRating);
        itemFollowNode.setItemPhone(this.itemPhone);
        itemFollowNode.setItemEmail(this.itemEmail);
        itemFollowNode.setItemWebLink(this.itemWebLink);
        // A missing location is sent out as 0, 0 instead of null, so callers always receive a
        // GeoPoint.
        if (this.businessGeoPoint != null) {
            itemFollowNode.setBusinessGeoPoint(this.businessGeoPoint.getGeoPoint());
        } else {
            itemFollowNode.setBusinessGeoPoint(new GeoPoint(0D, 0D));
        }
        itemFollowNode.setItemShareId(this.itemShareLink);
        itemFollowNode.setItemFollowStatus(this.itemFollowStatus);
        itemFollowNode.setItemWallPic(this.itemWallPic);
        // programMode is unwrapped without a check. Records from either constructor always have
        // one, but setProgramMode(null) would make this throw.
        itemFollowNode.setProgramMode(this.programMode.getProgramModeEnum());

        itemFollowNode.setItemPrice(this.itemPrice);
        itemFollowNode.setPriceCurrency(this.priceCurrency);
        // lastUpdateTime, businessAddress, category ids, rating votes, user rating, user review
        // and features are not copied into an ItemFollowNode.
        itemFollowNode.setItemDuration(this.itemDuration);
        return itemFollowNode;
    }

    /**
     * Builds a plain ItemProfileInfo. businessType, programMode, itemGalleryPhotos and
     * itemFeatures must be non-null; both constructors set itemFeatures.
     */
    public ItemProfileInfo getItemProfileInfo() {
        ItemProfileInfo itemProfileInfo = new ItemProfileInfo();
        itemProfileInfo.setBusinessType(this.businessType.getEntityTypeEnum());
        itemProfileInfo.setBusinessId(this.businessId);
        itemProfileInfo.setBusinessName(this.businessName);
        itemProfileInfo.setBusinessLocation(this.businessLocation);
        itemProfileInfo.setBusinessLogo(this.businessLogo);
        itemProfileInfo.setItemId(this.itemId);
        itemProfileInfo.setItemName(this.itemName);
        itemProfileInfo.setItemType(this.itemType);
        itemProfileInfo.setItemInfo(this.itemInfo);
        // Passes the boxed value through, so the result has a null update time when the record
        // came from an ItemFollowNode.
        itemProfileInfo.setLastUpdateTime(this.lastUpdateTime);

        // Builds a new list of plain URL strings in stored order. Follower pictures, follower
        // count and actionStatus are not part of ItemProfileInfo and are left out.
        ArrayList<String> itemGalleryPics = new ArrayList<>();
        for (RealmString entry : this.itemGalleryPhotos) {
            itemGalleryPics.add(entry.getName());
        }
        itemProfileInfo.setItemGalleryPhotos(itemGalleryPics);

        itemProfileInfo.setItemRating(this.itemRating);
        itemProfileInfo.setItemPhone(this.itemPhone);
        itemProfileInfo.setItemEmail(this.itemEmail);
        itemProfileInfo.setItemWebLink(this.itemWebLink);
        if (this.businessGeoPoint != null) {
            // The same 0, 0 fallback as getItemFollowNode, so both converters agree on a missing
            // location.
            itemProfileInfo.setBusinessGeoPoint(this.businessGeoPoint.getGeoPoint());
        } else {
            itemProfileInfo.setBusinessGeoPoint(new GeoPoint(0D, 0D));
        }
        itemProfileInfo.setItemShareId(this.itemShareLink);
        itemProfileInfo.setItemFollowStatus(this.itemFollowStatus);
        itemProfileInfo.setBusinessAddress(this.businessAddress);
        // itemCategory is written back as the category id, the reverse of the constructor's
        // mapping.
        itemProfileInfo.setItemCategoryId(this.itemCategory);
        itemProfileInfo.setItemSubCategoryId(this.itemSubCategoryId);
        itemProfileInfo.setRatingVotes(this.ratingVotes);
        itemProfileInfo.setUserRating(this.userRating);
        itemProfileInfo.setUserReview(this.userReview);
        itemProfileInfo.setItemWallPic(this.itemWallPic);
        itemProfileInfo.setProgramMode(this.programMode.getProgramModeEnum());

        itemProfileInfo.setItemPrice(this.itemPrice);
        itemProfileInfo.setPriceCurrency(this.priceCurrency);
        itemProfileInfo.setItemDuration(this.itemDuration);

        // Records restored with a cleared userRole are reported as OWNER rather than causing an
        // exception.
        if (this.userRole != null) {
            itemProfileInfo.setUserRole(this.userRole.getUserRoleEnum());
        } else {
            itemProfileInfo.setUserRole(UserRoleEnum.OWNER);
        }
        // Rebuilt on every call, so changes to the returned map do not reach the stored features.
        HashMap<String, Object> featureMap = new HashMap<String, Object>();

        // If two features share a name, the later one in list order overwrites the earlier. Every
        // value put here is the stored String, not the original object type.
        for (RealmFeatureObject entry : this.itemFeatures) {
            featureMap.put(entry.getName(), entry.getDescription());
        }

        itemProfileInfo.setItemFeatures(featureMap);

        return itemProfileInfo;
    }
}
