package com.zaldelor.model.response

import com.zaldelor.model.`object`.GeoPoint

import java.io.Serializable

/**
 * 기관 지오펜스 주소 Class
 */
data class GeofencingInfo(
        var businessId: String = "",
        var businessLogo: String = "",
        var businessName: String = "",
        var businessWallPaper: String = "",
        var businessPlace: String = "",
        var geoPoint: GeoPoint = GeoPoint(),
) : Serializable
