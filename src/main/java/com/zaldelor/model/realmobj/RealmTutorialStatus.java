/*
 * Records, keyed by user id, whether the user is new and a flag for the institute search screen;
 * both booleans stay false when the no-argument constructor is used.
 */
package com.zaldelor.model.realmobj;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmTutorialStatus extends RealmObject {
    @PrimaryKey
    public String  userId;
    public boolean isNewUser;

    public boolean instituteSearchScreen;

    public RealmTutorialStatus() {
    }

    public String getUserId() {
        return userId;
    }

    public boolean isInstituteSearchScreen() {
        return instituteSearchScreen;
    }

    public boolean isNewUser() {
        return isNewUser;
    }

    public void setInstituteSearchScreen(boolean instituteSearchScreen) {
        this.instituteSearchScreen = instituteSearchScreen;
    }

    /**
     * The setter name drops the "is" prefix, but it writes the isNewUser field that isNewUser()
     * reads.
     */
    public void setNewUser(boolean newUser) {
        isNewUser = newUser;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public RealmTutorialStatus(String userId, boolean isNewUser) {
        this.userId     = userId;
        this.isNewUser  = isNewUser;
    }
}
