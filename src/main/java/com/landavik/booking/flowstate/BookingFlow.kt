package com.landavik.booking.flowstate

import com.landavik.booking.trip.ActiveTrip

/**
 * The state of the booking flow, one for the app.
 */
class BookingFlow private constructor() {

    /**
     * Set by the booking flow while a trip is active, null otherwise.
     */
    var activeTrip: ActiveTrip? = null

    companion object {
        private val instance = BookingFlow()

        @JvmStatic
        fun getInstance(): BookingFlow = instance
    }
}
