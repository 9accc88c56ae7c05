/*
 * Checks that every enum type kept in Realm through RealmEnum survives a round trip. roundTrip
 * wraps each constant of one type in a RealmEnum and reads it back through the accessor the caller
 * names. The second test checks that a RealmEnum built with no value gives null from two of those
 * accessors.
 */
package com.zaldelor.model.realmobj

import com.zaldelor.enumeration.ActivitySubType
import com.zaldelor.enumeration.BusinessTypeEnum
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.enumeration.NotificationType
import com.zaldelor.enumeration.ProgramModeEnum
import com.zaldelor.enumeration.RecentSearchTypeEnum
import com.zaldelor.enumeration.TagGradeEnum
import com.zaldelor.enumeration.TagTypeEnum
import com.zaldelor.enumeration.UserRoleEnum
import com.zaldelor.model.response.activities.ViewTypeEnum
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Realm keeps enum fields as RealmEnum; every stored constant must read back as itself. */
class RealmEnumTest {

    /**
     * The read lambda chooses which RealmEnum accessor is tested. An empty values array passes
     * without asserting anything.
     */
    private fun <E : Enum<E>> roundTrip(values: Array<E>, read: (RealmEnum) -> E?) {
        for (value in values) {
            assertEquals(value, read(RealmEnum(value)))
        }
    }

    @Test
    fun everyConstantOfEveryStoredTypeReadsBack() {
        // Each enum type is paired with its own accessor, so a constant that does not come back as
        // itself fails the equality check.
        roundTrip(ActivitySubType.values()) { it.activitySubType }
        roundTrip(BusinessTypeEnum.values()) { it.businessEntityTypeEnum }
        roundTrip(EntityTypeEnum.values()) { it.entityTypeEnum }
        roundTrip(NotificationType.values()) { it.notificationTypeEnum }
        roundTrip(ProgramModeEnum.values()) { it.programModeEnum }
        roundTrip(RecentSearchTypeEnum.values()) { it.recentSearchTypeEnum }
        roundTrip(TagGradeEnum.values()) { it.tagGradeEnum }
        roundTrip(TagTypeEnum.values()) { it.tagTypeEnum }
        roundTrip(UserRoleEnum.values()) { it.userRoleEnum }
        roundTrip(ViewTypeEnum.values()) { it.viewTypeEnum }
    }

    @Test
    fun anEmptyRealmEnumReadsAsNull() {
        // This covers only these two accessors.
        assertNull(RealmEnum().recentSearchTypeEnum)
        assertNull(RealmEnum().notificationTypeEnum)
    }
}
