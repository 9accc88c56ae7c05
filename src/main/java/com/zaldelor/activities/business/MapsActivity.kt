package com.zaldelor.activities.business

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.util.AppUtils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapFragment
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.zaldelor.BaseActivity
import com.zaldelor.R
import com.zaldelor.enumeration.EntityTypeEnum

/**
 * A full-screen map of one place: the institute, program or event venue the caller opened it
 * from. Extras: "latitude" and "longitude" (Double), "address" (the marker's title and the text
 * under the map) and, optionally, "icon" (a picture of the place).
 */
class MapsActivity : BaseActivity(), OnMapReadyCallback {

    private var location: LatLng? = null
    private var address: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_maps)
        setScreenInfo("Maps", null)
        location = LatLng(intent.getDoubleExtra("latitude", 0.0), intent.getDoubleExtra("longitude", 0.0))
        address = intent.getStringExtra("address")
        findViewById<TextView>(R.id.address).text = address
        val icon = intent.getStringExtra("icon")
        // The picture is shown only when the caller sent one.
        if (!icon.isNullOrEmpty()) {
            AppUtils.loadImageWithOptions(this, findViewById<ImageView>(R.id.logo), icon, EntityTypeEnum.DEFAULT, true)
        } else {
            findViewById<ImageView>(R.id.logo).visibility = View.GONE
        }
        findViewById<ImageView>(R.id.back).setOnClickListener { onBackPressed() }
        val mapFragment = fragmentManager.findFragmentById(R.id.map) as MapFragment
        mapFragment.getMapAsync(this)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location!!, 15f))
        googleMap.addMarker(MarkerOptions().position(location!!).title(address))
    }

    override fun onBackPressed() {
        super.onBackPressed()
        AppUtils.animateRightToLeft(this)
    }
}
