/*
 * Wraps a trip id string; create lets Java call TripId.create(id).
 */
package com.landavik.booking.trip

data class TripId(val id: String) {
    companion object {
        @JvmStatic
        fun create(id: String): TripId = TripId(id)
    }
}
