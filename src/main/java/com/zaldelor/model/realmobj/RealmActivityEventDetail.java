/*
 * Stores an activity event's place name and address, coordinates, timestamp and attendee picture
 * names as a Realm object and converts it to and from the ActivityEventDetail model. The
 * converting constructor copies each field and wraps every picture name in a RealmString, and
 * getActivityEventDetail unwraps them into a HashSet. Both directions tolerate missing data: a
 * null source model leaves every field at its default, and a null picture list reads back as an
 * empty set. Public getters and setters delegate to the realmGet$/realmSet$ accessors.
 */
package com.zaldelor.model.realmobj;

import com.zaldelor.model.response.activities.ActivityEventDetail;

import java.util.HashSet;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_zaldelor_model_realmobj_RealmActivityEventDetailRealmProxyInterface;

public class RealmActivityEventDetail extends RealmObject implements com_zaldelor_model_realmobj_RealmActivityEventDetailRealmProxyInterface {

    /**
     * Place fields and coordinates are copied verbatim in both directions; no check of latitude or
     * longitude range is done here.
     */
    public String eventPlaceName;
    public String eventPlaceAddress;
    public double eventPlaceLat;
    public double eventPlaceLng;
    public long eventTimeStamp;
    /**
     * Ordered and may repeat names; getActivityEventDetail drops both the order and the repeats.
     */
    public RealmList<RealmString> eventAttendeePics;

    public RealmActivityEventDetail() {
        // Managed proxies need their Realm object context set up on construction.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * returns ActivityEventDetail model
     *
     * @return returns Activitiesevent Model
     */
    public ActivityEventDetail getActivityEventDetail() {
        ActivityEventDetail mActivityEventDetail = new ActivityEventDetail();
        mActivityEventDetail.setEventPlaceName(realmGet$eventPlaceName());
        mActivityEventDetail.setEventPlaceAddress(realmGet$eventPlaceAddress());
        mActivityEventDetail.setEventPlaceLat(realmGet$eventPlaceLat());
        mActivityEventDetail.setEventPlaceLng(realmGet$eventPlaceLng());
        mActivityEventDetail.setEventTimeStamp(realmGet$eventTimeStamp());

        // A HashSet collapses duplicates and drops list order: stored names x, y, x come back as
        // the two-element set {x, y}.
        HashSet<String> eventAttendeePics = new HashSet<>();
        // eventAttendeePics may be null here. It stays null after the no-arg constructor or
        // after construction from a null ActivityEventDetail, and the set then stays empty.
        if (realmGet$eventAttendeePics() != null) {
            for (RealmString realmString : (RealmList<RealmString>) realmGet$eventAttendeePics()) {
                eventAttendeePics.add(realmString.getName());
            }
        }
        mActivityEventDetail.setEventAttendeePics(eventAttendeePics);
        return mActivityEventDetail;
    }

    public RealmList<RealmString> getEventAttendeePics() {
        return realmGet$eventAttendeePics();
    }

    public String getEventPlaceAddress() {
        return realmGet$eventPlaceAddress();
    }

    public double getEventPlaceLat() {
        return realmGet$eventPlaceLat();
    }

    public double getEventPlaceLng() {
        return realmGet$eventPlaceLng();
    }

    public String getEventPlaceName() {
        return realmGet$eventPlaceName();
    }

    public long getEventTimeStamp() {
        return realmGet$eventTimeStamp();
    }

    /**
     * Replaces the list as a whole; passing null brings back the null case that
     * getActivityEventDetail guards against.
     */
    public void setEventAttendeePics(RealmList<RealmString> eventAttendeePics) {
        realmSet$eventAttendeePics(eventAttendeePics);
    }

    public void setEventPlaceAddress(String eventPlaceAddress) {
        realmSet$eventPlaceAddress(eventPlaceAddress);
    }

    public void setEventPlaceLat(double eventPlaceLat) {
        realmSet$eventPlaceLat(eventPlaceLat);
    }

    public void setEventPlaceLng(double eventPlaceLng) {
        realmSet$eventPlaceLng(eventPlaceLng);
    }

    public void setEventPlaceName(String eventPlaceName) {
        realmSet$eventPlaceName(eventPlaceName);
    }

    public void setEventTimeStamp(long eventTimeStamp) {
        realmSet$eventTimeStamp(eventTimeStamp);
    }

    /**
     * Construct the RealmActivityEventDetail Object
     * @param activityEventDetail it is ActivityEventDetail Model
     */
    public RealmActivityEventDetail(ActivityEventDetail activityEventDetail) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // A null model leaves all fields at Java defaults: null name, address and picture list,
        // 0.0 coordinates and a timestamp of 0.
        if (activityEventDetail != null) {
            realmSet$eventPlaceName(activityEventDetail.getEventPlaceName());
            realmSet$eventPlaceAddress(activityEventDetail.getEventPlaceAddress());
            realmSet$eventPlaceLat(activityEventDetail.getEventPlaceLat());
            realmSet$eventPlaceLng(activityEventDetail.getEventPlaceLng());
            realmSet$eventTimeStamp(activityEventDetail.getEventTimeStamp());

            // The list is created before the null check below, so a model whose picture collection
            // is null still yields an empty, non-null list here, and both cases read back as an
            // empty set.
            realmSet$eventAttendeePics(new RealmList<>());
            if (null != activityEventDetail.getEventAttendeePics()) {
                // Each name becomes its own RealmString, appended in the iteration order of the
                // model's collection.
                for (String picName : activityEventDetail.getEventAttendeePics()) {
                    realmGet$eventAttendeePics().add(new RealmString(picName));
                }
            }
        }

    }

    /**
     * Returns the raw RealmList; getActivityEventDetail casts it to RealmList<RealmString> before
     * iterating.
     */
    @Override
    public RealmList realmGet$eventAttendeePics() {
        return this.eventAttendeePics;
    }

    @Override
    public String realmGet$eventPlaceAddress() {
        return this.eventPlaceAddress;
    }

    @Override
    public double realmGet$eventPlaceLat() {
        return this.eventPlaceLat;
    }

    @Override
    public double realmGet$eventPlaceLng() {
        return this.eventPlaceLng;
    }

    @Override
    public String realmGet$eventPlaceName() {
        return this.eventPlaceName;
    }

    @Override
    public long realmGet$eventTimeStamp() {
        return this.eventTimeStamp;
    }

    /**
     * Stores the reference as given without copying, so the caller's list and this object share
     * it.
     */
    @Override
    public void realmSet$eventAttendeePics(RealmList eventAttendeePics) {
        this.eventAttendeePics = eventAttendeePics;
    }

    @Override
    public void realmSet$eventPlaceAddress(String eventPlaceAddress) {
        this.eventPlaceAddress = eventPlaceAddress;
    }

    @Override
    public void realmSet$eventPlaceLat(double eventPlaceLat) {
        this.eventPlaceLat = eventPlaceLat;
    }

    @Override
    public void realmSet$eventPlaceLng(double eventPlaceLng) {
        this.eventPlaceLng = eventPlaceLng;
    }

    @Override
    public void realmSet$eventPlaceName(String eventPlaceName) {
        this.eventPlaceName = eventPlaceName;
    }

    @Override
    public void realmSet$eventTimeStamp(long eventTimeStamp) {
        this.eventTimeStamp = eventTimeStamp;
    }
}
