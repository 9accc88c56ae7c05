/*
 * A serializable bean that carries one followable item, its owning business and the viewer's
 * relation to it (follow and action flags, follower counts, message access) as one response
 * record. Every field is public, so callers can use the getter and setter pairs or the fields
 * directly. Identity rests on itemId alone: equals and hashCode ignore every other field. Two
 * getters, getProgramMode and getViewTypeEnum, fill in a default and write it back when their
 * field is null, so reading through them can change the object.
 */
package com.zaldelor.model.response.business.Item;

import com.zaldelor.enumeration.EntityTypeEnum;
import com.zaldelor.enumeration.ProgramModeEnum;
import com.zaldelor.enumeration.UserRoleEnum;
import com.zaldelor.model.object.GeoPoint;
import com.zaldelor.model.response.activities.ViewTypeEnum;

import java.io.Serializable;
import java.util.List;

//====================================================================================
//type: beans
//====================================================================================
public class ItemFollowNode implements Serializable
{
    //============================================================
    public EntityTypeEnum  businessType;               // BUSINESS
    /**
     * Business fields describe the owner of the item and are not part of equality, so two nodes
     * for the same itemId under different businesses compare equal.
     */
    public String          businessId;                 // BUSINESS ID
    public String          businessName;               // BUSINESS NAME
    public String          businessLogo;               // BUSINESS LOGO
    public String          businessLocation;           // BUSINESS LOCATION
    public GeoPoint        businessGeoPoint;           // BUSINESS LaT Lng Val
    public String          itemId;                     // ITEM ID
    public String          itemName;                   // ITEM NAME
    public String          itemType;                   // ITEM TYPE
    public String          itemInfo;                   // ITEM INFO
    public List<String>    itemGalleryPhotos;          // ITEM PHOTOS
    public long            commonConnectionCount;      // CONNECTION COUNT
    public List<String>    itemFollowerPics;           // FOLLOWERS PIC
    public int             itemFollowerCount;          // ITEM FOLLOWER
    public boolean         itemFollowStatus;           // ITEM FOLLOW STATUS
    public boolean         actionStatus;               // ACTION STATUS
    /**
     * Primitive fields such as this rating, the counts and the flags start at 0, 0.0 or false when
     * never set, so a zero cannot be told apart from a missing value.
     */
    public double          itemRating;                 // ITEM RATING
    /**
     * Both contact fields are declared on one line but each has its own getter and setter.
     */
    public String          itemPhone, itemEmail;       // ITEM COMM INFO
    public String          itemWebLink;                // ITEM WEBLINK
    public String          itemShareId;                // ITEM SHARE ID
    public UserRoleEnum    userRole;                   // user role
    public String          itemWallPic;                // ITEM Wll PIC
    public long            itemReviewCount;            // ITEM REVIEW COUNT
    public List<String>    itemSearchKeywords;         // ITEM keywords
    public String          itemPrice;                  // ITEM Price
    public String          priceCurrency;              // ITEM Price Currency
    public long            itemDuration;               // ITEM DURATION
    /**
     * May hold null; only getViewTypeEnum substitutes ROW_ITEM, so direct reads of this public
     * field still see the raw value.
     */
    public ViewTypeEnum    viewTypeEnum;               // VIEW TYPE
    /**
     * May hold null; only getProgramMode substitutes REGULAR, and direct field reads and toString
     * see the raw value.
     */
    public ProgramModeEnum programMode;                // PROGRAM MODE
    // message service
    public boolean         canMessage;                 // CAN MESSAGE
    public String          chatId;                     // CHAT ID
    //============================================================

    // <editor-fold defaultstate="collapsed" desc="Overriden Methods">
    @Override
    public int hashCode(){
        // Hashes itemId only, and gives 0 when it is null, so every node without an itemId lands
        // in the same hash bucket; this keeps hashCode consistent with equals.
        return (this.itemId != null) ? this.itemId.hashCode() : 0;
    }

    @Override
    public boolean equals(Object that){
        if(this == that) return true;
        // The exact class check means an instance of a subclass is never equal to an
        // ItemFollowNode, even with the same itemId.
        if ((that != null) && (ItemFollowNode.class == that.getClass())) {
            ItemFollowNode other = (ItemFollowNode)that;
            // A null itemId equals only another null itemId; for example, two nodes built with the
            // no-arg constructor compare equal whatever their other fields hold.
            return (this.itemId == null) ? (other.itemId == null) : this.itemId.equals(other.itemId);
        }
        return false;
    }

    @Override
    public String toString() {
        // Builds the string from the fields directly, so programMode prints as null when unset
        // rather than the getter's default, and viewTypeEnum does not appear; canMessage is
        // printed inside quotes, as in canMessage='true'.
        return "ItemFollowNode{" +
                "businessType=" + businessType +
                ", businessId='" + businessId + '\'' +
                ", businessName='" + businessName + '\'' +
                ", businessLogo='" + businessLogo + '\'' +
                ", businessLocation='" + businessLocation + '\'' +
                ", itemId='" + itemId + '\'' +
                ", itemName='" + itemName + '\'' +
                ", itemType='" + itemType + '\'' +
                ", itemInfo='" + itemInfo + '\'' +
                ", itemGalleryPhotos=" + itemGalleryPhotos +
                ", commonConnectionCount=" + commonConnectionCount +
                ", itemFollowerPics=" + itemFollowerPics +
                ", itemFollowerCount=" + itemFollowerCount +
                ", itemRating=" + itemRating +
                ", itemPhone='" + itemPhone + '\'' +
                ", itemEmail='" + itemEmail + '\'' +
                ", itemWebLink='" + itemWebLink + '\'' +
                ", businessGeoPoint=" + businessGeoPoint +
                ", itemShareId='" + itemShareId + '\'' +
                ", itemFollowStatus=" + itemFollowStatus +
                ", actionStatus=" + actionStatus +
                ", userRole=" + userRole +
                ", itemWallPic='" + itemWallPic + '\'' +
                ", itemReviewCount=" + itemReviewCount +
                ", itemSearchKeywords=" + itemSearchKeywords +
                ", itemDuration=" + itemDuration +
                ", programMode=" + programMode +
                ", itemPrice='" + itemPrice + '\'' +
                ", priceCurrency='" + priceCurrency + '\'' +
                ", canMessage='" + canMessage + '\'' +
                ", chatId='" + chatId + '\'' +
                '}';
    }

    // </editor-fold>
    //--------------------------------------------------------------------------
    // <editor-fold defaultstate="collapsed" desc="Setter Getter Methods">
    //====================================================================================
    public GeoPoint getBusinessGeoPoint(){
        return businessGeoPoint;
    }
    public String getBusinessId() {
        return businessId;
    }
    public String getBusinessLocation() {
        return businessLocation;
    }
    public String getBusinessLogo() {
        return businessLogo;
    }
    public String getBusinessName() {
        return businessName;
    }
    public EntityTypeEnum getBusinessType() {
        return businessType;
    }
    public String getChatId(){
        return chatId;
    }
    public long getCommonConnectionCount() {
        return commonConnectionCount;
    }
    public long getItemDuration() {
        return itemDuration;
    }
    public String getItemEmail() {
        return itemEmail;
    }
    public int getItemFollowerCount() {
        return itemFollowerCount;
    }
    public List<String> getItemFollowerPics() {
        return itemFollowerPics;
    }
    public List<String> getItemGalleryPhotos() {
        return itemGalleryPhotos;
    }
    public String getItemId() {
        return itemId;
    }
    public String getItemInfo() {
        return itemInfo;
    }
    public String getItemName() {
        return itemName;
    }
    public String getItemPhone() {
        return itemPhone;
    }
    public String getItemPrice(){
        return itemPrice;
    }
    public double getItemRating() {
        return itemRating;
    }
    public long getItemReviewCount() {
        return itemReviewCount;
    }
    public List<String> getItemSearchKeywords() {
        return itemSearchKeywords;
    }
    public String getItemShareId() {
        return itemShareId;
    }
    public String getItemType() {
        return itemType;
    }
    public String getItemWallPic() {
        return itemWallPic;
    }
    public String getItemWebLink() {
        return itemWebLink;
    }
    public String getPriceCurrency() {
        return priceCurrency;
    }
    public ProgramModeEnum getProgramMode(){
        // Lazily defaults: the first call on a null field stores REGULAR in the object, so later
        // direct field reads and toString also see REGULAR.
        if(programMode == null){
            this.programMode = ProgramModeEnum.REGULAR;
        }
        return programMode;
    }
    public UserRoleEnum getUserRole() {
        return userRole;
    }
    public ViewTypeEnum getViewTypeEnum(){
        // Same write-back pattern: a null view type becomes ROW_ITEM and stays stored, for example
        // after the two-string constructor or setViewTypeEnum(null).
        if(viewTypeEnum == null){
            this.viewTypeEnum = ViewTypeEnum.ROW_ITEM;
        }
        return viewTypeEnum;
    }
    public boolean isActionStatus() {
        return actionStatus;
    }
    public boolean isCanMessage() {
        return canMessage;
    }
    public boolean isItemFollowStatus() {
        return itemFollowStatus;
    }
    //====================================================================================
    public void setActionStatus(boolean actionStatus) {
        this.actionStatus = actionStatus;
    }
    public void setBusinessGeoPoint(GeoPoint businessGeoPoint) {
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
    public void setBusinessType(EntityTypeEnum businessType) {
        this.businessType = businessType;
    }

    public void setCanMessage(boolean canMessage){
        this.canMessage = canMessage;
    }
    public void setChatId(String chatId){
        this.chatId = chatId;
    }
    public void setCommonConnectionCount(long commonConnectionCount) {
        this.commonConnectionCount = commonConnectionCount;
    }
    public void setItemDuration(long itemDuration) {
        this.itemDuration = itemDuration;
    }
    public void setItemEmail(String itemEmail) {
        this.itemEmail = itemEmail;
    }
    public void setItemFollowStatus(boolean itemFollowStatus) {
        this.itemFollowStatus = itemFollowStatus;
    }
    public void setItemFollowerCount(int itemFollowerCount) {
        this.itemFollowerCount = itemFollowerCount;
    }
    /**
     * Stores the caller's list reference as-is, so later changes to that list show through this
     * node and through getItemFollowerPics; the gallery, keyword and follower lists all behave
     * this way.
     */
    public void setItemFollowerPics(List<String> itemFollowerPics) {
        this.itemFollowerPics = itemFollowerPics;
    }
    public void setItemGalleryPhotos(List<String> itemGalleryPhotos) {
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
    public void setItemPrice(String itemPrice){
        this.itemPrice = itemPrice;
    }
    public void setItemRating(double itemRating) {
        this.itemRating = itemRating;
    }
    public void setItemReviewCount(long itemReviewCount) {
        this.itemReviewCount = itemReviewCount;
    }
    public void setItemSearchKeywords(List<String> itemSearchKeywords) {
        this.itemSearchKeywords = itemSearchKeywords;
    }
    public void setItemShareId(String itemShareId) {
        this.itemShareId = itemShareId;
    }
    public void setItemType(String itemType) {
        this.itemType = itemType;
    }
    public void setItemWallPic(String itemWallPic) {
        this.itemWallPic = itemWallPic;
    }
    public void setItemWebLink(String itemWebLink) {
        this.itemWebLink = itemWebLink;
    }
    public void setPriceCurrency(String priceCurrency) {
        this.priceCurrency = priceCurrency;
    }
    public void setProgramMode(ProgramModeEnum programMode) {
        this.programMode = programMode;
    }
    public void setUserRole(UserRoleEnum userRole) {
        this.userRole = userRole;
    }
    /**
     * Accepts null; the next getViewTypeEnum call then replaces it with ROW_ITEM.
     */
    public void setViewTypeEnum(ViewTypeEnum viewTypeEnum){
        this.viewTypeEnum = viewTypeEnum;
    }
    // </editor-fold>
    //--------------------------------------------------------------------------
    // <editor-fold defaultstate="collapsed" desc="Constructors">
    public ItemFollowNode(ViewTypeEnum viewTypeEnum){
        // Sets only the view type; every other field keeps its default, including a null itemId,
        // which makes such nodes equal to each other.
        this.viewTypeEnum = viewTypeEnum;
    }
    /**
     * Leaves viewTypeEnum null, so getViewTypeEnum later reports ROW_ITEM; itemId stays null, so
     * equality treats all nodes made this way as the same.
     */
    public ItemFollowNode(String itemType, String itemName) {
        this.itemType = itemType;
        this.itemName = itemName;
    }
    /**
     * Because other constructors are declared, Java supplies no implicit no-arg one, and this
     * explicit constructor keeps new ItemFollowNode() available.
     */
    public ItemFollowNode() {
    }
    // </editor-fold>
    //--------------------------------------------------------------------------
}
//====================================================================================
