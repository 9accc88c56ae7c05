/*
 * Stores an enum constant in Realm as its text and turns it back into a constant on demand. A
 * constructor records the constant's text in enumDescription, and each typed getter parses that
 * same text with Enum.valueOf into one particular enum type, so the caller must read it back with
 * the getter for the type it was built from. Every getter returns null when nothing was stored and
 * throws IllegalArgumentException when the text is not a constant name of the requested type.
 */
package com.zaldelor.model.realmobj;

import com.zaldelor.enumeration.ActivitySubType;
import com.zaldelor.enumeration.BusinessTypeEnum;
import com.zaldelor.enumeration.EntityTypeEnum;
import com.zaldelor.enumeration.NotificationType;
import com.zaldelor.enumeration.ProgramModeEnum;
import com.zaldelor.enumeration.RecentSearchTypeEnum;
import com.zaldelor.enumeration.TagGradeEnum;
import com.zaldelor.enumeration.TagTypeEnum;
import com.zaldelor.enumeration.UserRoleEnum;
import com.zaldelor.model.response.activities.ViewTypeEnum;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_zaldelor_model_realmobj_RealmEnumRealmProxyInterface;

public class RealmEnum extends RealmObject implements com_zaldelor_model_realmobj_RealmEnumRealmProxyInterface {
    /**
     * Read and written only through realmGet$/realmSet$, so a managed Realm proxy, which overrides
     * those accessors, serves the stored value instead of this field.
     */
    public String enumDescription;//will contain the enum description

    public ActivitySubType getActivitySubType() {
        // Enum.valueOf matches the constant's declared name exactly, case included; the null check
        // makes an unset description yield null rather than a NullPointerException from valueOf.
        return (realmGet$enumDescription()!=null ? ActivitySubType.valueOf(
                ActivitySubType.class,realmGet$enumDescription()):null);
    }

    public BusinessTypeEnum getBusinessEntityTypeEnum() {
        return (realmGet$enumDescription()!=null ? BusinessTypeEnum.valueOf
                (
                        BusinessTypeEnum.class,realmGet$enumDescription()):null);
    }

    public EntityTypeEnum getEntityTypeEnum() {
        return (realmGet$enumDescription()!=null ? EntityTypeEnum.valueOf(
                EntityTypeEnum.class,realmGet$enumDescription()):null);
    }

    public NotificationType getNotificationTypeEnum(){
        return (realmGet$enumDescription()!=null ? NotificationType.valueOf(
                NotificationType.class,realmGet$enumDescription()):null);
    }

    public ProgramModeEnum getProgramModeEnum() {
        return (realmGet$enumDescription()!=null ? ProgramModeEnum.valueOf(
                ProgramModeEnum.class,realmGet$enumDescription()):null);
    }

    public RecentSearchTypeEnum getRecentSearchTypeEnum() {
        return (realmGet$enumDescription()!=null ? RecentSearchTypeEnum.valueOf(
                RecentSearchTypeEnum.class,realmGet$enumDescription()):null);
    }

    public TagGradeEnum getTagGradeEnum() {
        return (realmGet$enumDescription()!=null ? TagGradeEnum.valueOf(
                TagGradeEnum.class,realmGet$enumDescription()):null);
    }

    public TagTypeEnum getTagTypeEnum() {
        return (realmGet$enumDescription()!=null ? TagTypeEnum.valueOf(
                TagTypeEnum.class,realmGet$enumDescription()):null);
    }

    public UserRoleEnum getUserRoleEnum() {
        return (realmGet$enumDescription()!=null ? UserRoleEnum.valueOf(
                UserRoleEnum.class,realmGet$enumDescription()):null);
    }

    public ViewTypeEnum getViewTypeEnum(){
        return (realmGet$enumDescription()!=null ? ViewTypeEnum.valueOf(ViewTypeEnum.class,
                realmGet$enumDescription()):null);
    }

    public RealmEnum(){
        // managed proxies need their Realm object context set up
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public RealmEnum(Enum e){
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // This matches the getters only while the enum's toString() returns its name, which is the
        // default; a null e throws NullPointerException here.
        realmSet$enumDescription(e.toString());
    }

    @Override
    public String realmGet$enumDescription() {
        return enumDescription;
    }

    @Override
    public void realmSet$enumDescription(String enumDescription) {
        this.enumDescription = enumDescription;
    }

}
