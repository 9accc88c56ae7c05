/*
 * Pins the default zone to UTC and the locale to US around each test, then checks AppUtils' text
 * helpers against fixed inputs and expected strings. The @After step restores what @Before saved,
 * because TimeZone and Locale defaults are JVM-wide and would reach later tests.
 */
package app.util

import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Locale
import java.util.TimeZone

/**
 * The text rules AppUtils holds for the screens: how old a post reads, how a course duration and a
 * date's day read, which word a mention edits, how a message is escaped for HTML, which YouTube id
 * a link holds, how HTML is readied for a TextView, and dp to pixels.
 */
@RunWith(RobolectricTestRunner::class)
class AppUtilsRulesTest {
    private lateinit var zone: TimeZone
    private lateinit var locale: Locale

    @Before
    fun pinZoneAndLocale() {
        zone = TimeZone.getDefault()
        locale = Locale.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        Locale.setDefault(Locale.US)
    }

    @After
    fun restore() {
        TimeZone.setDefault(zone)
        Locale.setDefault(locale)
    }

    @Test
    fun timeAgoPrintsOnlyTheLargestUnit() {
        val now = System.currentTimeMillis()
        assertEquals("10s", AppUtils.timeAgo(now - 10_000L))
        // Two days and one minute reads "2d": only the largest unit is printed, and likewise 45
        // days gives "1mo" and 731 days "2y".
        assertEquals("2d", AppUtils.timeAgo(now - 2 * DAY - 60_000L))
        assertEquals("1mo", AppUtils.timeAgo(now - 45 * DAY))
        assertEquals("2y", AppUtils.timeAgo(now - 731 * DAY))
        // the device's zone adds nothing to the elapsed time
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"))
        assertEquals("3h", AppUtils.timeAgo(now - 3 * 60 * 60_000L))
    }

    @Test
    fun formatDurationSplitsDaysIntoYearsMonthsAndDays() {
        // 400 days splits as 365 + 30 + 5, a year counted as 365 days and a month as 30; the
        // expected text keeps "years" plural at 1 while "month" is singular, and zero days gives
        // an empty string.
        assertEquals("1 years 1 month 5 days", AppUtils.formatDuration(400))
        assertEquals("", AppUtils.formatDuration(0))
    }

    @Test
    fun ordinalSuffixOfADayOfTheMonth() {
        // 11, 12 and 13 take "th" although they end in 1, 2 and 3; 0 and 32, outside a month's
        // days, give an empty suffix.
        val days = listOf(1, 2, 3, 4, 11, 12, 13, 21, 22, 23, 31, 0, 32)
        val expected = listOf("st", "nd", "rd", "th", "th", "th", "th", "st", "nd", "rd", "st", "", "")
        assertEquals(expected, days.map { AppUtils.getOrdinalSuffix(it) })
    }

    @Test
    fun cutLineGivesTheWordUnderTheCursor() {
        // Offset 8 falls in "world" (indices 6 to 10) and 2 in "hello"; offset 13 is the end of
        // "hi\nthere @ann", and the word keeps its @.
        assertEquals("world", AppUtils.cutLine(8, "hello world foo"))
        assertEquals("hello", AppUtils.cutLine(2, "hello world foo"))
        assertEquals("@ann", AppUtils.cutLine(13, "hi\nthere @ann"))
    }

    @Test
    fun escapeHtmlEscapesMarkupAndTurnsLineEndsIntoBreaks() {
        // Each lone \r becomes <br>, as does a \r\n pair; <, >, & and the double quote are escaped
        // while the single quote is left as is.
        assertEquals("a<br><br>&lt;b", AppUtils.escapeHtml("a\r\r<b"))
        assertEquals("x<br>y &amp; &quot;z&quot; 'q' &gt;", AppUtils.escapeHtml("x\r\ny & \"z\" 'q' >"))
        assertNull(AppUtils.escapeHtml(null))
    }

    @Test
    fun youTubeIdComesFromTheKnownLinkForms() {
        // The id is read from the v= query, the youtu.be path and the /embed/ path, with later
        // query parts cut off; any other link gives an empty string.
        assertEquals("abc123", AppUtils.extractYouTubeId("https://www.youtube.com/watch?v=abc123&t=5"))
        assertEquals("xyz_9", AppUtils.extractYouTubeId("https://youtu.be/xyz_9?t=1"))
        assertEquals("e-1", AppUtils.extractYouTubeId("https://www.youtube.com/embed/e-1"))
        assertEquals("", AppUtils.extractYouTubeId("https://example.com/watch"))
    }

    @Test
    fun htmlIsReadiedForATextView() {
        val html = "<p>Hi</p><script>x()</script><!-- c --><img src='a.png'><br><br/> <br>end"
        // Script, comment and img are dropped, and the run of breaks with the space between them
        // ends as a single <br>.
        assertEquals("<p>Hi</p><br>end", AppUtils.processHtml(html))
        assertEquals("", AppUtils.cleanHtml(null))
        // HTML_TAG_PATTERN matches the entity "&lt;" but neither a <br> tag nor "&a;".
        assertTrue(AppUtils.HTML_TAG_PATTERN.matcher("a &lt; b").find())
        assertFalse(AppUtils.HTML_TAG_PATTERN.matcher("a<br>b &a;").find())
    }

    @Test
    @Config(qualifiers = "hdpi")
    fun dipToPxTruncatesWhereDipToPxIntRounds() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // hdpi has density 1.5, so 3 dp is 4.5 pixels: dipToPx truncates it to 4 and dipToPxInt
        // rounds it to 5.
        assertEquals(4, AppUtils.dipToPx(3f, context))
        assertEquals(5, AppUtils.dipToPxInt(3, context))
    }

    private companion object {
        const val DAY = 24 * 60 * 60 * 1000L
    }
}
