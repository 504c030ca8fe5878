// Stand-in for the Google Maps SDK, which hands out no map without Google Play services on a
// device: it keeps the camera's target and zoom and draws nothing. Only the members the app calls.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng

object CameraUpdateFactory {
    @JvmStatic
    fun zoomIn(): CameraUpdate = zoomBy(1f)

    @JvmStatic
    fun zoomBy(amount: Float): CameraUpdate = CameraUpdate { CameraPosition(it.target, it.zoom + amount) }

    @JvmStatic
    fun newLatLngZoom(latLng: LatLng, zoom: Float): CameraUpdate = CameraUpdate { CameraPosition(latLng, zoom) }
}
