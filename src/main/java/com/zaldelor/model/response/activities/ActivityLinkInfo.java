/*
 * Describes a link attached to an activity: the URL, its source and icon, its domain, and a
 * preview title, description and image. Equality and hashing rest on the URL alone, so two
 * previews of the same URL with different titles are equal and a HashSet keeps only the first one
 * added.
 */
package com.zaldelor.model.response.activities;

import java.io.Serializable;

public class ActivityLinkInfo implements Serializable {
    public String linkSource;
    public String linkIcon;
    public String link;
    public String domainURL;
    public String linkTitle;
    public String linkDescription;
    public String linkImage;

    /**
     * Uses getClass rather than instanceof, so a subclass instance never equals a plain
     * ActivityLinkInfo even with the same link; two objects whose links are both null are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ActivityLinkInfo linkInfo = (ActivityLinkInfo) o;

        return link != null ? link.equals(linkInfo.link) : linkInfo.link == null;
    }

    /**
     * Hashes the link through getLink, which agrees with equals, and gives 0 for a null link.
     */
    @Override
    public int hashCode() {
        return link != null ? getLink().hashCode() : 0;
    }

    public String getDomainURL() {
        return domainURL;
    }

    public void setDomainURL(String domainURL) {
        this.domainURL = domainURL;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLinkDescription() {
        return linkDescription;
    }

    public void setLinkDescription(String linkDescription) {
        this.linkDescription = linkDescription;
    }

    public String getLinkIcon() {
        return linkIcon;
    }

    public void setLinkIcon(String linkIcon) {
        this.linkIcon = linkIcon;
    }

    public String getLinkImage() {
        return linkImage;
    }

    public void setLinkImage(String linkImage) {
        this.linkImage = linkImage;
    }

    public String getLinkSource() {
        return linkSource;
    }

    public void setLinkSource(String linkSource) {
        this.linkSource = linkSource;
    }

    public String getLinkTitle() {
        return linkTitle;
    }

    public void setLinkTitle(String linkTitle) {
        this.linkTitle = linkTitle;
    }

    /**
     * Prints all seven fields, with linkImage ahead of linkDescription even though they are
     * declared the other way round.
     */
    @Override
    public String toString() {
        return "ActivityLinkInfo{" +
                "linkSource='" + linkSource + '\'' +
                ", linkIcon='" + linkIcon + '\'' +
                ", link='" + link + '\'' +
                ", domainURL='" + domainURL + '\'' +
                ", linkTitle='" + linkTitle + '\'' +
                ", linkImage='" + linkImage + '\'' +
                ", linkDescription='" + linkDescription + '\'' +
                '}';
    }
}
