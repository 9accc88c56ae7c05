/*
 * Gives the great-circle distance between two latitude/longitude points given in degrees, using
 * the spherical law of cosines, in statute miles, kilometres or nautical miles.
 */
package app.util

import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.sin

object Distance {
    @JvmStatic
    fun calculateDistance(latitude1: Double, longitude1: Double, latitude2: Double, longitude2: Double, unit: Char): Double {
        var dToR = Math.PI / 180
        val sinLatitude1 = sin(dToR * latitude1)
        val sinLatitude2 = sin(dToR * latitude2)
        val cosLatitude1 = cos(dToR * latitude1)
        val cosLatitude2 = cos(dToR * latitude2)
        val cosDeltaLongitude = cos(dToR * (longitude1 - longitude2))
        // Rounding can push the cosine just outside [-1, 1], where acos returns NaN, so it is
        // clamped; identical points give 1, so acos gives 0 and the distance is 0.
        val cosHelper = (sinLatitude1 * sinLatitude2 + cosLatitude1 * cosLatitude2 * cosDeltaLongitude).coerceIn(-1.0, 1.0)
        // Statute miles: degrees of arc * 69.09 miles per degree
        var distance = acos(cosHelper) * 180 / Math.PI * 69.09
        val kilometers = distance * 1.609344
        val nauticalMiles = 0.8684 * distance
        // Any unit other than 'K' or 'N' leaves statute miles; one degree of arc gives 69.09
        // miles, about 111.19 km, or about 60.0 nautical miles.
        if (unit == 'K') {
            distance = kilometers
        } else if (unit == 'N') {
            distance = nauticalMiles
        }
        return distance
    }
}
