/*
 * Checks that rows written through the app's own Realm transaction classes can be read back by
 * later queries on the same Realm instance. Before each test, the @Before step opens the default
 * Realm and empties it, so no test sees another's rows. The first test saves recent locations one
 * by one, the second files the same user's sign-up twice, and the third round-trips a full career
 * preference. Each test runs its transaction through executeTransaction and then queries the same
 * Realm synchronously, so a result is visible as soon as the call returns.
 */
package com.zaldelor.activities.common

import androidx.test.core.app.ApplicationProvider
import app.listeners.SignupRealmTransaction
import com.zaldelor.model.RealmSignupRequest
import com.zaldelor.model.SignupRequest
import com.zaldelor.enumeration.SkillTypeEnum
import com.zaldelor.model.`object`.EnquiryType
import com.zaldelor.model.`object`.GeoPoint
import com.zaldelor.model.`object`.PlaceInfo
import com.zaldelor.model.`object`.PreferrenceInfo
import com.zaldelor.model.`object`.Skill
import com.zaldelor.model.`object`.VerificationStatusEnum
import com.zaldelor.model.realmobj.RealmPreferrenceInfo
import com.zaldelor.model.realmobj.RealmRecentLocation
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

/** What the app's own transactions write, later reads in the same run find. */
@RunWith(RobolectricTestRunner::class)
class RealmTransactionsTest {

    /**
     * Opened fresh in openRealm before every test; shared by every write and query in that test.
     */
    private lateinit var realm: Realm

    @Before
    fun openRealm() {
        // Realm must be initialised with a context before getDefaultInstance can hand out an
        // instance.
        Realm.init(ApplicationProvider.getApplicationContext())
        realm = Realm.getDefaultInstance()
        // Clears every table, so counts and sets below see only what the current test wrote.
        realm.executeTransaction { it.deleteAll() }
    }

    @Test
    fun recentLocationsKeepTheNewestTen() {
        for (i in 1..13) {
            val location = RealmRecentLocation().apply {
                locality = "City$i"
                // Location i is stamped i minutes after the epoch, so City13 is the newest and
                // City1 to City3 are the three oldest of the thirteen.
                recentTimeStamp = Date(i * 60_000L)
            }
            realm.executeTransaction(RecentLocationSaveTransaction(location))
        }
        val stored = realm.where(RealmRecentLocation::class.java).findAll()
        // With thirteen saved, the ten expected survivors are City4 through City13; the comparison
        // is by set, so stored order does not matter.
        assertEquals((4..13).map { "City$it" }.toSet(), stored.map { it.locality }.toSet())
    }

    @Test
    fun aSignupIsFoundByUserIdAndUpdatedInPlace() {
        val request = SignupRequest(name = "Asha Rao", email = "asha@example.org", phone = "+919800000001")
        realm.executeTransaction(SignupRealmTransaction(RealmSignupRequest().apply { updateSignupRequest("u-7", request) }))
        // The non-null assertion makes a missing row fail here, before any field is read.
        val first = realm.where(RealmSignupRequest::class.java).equalTo("userId", "u-7").findFirst()!!
        assertEquals(false, first.signupStatus)
        assertEquals("Asha Rao", first.name)

        request.signupStatus = true
        realm.executeTransaction(SignupRealmTransaction(RealmSignupRequest().apply { updateSignupRequest("u-7", request) }))
        // A count of 1 after the second save shows it replaced the row for userId "u-7" rather
        // than adding one.
        assertEquals(1L, realm.where(RealmSignupRequest::class.java).equalTo("userId", "u-7").count())
        assertEquals(true, realm.where(RealmSignupRequest::class.java).equalTo("userId", "u-7").findFirst()!!.signupStatus)
    }

    @Test
    fun savedPreferencesReadBackFromTheirEnquiryType() {
        val info = PreferrenceInfo().apply {
            enquiryType = EnquiryType.CAREER
            preferredRole = Skill("r1", "Data Analyst", SkillTypeEnum.PROFESSION_SKILL, false)
            preferredSkills = hashSetOf(
                Skill("s1", "SQL", SkillTypeEnum.PROFESSION_SKILL, false),
                Skill("s2", "Python", SkillTypeEnum.PROFESSION_SKILL, false))
            preferredSalaryFrom = 300_000
            preferredSalaryTo = 600_000
            preferredLocation = PlaceInfo().apply {
                place = "Pune"
                geoPoint = GeoPoint(18.52, 73.85)
            }
            verificationStatus = VerificationStatusEnum.VERIFIED
            hasMobile = true
            preferredMobile = "+919800000002"
        }
        val row = RealmPreferrenceInfo().apply { updatePreferrenceInfo(info) }
        // The row is filled from the plain object first, then handed to the insert transaction.
        realm.executeTransaction(RealmPreferenceInsertTransaction(0, row))

        val read = realm.where(RealmPreferrenceInfo::class.java)
            .equalTo("enquiryType", EnquiryType.CAREER.type).findFirst()!!.getPreferrenceInfo()
        assertEquals(EnquiryType.CAREER, read.enquiryType)
        assertEquals("Data Analyst", read.preferredRole.skillName)
        assertEquals(setOf("s1", "s2"), read.preferredSkills.map { it.skillId }.toSet())
        assertEquals(300_000L, read.preferredSalaryFrom)
        assertEquals(600_000L, read.preferredSalaryTo)
        assertEquals("Pune", read.preferredLocation.place)
        // A delta of 0.0 demands the longitude come back exactly as stored.
        assertEquals(73.85, read.preferredLocation.geoPoint.lon, 0.0)
        assertEquals(VerificationStatusEnum.VERIFIED, read.verificationStatus)
        assertEquals(true, read.hasMobile)
        assertEquals("+919800000002", read.preferredMobile)
        // No EDUCATION row exists, so the insert wrote the CAREER preference alone.
        assertEquals(0L, realm.where(RealmPreferrenceInfo::class.java).equalTo("enquiryType", "EDUCATION").count())
    }
}
