/*
 * Shows one location on an AMap 2D map and lets the user open it in an external map app. start
 * packs longitude, latitude and address parts into the Intent; init reads them back, centers the
 * camera at zoom 16 with a custom marker, and fills the address and name texts. The choose button
 * opens a ListPickerManagerV2 with three map app names and passes the picked name, the coordinates
 * and the street address to MapJumpUtils.goMap. The MapView's lifecycle is forwarded from init,
 * onResume, onPause and onDestroy, as the map SDK expects.
 */
package com.gb.meltetia.jobdetails

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import com.amap.api.maps2d.AMap
import com.amap.api.maps2d.CameraUpdateFactory
import com.amap.api.maps2d.model.BitmapDescriptorFactory
import com.amap.api.maps2d.model.LatLng
import com.amap.api.maps2d.model.Marker
import com.amap.api.maps2d.model.MarkerOptions
import com.gb.meltetia.R
import com.gb.meltetia.framework.BaseActivity
import com.gb.meltetia.util.MapJumpUtils
import com.meltetia.commonlibrary.view.listPicker.ListPickerManagerV2
import kotlinx.android.synthetic.main.address_map_fragment.*

class AddressMapActivity : BaseActivity<Nothing?>() {

    companion object {
        @JvmStatic
        fun start(
            context: Activity,
            lon: Double,
            lat: Double,
            pro: String?,
            city: String?,
            dis: String?,
            address: String?,
            factory: String?
        ) {
            val intent = Intent(context, AddressMapActivity::class.java)
            intent.putExtra("lon", lon)
            intent.putExtra("lat", lat)
            intent.putExtra("address", address)
            intent.putExtra("pro", pro)
            intent.putExtra("city", city)
            intent.putExtra("dis", dis)
            intent.putExtra("factory", factory)
            context.startActivity(intent)
        }

    }

    private lateinit var aMap: AMap
    private var locationMarker: Marker? = null
    private var mCompanyCode: String? = null
    private var mCityName: String? = null
    private var mProvinceName: String? = null
    private var mDistrictName: String? = null
    private var mFactory: String? = null
    var mAddress: String? = null
    var longitude: Double = 0.toDouble()
    var latitude: Double = 0.toDouble()


    override fun init(savedInstanceState: Bundle?) {
        // mapView.onCreate must run before mapView.map is read; aMap is lateinit and setUpMap uses
        // it right after.
        mapView.onCreate(savedInstanceState)
        aMap = mapView.map
        setUpMap()
        // A missing extra defaults to 0.0, so the map would center on latitude 0, longitude 0.
        longitude = intent.getDoubleExtra("lon", 0.0)
        latitude = intent.getDoubleExtra("lat", 0.0)
        mAddress = intent.getStringExtra("address")
        mProvinceName = intent.getStringExtra("pro")
        mCityName = intent.getStringExtra("city")
        mDistrictName = intent.getStringExtra("dis")
        mFactory = intent.getStringExtra("factory")

        // Passed longitude first; move2TargetPoint builds LatLng with latitude first.
        move2TargetPoint(longitude!!, latitude!!)

        // Kotlin string concatenation turns any null part into the text "null", e.g. province "A"
        // with a null city gives "Anull…".
        tvAddress.text =
            mProvinceName + mCityName + mDistrictName + mAddress
        tvName.text = mFactory

        csbChoose.setOnClickListener {

            val list = arrayListOf("百度地图", "高德地图", "腾讯地图")
            val v= ListPickerManagerV2(this)
            v.show()
            v.setPickData(list)
            v.setOnItemSelectedListener(object : ListPickerManagerV2.OnItemSelectedListener {
                override fun onItemSelected(data: String?, position: Int) {
                    // Reads latitude, longitude and mAddress when an item is picked, passing
                    // latitude before longitude along with the picked app name.
                    MapJumpUtils.goMap(this@AddressMapActivity, latitude, longitude, mAddress, data)
                }
            })

        }
    }

    override fun createPresenter(): Nothing? {
        return null
    }

    private fun move2TargetPoint(longitude: Double, latitude: Double) {
        // Clearing first removes earlier markers so only the target point is shown.
        aMap!!.clear()
        val locationLatLng = LatLng(latitude, longitude)
        aMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(locationLatLng, 16f))
        addMarkerInScreenCenter(locationLatLng)
    }

    private fun addMarkerInScreenCenter(locationLatLng: LatLng) {
        val markerOption = MarkerOptions()
        markerOption.position(locationLatLng)
        // The snippet uses the fields, e.g. city "X", latitude 31.2 and longitude 121.5 give
        // "X：31.2,121.5".
        markerOption.title(mCityName).snippet(mCityName + "：" + latitude + "," + longitude)
        // No drag listener is set here, so dragging the marker does not change latitude or
        // longitude.
        markerOption.draggable(true)
        markerOption.icon(
            BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(resources, R.drawable.ic_point_in_map)
            )
        )
        markerOption.position(locationLatLng)
        aMap!!.addMarker(markerOption)
    }

    private fun setUpMap() {
        // Zoom controls, the my-location button and the location layer are all turned off, leaving
        // only the target marker.
        aMap!!.uiSettings.isZoomControlsEnabled = false
        aMap!!.uiSettings.isMyLocationButtonEnabled = false
        aMap!!.isMyLocationEnabled = false
    }

    override fun onResume() {
        super.onResume()
        mapView!!.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapView!!.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mapView != null) {
            mapView!!.onDestroy()
        }
    }

    override fun getLayoutId(): Int = R.layout.address_map_fragment
}
