package app.util

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The session every signed-in call sends: user id and token as the log in stored them. */
@RunWith(RobolectricTestRunner::class)
class PreferenceStoreTest {
    @Test
    fun tokenIsTheStoredAopStringAndSurvivesANewStore() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        assertEquals("", PreferenceStore(context).userToken)
        PreferenceStore(context).apply {
            userId = "u-42"
            aopPrefsString = "tok-9"
        }
        val reread = PreferenceStore(context)
        assertEquals("u-42", reread.userId)
        assertEquals("tok-9", reread.userToken)
    }
}
