/*
 * Checks that the enums' string forms parse back into the constants they came from. Most tests
 * loop over each constant, pass in its own label, type string, display value or stored name, and
 * expect the same constant back. A few fixed strings, two case variants and one string that must
 * give null are checked on top. The last test covers GeoPoint's empty and validity checks.
 */
package com.zaldelor.enumeration

import com.zaldelor.model.`object`.EnquiryType
import com.zaldelor.model.`object`.GeoPoint
import com.zaldelor.model.`object`.VerificationStatusEnum
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The string forms the server and the push payloads use, parsed back into the app's types. */
class EnumParsersTest {

    @Test
    fun pushTypesParseFromTheirLabels() {
        for (type in NotificationType.values()) {
            assertEquals(type, NotificationType.labelOf(type.label))
        }
        // A literal label is checked as well, because the loop above would still pass if a label
        // were renamed.
        assertEquals(NotificationType.FOLLOW_USER, NotificationType.labelOf("follow_user"))
    }

    @Test
    fun jobTypesParseFromTheirTypeStrings() {
        for (type in ActivitySubType.values()) {
            assertEquals(type, ActivitySubType.typeOf(type.type))
        }
        assertEquals(ActivitySubType.JOB_FULLTIME, ActivitySubType.typeOf("Full Time Job"))
        assertTrue(ActivitySubType.JOB_WORK_FROM_HOME.isJobType)
        assertFalse(ActivitySubType.ARTICLE_NEWS.isJobType)
        // typeOf must return null for "News", so its callers have to handle a null result.
        assertNull(ActivitySubType.typeOf("News"))
    }

    @Test
    fun programModesParseFromTheirDisplayText() {
        assertEquals(ProgramModeEnum.PART_TIME, ProgramModeEnum.modeOf("Part Time"))
        for (mode in ProgramModeEnum.values()) {
            assertEquals(mode, ProgramModeEnum.modeOf(mode.value))
        }
    }

    @Test
    fun entityTypesParseFromAnyCase() {
        assertEquals(EntityTypeEnum.PROGRAM, EntityTypeEnum.typeOf("program"))
        // A lower case and a capitalised form both resolve, so typeOf ignores case for at least
        // these two inputs.
        assertEquals(EntityTypeEnum.USER, EntityTypeEnum.typeOf("User"))
    }

    @Test
    fun entityTypeValuesReadBackAsTheirOwnType() {
        // the value a caller sends or compares names its own type, a job's too
        for (type in EntityTypeEnum.values()) assertEquals(type, EntityTypeEnum.typeOf(type.value))
    }

    @Test
    fun storedNamesReadBack() {
        // RealmPreferrenceInfo stores these by getType() and reads them with valueOf
        for (type in EnquiryType.values()) assertEquals(type, EnquiryType.valueOf(type.type))
        // Enum valueOf matches a constant's name exactly and throws otherwise, so each type string
        // must equal its constant's name.
        for (s in VerificationStatusEnum.values()) assertEquals(s, VerificationStatusEnum.valueOf(s.type))
        assertEquals("Wednesday", WeekDayEnum.WEDNESDAY.properValue())
    }

    @Test
    fun anUnsetPointIsEmptyAndNotValid() {
        assertTrue(GeoPoint().isEmpty)
        assertFalse(GeoPoint().isValid)
        assertTrue(GeoPoint(28.7041, 77.1025).isValid)
        // With 91.0 as its first coordinate, the point must fail isValid.
        assertFalse(GeoPoint(91.0, 10.0).isValid)
    }
}
