/*
 * Holds a shared link's preview data as a Realm record: source, icon, address, domain, title,
 * image and description. The constructor fills it from an ActivityLinkInfo, and
 * getActivityLinkInfo turns it back into one. The link field alone decides whether the read side
 * yields an object, so a record without a link reads back as no link at all.
 */
package com.zaldelor.model.realmobj;

import com.zaldelor.model.response.activities.ActivityLinkInfo;

import io.realm.RealmObject;

public class RealmActivityLinkInfo extends RealmObject {

    public String linkSource;
    public String linkIcon;
    public String link;
    public String domainURL;
    public String linkTitle;
    public String linkImage;
    public String linkDescription;


    /**
     * Public no-argument constructor that Realm needs to create instances.
     */
    public RealmActivityLinkInfo(){

    }

    /**
     * With a null response every field stays null, so getActivityLinkInfo later returns null for
     * this record.
     */
    public RealmActivityLinkInfo(ActivityLinkInfo response){
        if(response != null) {
            this.linkSource = response.getLinkSource();
            this.linkIcon = response.getLinkIcon();
            this.link = response.getLink();
            this.domainURL = response.getDomainURL();
            this.linkTitle = response.getLinkTitle();
            this.linkImage = response.getLinkImage();
            this.linkDescription = response.getLinkDescription();
        }
    }


    public String getLinkSource() {
        return linkSource;
    }

    public void setLinkSource(String linkSource) {
        this.linkSource = linkSource;
    }

    public String getLinkIcon() {
        return linkIcon;
    }

    public void setLinkIcon(String linkIcon) {
        this.linkIcon = linkIcon;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getDomainURL() {
        return domainURL;
    }

    public void setDomainURL(String domainURL) {
        this.domainURL = domainURL;
    }

    public String getLinkTitle() {
        return linkTitle;
    }

    public void setLinkTitle(String linkTitle) {
        this.linkTitle = linkTitle;
    }

    public String getLinkImage() {
        return linkImage;
    }

    public void setLinkImage(String linkImage) {
        this.linkImage = linkImage;
    }

    public String getLinkDescription() {
        return linkDescription;
    }

    public void setLinkDescription(String linkDescription) {
        this.linkDescription = linkDescription;
    }


    /**
     * Returns null whenever link is null, even if a title or image was stored; for example, a
     * record with only linkTitle set yields null. Otherwise all seven fields are copied into a new
     * object.
     */
    public ActivityLinkInfo getActivityLinkInfo() {
        ActivityLinkInfo linkInfo = null;
        if (link != null) {
            linkInfo = new ActivityLinkInfo();
            linkInfo.setLinkSource(linkSource);
            linkInfo.setLinkIcon(linkIcon);
            linkInfo.setLink(link);
            linkInfo.setDomainURL(domainURL);
            linkInfo.setLinkTitle(linkTitle);
            linkInfo.setLinkImage(linkImage);
            linkInfo.setLinkDescription(linkDescription);
        }
        return linkInfo;
    }
}
