// Stand-in for the Google Maps SDK, which hands out no map without Google Play services on a
// device: it keeps the camera's target and zoom and draws nothing. Only the members the app calls.
package com.google.android.gms.maps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

/**
 * A fragment with a plain view; its map is handed over once the view exists.
 */
open class SupportMapFragment : Fragment() {
    private var map: GoogleMap? = null
    private val pendingCallbacks = ArrayList<OnMapReadyCallback>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = FrameLayout(inflater.context)
        val map = map ?: GoogleMap().also { map = it }
        pendingCallbacks.forEach { it.onMapReady(map) }
        pendingCallbacks.clear()
        return view
    }

    fun getMapAsync(callback: OnMapReadyCallback) {
        map?.let { callback.onMapReady(it) } ?: pendingCallbacks.add(callback)
    }
}
