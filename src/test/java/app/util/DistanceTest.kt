package app.util

import org.junit.Assert.assertEquals
import org.junit.Test

/** The distance rule behind "institutes near me" and the geofence radius. */
class DistanceTest {
    @Test
    fun oneDegreeOnTheEquatorInEachUnit() {
        assertEquals(111.19, Distance.calculateDistance(0.0, 0.0, 0.0, 1.0, 'K'), 0.01)
        assertEquals(60.0, Distance.calculateDistance(0.0, 0.0, 0.0, 1.0, 'N'), 0.01)
        // any other unit, lowercase 'k' included, is statute miles
        assertEquals(69.09, Distance.calculateDistance(0.0, 0.0, 0.0, 1.0, 'k'), 0.01)
    }
}
