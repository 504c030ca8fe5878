/*
 * Wraps the map view of SupportMapFragment in a FixedZoomMapInterceptView so touch gestures pass
 * through it first, and hands the GoogleMap to that view once it arrives. getMapAsyncAfterLayout
 * runs its callback at once if the map is already known; otherwise it parks the callback in
 * mapReadyCallback, which the first global layout pass delivers through MapAsyncIntercept. The
 * zoom listener is kept on the fragment so it can be reattached whenever onCreateView builds a new
 * wrapper.
 */
package com.landavik.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment

class FixedZoomMapFragment : SupportMapFragment() {

    private var zoomView: FixedZoomMapInterceptView? = null
    private var listener: FixedZoomMapListener? = null
    private var mapReadyCallback: OnMapReadyCallback? = null

    private fun getMap(): GoogleMap? {
        return zoomView?.googleMap
    }

    /**
     * Stored here as well as on the view, so a listener set before the view exists is applied in
     * onCreateView.
     */
    fun setZoomListener(listener: FixedZoomMapListener) {
        this.listener = listener
        zoomView?.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = super.onCreateView(inflater, container, savedInstanceState)
        zoomView = FixedZoomMapInterceptView(requireActivity()).also {
            it.addView(root)
            it.listener = listener
        }
        // googleMap is filled in asynchronously; until then getMap returns null.
        getMapAsync { zoomView?.googleMap = it }
        return zoomView
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        v.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Assumes the map has arrived by the first layout pass; !! throws if it has not.
                val mapAsyncIntercept = MapAsyncIntercept(getMap()!!)
                if (mapReadyCallback != null) {
                    mapAsyncIntercept.getMapAsync(mapReadyCallback!!)
                }
                // Cleared so a parked callback is delivered at most once.
                mapReadyCallback = null

                // The listener removes itself after the first pass; below API 16 only the older
                // method name exists.
                if (android.os.Build.VERSION.SDK_INT >= 16) {
                    v.viewTreeObserver.removeOnGlobalLayoutListener(this)
                } else {
                    v.viewTreeObserver.removeGlobalOnLayoutListener(this)
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the listener so the released view no longer reports zoom events to it.
        zoomView?.listener = null
        zoomView = null
    }

    fun enableUserInteraction(enable: Boolean) {
        zoomView?.enableUserInteraction(enable)
    }

    fun getMapAsyncAfterLayout(callback: OnMapReadyCallback?) {
        val map = getMap()
        // A null callback falls into the else branch and clears any parked callback, e.g. passing
        // null before layout means nothing is delivered.
        if (map != null && callback != null) {
            callback.onMapReady(map)
        } else {
            mapReadyCallback = callback
        }
    }
}
