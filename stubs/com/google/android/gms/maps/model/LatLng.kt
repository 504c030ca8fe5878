// Stand-in for the Google Maps SDK, which hands out no map without Google Play services on a
// device: it keeps the camera's target and zoom and draws nothing. Only the members the app calls.
package com.google.android.gms.maps.model

data class LatLng(val latitude: Double, val longitude: Double)
