package com.zaldelor.utils.customviews

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Event and job timelines draw no line above the first row and none below the last. */
@RunWith(RobolectricTestRunner::class)
class TimelineViewTest {
    @Test
    fun lineTypeFollowsThePositionInTheList() {
        assertEquals(TimelineView.ONLYONE, TimelineView.getViewType(0, 1))
        assertEquals(TimelineView.START, TimelineView.getViewType(0, 3))
        assertEquals(TimelineView.NORMAL, TimelineView.getViewType(1, 3))
        assertEquals(TimelineView.END, TimelineView.getViewType(2, 3))
    }
}
