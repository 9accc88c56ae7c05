package com.zaldelor

import android.app.Application
import androidx.core.content.FileProvider
import androidx.work.impl.WorkManagerImpl
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowApplication

/**
 * The host's part of a process start that Robolectric leaves out, for the start (Launch) and every
 * test (robolectric.properties names this shadow of the Application): Android names an app's
 * process after its package (ApplicationInfo.processName) and starts each process without a
 * WorkManager and with FileProvider's roots not yet read. Robolectric leaves processName unset, so
 * WorkManager 2.8 finds no default process and runs no work, and keeps the WorkManager of the test
 * before, and FileProvider's roots in the folders of the test before. This runs as the app's onCreate
 * calls super.onCreate(), before the app's own start.
 */
@Implements(Application::class)
class ProcessStartShadow : ShadowApplication() {
    @RealObject
    private lateinit var application: Application

    @Implementation
    protected fun onCreate() {
        application.applicationInfo.processName = application.packageName
        WorkManagerImpl.setDelegate(null)
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        @Suppress("UNCHECKED_CAST")
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<String, *>).clear()
    }
}
