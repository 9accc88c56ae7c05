package app.adapters

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

/** A double tap must not start a screen or a server call twice. */
@RunWith(RobolectricTestRunner::class)
class ClickDebouncerTest {
    @Test
    fun secondTapWithinOneAndAHalfSecondsIsRefused() {
        val debouncer = ClickDebouncer()
        assertTrue(debouncer.tryLock())
        assertFalse(debouncer.tryLock())
        ShadowLooper.idleMainLooper(1499, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertFalse(debouncer.tryLock())
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertTrue(debouncer.tryLock())
        // cancel frees it at once
        debouncer.cancel()
        assertTrue(debouncer.tryLock())
    }
}
