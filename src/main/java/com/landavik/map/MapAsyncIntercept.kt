package com.landavik.map

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback

/**
 * Hands a callback a map that is already there.
 */
class MapAsyncIntercept(private val map: GoogleMap) {
    fun getMapAsync(callback: OnMapReadyCallback) {
        callback.onMapReady(map)
    }
}
