/*
 * Checks checkPermission on a fresh activity: without storage it returns false and asks for
 * STORAGE_PERMISSIONS under the caller's request code, and once both storage permissions are
 * granted it returns true.
 */
package app.permissions

import android.Manifest
import android.app.Activity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Sharing a post saves an image first, so it goes on only with storage granted; else it asks. */
@RunWith(RobolectricTestRunner::class)
class PermissionUtilsTest {
    @Test
    fun missingStorageIsAskedForWithTheCallersCodeAndGrantedPasses() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertFalse(PermissionUtils.checkPermission(activity, 205))
        val request = shadowOf(activity).lastRequestedPermission
        // The request code passed in, 205, must come back unchanged on the recorded request.
        assertEquals(205, request.requestCode)
        assertArrayEquals(PermissionUtils.STORAGE_PERMISSIONS, request.requestedPermissions)

        shadowOf(activity.application).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        assertTrue(PermissionUtils.checkPermission(activity, 205))
        // Granting storage gives no location permission, so hasLocationPermission stays false.
        assertFalse(PermissionUtils.hasLocationPermission(activity))
    }
}
