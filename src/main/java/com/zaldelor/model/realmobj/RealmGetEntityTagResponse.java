/*
 * Caches an entity's tag data in one Realm row shape that serves three response models:
 * GetEntityTagResponse, GetMyBusinessTagResponse and GetMyTagResponse. Each model has a
 * constructor that maps its fields onto the shared entity columns and fills the two RealmLists
 * with RealmMytagInfo and RealmMySubEntityInfo wrappers. Each also has a matching getter that maps
 * the columns back and rebuilds HashSets from those lists. A row should be read through the getter
 * that matches the constructor that built it, because each mapping sets a different subset of
 * columns; for example, the business mapping never sets userId, entityType or subEntities.
 */
package com.zaldelor.model.realmobj;

import com.zaldelor.model.response.tags.GetEntityTagResponse;
import com.zaldelor.model.response.tags.GetMyBusinessTagResponse;
import com.zaldelor.model.response.tags.GetMyTagResponse;
import com.zaldelor.model.response.tags.MyProfessionInfo;
import com.zaldelor.model.response.tags.MySubEntityInfo;
import com.zaldelor.model.response.tags.MyTagInfo;

import java.util.HashSet;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface;

public class RealmGetEntityTagResponse extends RealmObject implements com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface {

    /**
     * Taken from the constructor argument for GetEntityTagResponse rows and from getUserId for
     * GetMyTagResponse rows; the business constructor leaves it null.
     */
    public String userId;
    /**
     * Realm keys every row of this class by entityId whichever response built it, so a business id
     * and a user id with the same text would address the same row.
     */
    @PrimaryKey
    public String entityId;
    public String entityName;
    public String entityProfilePic;
    public String entityStatusMessage;
    /**
     * Written only by the GetEntityTagResponse constructor and read only by getEntityTagResponse.
     */
    public String entityType;

    /**
     * Holds entityTags for GetEntityTagResponse rows, the business tags for business rows, and the
     * personal tags for user rows.
     */
    public RealmList<RealmMytagInfo> entityTags;
    /**
     * Holds sub-entities for GetEntityTagResponse rows and profession entries for GetMyTagResponse
     * rows, both stored as RealmMySubEntityInfo.
     */
    public RealmList<RealmMySubEntityInfo> subEntities;

    public String getEntityId() {
        return realmGet$entityId();
    }

    public String getUserId() {
        return realmGet$userId();
    }

    public String getEntityName() {
        return realmGet$entityName();
    }

    public String getEntityProfilePic() {
        return realmGet$entityProfilePic();
    }

    public String getEntityStatusMessage() {
        return realmGet$entityStatusMessage();
    }
    public GetEntityTagResponse getEntityTagResponse(){
        GetEntityTagResponse getEntityTagResponse = new GetEntityTagResponse();
        getEntityTagResponse.setEntityId(realmGet$entityId());
        getEntityTagResponse.setEntityName(realmGet$entityName());
        getEntityTagResponse.setEntityType(realmGet$entityType());
        getEntityTagResponse.setEntityStatusMessage(realmGet$entityStatusMessage());
        getEntityTagResponse.setEntityProfilePic(realmGet$entityProfilePic());
        // A HashSet keeps no order and merges entries that its equals and hashCode treat as equal,
        // so two stored tags can come back as one.
        HashSet<MyTagInfo> myTagInfoSet = new HashSet<>();
        // The cast is needed because the accessor returns a raw RealmList; iterating it requires a
        // non-null list.
        for (RealmMytagInfo realmMytagInfo : (RealmList<RealmMytagInfo>) realmGet$entityTags()) {
            myTagInfoSet.add(realmMytagInfo.getMyTagInfo());
        }
        getEntityTagResponse.setEntityTags(myTagInfoSet);

        HashSet<MySubEntityInfo> mySubEntityInfoSet = new HashSet<>();
        // On an unmanaged instance whose subEntities was never set, as with one built from a
        // GetMyBusinessTagResponse, this loop throws NullPointerException.
        for(RealmMySubEntityInfo subEntityInfo : (RealmList<RealmMySubEntityInfo>) realmGet$subEntities()){
            mySubEntityInfoSet.add(subEntityInfo.getMySubEntityInfo());
        }
        getEntityTagResponse.setSubEntities(mySubEntityInfoSet);
        return getEntityTagResponse;
    }

    public RealmList<RealmMytagInfo> getEntityTags() {
        return realmGet$entityTags();
    }

    public String getEntityType() {
        return realmGet$entityType();
    }

    /**
     * Maps the columns back the way the business constructor filled them: entityStatusMessage
     * becomes the business location and entityProfilePic the logo; sub-entities are not read.
     */
    public GetMyBusinessTagResponse getMyBusinessTagResponse(){
        GetMyBusinessTagResponse getMyBusinessTagResponse = new GetMyBusinessTagResponse();
        getMyBusinessTagResponse.setBusinessId(realmGet$entityId());
        getMyBusinessTagResponse.setBusinessName(realmGet$entityName());
        getMyBusinessTagResponse.setBusinessLocation(realmGet$entityStatusMessage());
        getMyBusinessTagResponse.setBusinessLogo(realmGet$entityProfilePic());

        HashSet<MyTagInfo> businessTags = new HashSet<>();
        for(RealmMytagInfo realmMytagInfo : (RealmList<RealmMytagInfo>) realmGet$entityTags()){
            businessTags.add(realmMytagInfo.getMyTagInfo());
        }
        getMyBusinessTagResponse.setBusinessTags(businessTags);
        return getMyBusinessTagResponse;
    }

    public GetMyTagResponse getMyTagResponse(){
        GetMyTagResponse getMyTagResponse = new GetMyTagResponse();
        // userId is read from entityId, which the GetMyTagResponse constructor fills with the same
        // user id it writes to userId.
        getMyTagResponse.setUserId(realmGet$entityId());
        getMyTagResponse.setUserName(realmGet$entityName());
        getMyTagResponse.setUserProfilePic(realmGet$entityProfilePic());
        getMyTagResponse.setUserStatusMessage(realmGet$entityStatusMessage());
        HashSet<MyTagInfo> myTagInfoSet = new HashSet<>();
        for (RealmMytagInfo realmMytagInfo : (RealmList<RealmMytagInfo>) realmGet$entityTags()) {
            myTagInfoSet.add(realmMytagInfo.getMyTagInfo());
        }
        getMyTagResponse.setPersonal(myTagInfoSet);

        HashSet<MyProfessionInfo> myProfessionInfos = new HashSet<>();
        for(RealmMySubEntityInfo realmMySubEntityInfo : (RealmList<RealmMySubEntityInfo>) realmGet$subEntities()){
            // Each entry is converted with getMyProfessionInfo rather than getMySubEntityInfo,
            // matching the constructor that built it from MyProfessionInfo values.
            myProfessionInfos.add(realmMySubEntityInfo.getMyProfessionInfo());
        }
        getMyTagResponse.setProfession(myProfessionInfos);
        return getMyTagResponse;
    }

    public RealmList<RealmMySubEntityInfo> getSubEntities() {
        return realmGet$subEntities();
    }

    public void setEntityId(String entityId) {
        realmSet$entityId(entityId);
    }

    public void setUserId(String userId) {
        realmSet$userId(userId);
    }

    public void setEntityName(String entityName) {
        realmSet$entityName(entityName);
    }

    public void setEntityProfilePic(String entityProfilePic) {
        realmSet$entityProfilePic(entityProfilePic);
    }

    public void setEntityStatusMessage(String entityStatusMessage) {
        realmSet$entityStatusMessage(entityStatusMessage);
    }

    public void setEntityTags(RealmList<RealmMytagInfo> entityTags) {
        realmSet$entityTags(entityTags);
    }

    public void setEntityType(String entityType) {
        realmSet$entityType(entityType);
    }

    public void setSubEntities(RealmList<RealmMySubEntityInfo> subEntities) {
        realmSet$subEntities(subEntities);
    }

    public RealmGetEntityTagResponse(){
        // managed proxies need their Realm object context set up
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The response's entity id becomes the primary key while userId comes from the caller;
     * getEntityTagResponse must not be null, and its tag and sub-entity sets must be non-null for
     * the loops.
     */
    public RealmGetEntityTagResponse(String userId, GetEntityTagResponse getEntityTagResponse) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$userId(userId);
        realmSet$entityId(getEntityTagResponse.getEntityId());
        realmSet$entityName(getEntityTagResponse.getEntityName());
        realmSet$entityType(getEntityTagResponse.getEntityType());
        realmSet$entityStatusMessage(getEntityTagResponse.getEntityStatusMessage());
        realmSet$entityProfilePic(getEntityTagResponse.getEntityProfilePic());

        // The list is assigned before the loop because each add goes through
        // realmGet$entityTags(); added items follow the source set's iteration order.
        realmSet$entityTags(new RealmList<RealmMytagInfo>());
        for(MyTagInfo myTagInfo : getEntityTagResponse.getEntityTags()){
            realmGet$entityTags().add(new RealmMytagInfo(myTagInfo));
        }

        realmSet$subEntities(new RealmList<RealmMySubEntityInfo>());
        for(MySubEntityInfo subEntityInfo : getEntityTagResponse.getSubEntities()){
            realmGet$subEntities().add(new RealmMySubEntityInfo(subEntityInfo));
        }
    }


    /**
     * Only the entity id, name, status message, profile picture and tags are set, so userId,
     * entityType and subEntities stay null on an unmanaged instance.
     */
    public RealmGetEntityTagResponse(GetMyBusinessTagResponse getMyBusinessTagResponse){
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$entityId(getMyBusinessTagResponse.getBusinessId());
        realmSet$entityName(getMyBusinessTagResponse.getBusinessName());
        realmSet$entityStatusMessage(getMyBusinessTagResponse.getBusinessLocation());
        realmSet$entityProfilePic(getMyBusinessTagResponse.getBusinessLogo());
        realmSet$entityTags(new RealmList<RealmMytagInfo>());
        for(MyTagInfo myTagInfo : getMyBusinessTagResponse.getBusinessTags()){
            realmGet$entityTags().add(new RealmMytagInfo(myTagInfo));
        }
    }

    public RealmGetEntityTagResponse(GetMyTagResponse getMyTagResponse){
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Both entityId and userId get the same user id, so a user's own tag row is keyed by that
        // id.
        realmSet$entityId(getMyTagResponse.getUserId());
        realmSet$userId(getMyTagResponse.getUserId());
        realmSet$entityName(getMyTagResponse.getUserName());
        realmSet$entityProfilePic(getMyTagResponse.getUserProfilePic());
        realmSet$entityStatusMessage(getMyTagResponse.getUserStatusMessage());
        realmSet$entityTags(new RealmList<RealmMytagInfo>());
        for(MyTagInfo myTagInfo : getMyTagResponse.getPersonal()){
            realmGet$entityTags().add(new RealmMytagInfo(myTagInfo));
        }

        realmSet$subEntities(new RealmList<RealmMySubEntityInfo>());
        for(MyProfessionInfo myProfessionInfo : getMyTagResponse.getProfession()){
            // Wraps MyProfessionInfo through a different RealmMySubEntityInfo constructor than the
            // MySubEntityInfo path used for GetEntityTagResponse.
            realmGet$subEntities().add(new RealmMySubEntityInfo(myProfessionInfo));
        }
    }

    @Override
    public String realmGet$entityId() {
        return entityId;
    }

    @Override
    public String realmGet$entityName() {
        return entityName;
    }

    @Override
    public String realmGet$entityProfilePic() {
        return entityProfilePic;
    }

    @Override
    public String realmGet$entityStatusMessage() {
        return entityStatusMessage;
    }

    @Override
    public RealmList realmGet$entityTags() {
        return entityTags;
    }

    @Override
    public String realmGet$entityType() {
        return entityType;
    }

    @Override
    public RealmList realmGet$subEntities() {
        return subEntities;
    }

    @Override
    public String realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$entityId(String entityId) {
        this.entityId = entityId;
    }

    @Override
    public void realmSet$entityName(String entityName) {
        this.entityName = entityName;
    }

    @Override
    public void realmSet$entityProfilePic(String entityProfilePic) {
        this.entityProfilePic = entityProfilePic;
    }

    @Override
    public void realmSet$entityStatusMessage(String entityStatusMessage) {
        this.entityStatusMessage = entityStatusMessage;
    }

    @Override
    public void realmSet$entityTags(RealmList entityTags) {
        this.entityTags = entityTags;
    }

    @Override
    public void realmSet$entityType(String entityType) {
        this.entityType = entityType;
    }

    @Override
    public void realmSet$subEntities(RealmList subEntities) {
        this.subEntities = subEntities;
    }

    @Override
    public void realmSet$userId(String userId) {
        this.userId = userId;
    }
}
