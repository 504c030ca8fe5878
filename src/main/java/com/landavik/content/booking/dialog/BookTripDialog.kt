/*
 * Builds the book-again and book-return dialogs, which differ only in their header string; both
 * put the trip id into the sub-header text.
 */
package com.landavik.content.booking.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import com.landavik.R
import com.landavik.booking.trip.TripId
import com.landavik.content.dialog.StandardNewDialogFragment
import com.landavik.resource.StringKey

/**
 * Shows which booking it offers for a trip: the same trip again, or the return trip. Booking is
 * done by the booking server, which this code does not hold.
 */
class BookTripDialog : StandardNewDialogFragment() {

    override fun getDialogTag(): String = DIALOG_TAG

    /**
     * Takes no host as its callback.
     */
    override fun attachCallback(callback: Any): Boolean = false

    /**
     * No custom view is added to the standard layout.
     */
    override fun onCreateCustomView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? = null

    /**
     * Left empty; newInstance adds no buttons.
     */
    override fun onButtonClicked(view: View, index: Int) {
    }

    companion object {
        val DIALOG_TAG: String = BookTripDialog::class.java.name

        @JvmStatic
        fun newInstanceBookTripAgain(tripId: TripId): BookTripDialog = newInstance(R.string.book_trip_again_title, tripId)

        @JvmStatic
        fun newInstanceBookReturnTrip(tripId: TripId): BookTripDialog = newInstance(R.string.book_return_trip_title, tripId)

        /**
         * For a trip id "42", the sub-header is the book_trip_details string formatted with "42".
         */
        private fun newInstance(@StringRes header: Int, tripId: TripId): BookTripDialog {
            val bundle = BundleBuilder()
                .addHeader(header)
                .addSubHeader(StringKey.fromId(R.string.book_trip_details, tripId.id))
                .build()
            // The bundle is set as arguments, which the fragment framework keeps across
            // recreation.
            return BookTripDialog().also { it.arguments = bundle }
        }
    }
}
