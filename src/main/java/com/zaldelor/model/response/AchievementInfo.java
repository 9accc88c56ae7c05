/*
 * Holds one earned achievement (id, title, description, a long achievedOn value and a list of
 * group names) as a serializable bean whose public fields are also reachable through plain getters
 * and setters.
 */
package com.zaldelor.model.response;

import java.io.Serializable;
import java.util.List;

public class AchievementInfo implements Serializable {
    public String id;
    public String title;
    public String description;
    public long achievedOn;

    /**
     * The getter returns this same list, not a copy, so a caller editing it changes this object.
     */
    public List<String> group;

    public long getAchievedOn() {
        return achievedOn;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getGroup() {
        return group;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setAchievedOn(long achievedOn) {
        this.achievedOn = achievedOn;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGroup(List<String> group) {
        this.group = group;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // A null string prints inside the quotes, e.g. title='null', which reads the same as the
        // text null.
        return "AchievementInfo{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", achievedOn=" + achievedOn +
                ", group=" + group +
                '}';
    }
}
