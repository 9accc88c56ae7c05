/*
 * Keeps one Realm row for three response shapes, all keyed by subEntityId: an item tag response, a
 * profession entry and a sub-entity entry. Each constructor copies the shared id, type and name,
 * and wraps every tag as a RealmMytagInfo in a fresh RealmList. Each matching getter builds a new
 * response object and turns the stored tags back into a HashSet of MyTagInfo. Only the item tag
 * path reads or writes the four business fields, so rows built from the other two inputs leave
 * them null.
 */
package com.zaldelor.model.realmobj;

import com.zaldelor.model.response.tags.GetMyItemTagResponse;
import com.zaldelor.model.response.tags.MyProfessionInfo;
import com.zaldelor.model.response.tags.MySubEntityInfo;
import com.zaldelor.model.response.tags.MyTagInfo;

import java.util.HashSet;
import java.util.Set;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmMySubEntityInfo extends RealmObject {

    @PrimaryKey
    public String subEntityId;
    public String subEntityType;
    public String subEntityName;
    /**
     * Null after the no-argument constructor. The three getters iterate it, so it must first be
     * set through a data constructor or setSubEntityTags.
     */
    public RealmList<RealmMytagInfo> subEntityTags;

    public String businessId;
    public String businessName;
    public String businessLocation;
    /**
     * Holds the item picture: the item tag constructor stores getItemPic here, and
     * getMyItemTagResponse returns it through setItemPic.
     */
    public String businessProfilePic;

    public GetMyItemTagResponse getMyItemTagResponse() {
        GetMyItemTagResponse getMyItemTagResponse = new GetMyItemTagResponse();
        getMyItemTagResponse.setBusinessId(this.businessId);
        getMyItemTagResponse.setBusinessName(this.businessName);
        getMyItemTagResponse.setItemId(this.subEntityId);
        getMyItemTagResponse.setItemName(this.subEntityName);
        getMyItemTagResponse.setItemType(this.subEntityType);
        getMyItemTagResponse.setBusinessLocation(this.businessLocation);
        getMyItemTagResponse.setItemPic(this.businessProfilePic);
        // The set does not keep the list order, and tags that MyTagInfo's equals and hashCode
        // treat as equal appear only once.
        Set<MyTagInfo> mySubEntityTags = new HashSet<>();
        for (RealmMytagInfo realmMytagInfo : this.subEntityTags) {
            mySubEntityTags.add(realmMytagInfo.getMyTagInfo());
        }
        getMyItemTagResponse.setItemTags(mySubEntityTags);
        return getMyItemTagResponse;
    }

    public RealmMySubEntityInfo(GetMyItemTagResponse getMyItemTagResponse) {
        this.subEntityId = getMyItemTagResponse.getItemId();
        this.subEntityName = getMyItemTagResponse.getItemName();
        this.businessId = getMyItemTagResponse.getBusinessId();
        this.businessName = getMyItemTagResponse.getBusinessName();
        this.subEntityType = getMyItemTagResponse.getItemType();
        this.businessLocation = getMyItemTagResponse.getBusinessLocation();
        this.businessProfilePic = getMyItemTagResponse.getItemPic();
        this.subEntityTags = new RealmList<>();
        // Iterates getItemTags directly, so a response with a null tag set throws
        // NullPointerException; an empty set gives an empty list.
        for (MyTagInfo myTagInfo : getMyItemTagResponse.getItemTags()) {
            this.subEntityTags.add(new RealmMytagInfo(myTagInfo));
        }
    }

    public MyProfessionInfo getMyProfessionInfo() {
        MyProfessionInfo myProfessionInfo = new MyProfessionInfo();
        myProfessionInfo.setProfessionId(this.subEntityId);
        myProfessionInfo.setProfessionType(this.subEntityType);
        // The profession role is kept in the shared name field, and the profession constructor
        // writes it back there.
        myProfessionInfo.setProfessionRole(this.subEntityName);
        Set<MyTagInfo> mySubEntityTags = new HashSet<>();
        for (RealmMytagInfo realmMytagInfo : this.subEntityTags) {
            mySubEntityTags.add(realmMytagInfo.getMyTagInfo());
        }
        myProfessionInfo.setProfessionTags(mySubEntityTags);
        return myProfessionInfo;
    }

    /**
     * Leaves businessId, businessName, businessLocation and businessProfilePic null; reading this
     * row through getMyItemTagResponse gives a response with those fields null.
     */
    public RealmMySubEntityInfo(MyProfessionInfo myProfessionInfo) {
        this.subEntityId = myProfessionInfo.getProfessionId();
        this.subEntityType = myProfessionInfo.getProfessionType();
        this.subEntityName = myProfessionInfo.getProfessionRole();
        this.subEntityTags = new RealmList<>();
        for (MyTagInfo myTagInfo : myProfessionInfo.getProfessionTags()) {
            this.subEntityTags.add(new RealmMytagInfo(myTagInfo));
        }
    }

    /**
     * Realm requires a public no-argument constructor; every field, subEntityTags included, starts
     * null.
     */
    public RealmMySubEntityInfo() {
    }

    public MySubEntityInfo getMySubEntityInfo() {
        MySubEntityInfo mySubEntityInfo = new MySubEntityInfo();
        mySubEntityInfo.setSubEntityId(this.subEntityId);
        mySubEntityInfo.setSubEntityType(this.subEntityType);
        mySubEntityInfo.setSubEntityName(this.subEntityName);
        Set<MyTagInfo> mySubEntityTags = new HashSet<>();
        for (RealmMytagInfo realmMytagInfo : this.subEntityTags) {
            mySubEntityTags.add(realmMytagInfo.getMyTagInfo());
        }
        mySubEntityInfo.setSubEntityTags(mySubEntityTags);
        return mySubEntityInfo;
    }

    /**
     * Copies the same way as the other two data constructors, using the sub-entity getters; the
     * business fields stay null.
     */
    public RealmMySubEntityInfo(MySubEntityInfo mySubEntityInfo) {
        this.subEntityId = mySubEntityInfo.getSubEntityId();
        this.subEntityType = mySubEntityInfo.getSubEntityType();
        this.subEntityName = mySubEntityInfo.getSubEntityName();
        this.subEntityTags = new RealmList<>();
        for (MyTagInfo myTagInfo : mySubEntityInfo.getSubEntityTags()) {
            this.subEntityTags.add(new RealmMytagInfo(myTagInfo));
        }
    }


    public String getSubEntityId() {
        return subEntityId;
    }

    public String getSubEntityType() {
        return subEntityType;
    }

    public String getSubEntityName() {
        return subEntityName;
    }

    public RealmList<RealmMytagInfo> getSubEntityTags() {
        return subEntityTags;
    }


    public void setSubEntityId(String subEntityId) {
        this.subEntityId = subEntityId;
    }

    public void setSubEntityType(String subEntityType) {
        this.subEntityType = subEntityType;
    }

    public void setSubEntityName(String subEntityName) {
        this.subEntityName = subEntityName;
    }

    public void setSubEntityTags(RealmList<RealmMytagInfo> subEntityTags) {
        this.subEntityTags = subEntityTags;
    }

}
