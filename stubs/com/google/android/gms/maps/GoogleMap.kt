// Stand-in for the Google Maps SDK, which hands out no map without Google Play services on a
// device: it keeps the camera's target and zoom and draws nothing. Only the members the app calls.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng

class GoogleMap internal constructor() {
    var cameraPosition: CameraPosition = CameraPosition(LatLng(0.0, 0.0), 0f)
        private set
    val uiSettings: UiSettings = UiSettings()

    /**
     * Applies the update to the camera at once, then tells the callback it is done.
     */
    fun animateCamera(update: CameraUpdate, durationMs: Int, callback: CancelableCallback?) {
        cameraPosition = update.apply(cameraPosition)
        callback?.onFinish()
    }

    interface CancelableCallback {
        fun onFinish()

        fun onCancel()
    }
}
